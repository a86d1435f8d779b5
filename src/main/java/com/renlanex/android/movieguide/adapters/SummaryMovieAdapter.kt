package com.renlanex.android.movieguide.adapters

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.databinding.ItemSummaryMovieBinding
import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.ui.FavoritesFragmentDirections
import com.renlanex.android.movieguide.ui.HistoryFragmentDirections
import com.renlanex.android.movieguide.ui.HomeFragmentDirections
import com.renlanex.android.movieguide.ui.WatchlistFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * This [ListAdapter] is used in HomeFragment (to create the movies lists in the main page),
 * in WatchlistFragment (to create a list of movies in the watchlist, i.e., to be watched)
 * and favorites in the FavoritesFragment.
 * In this view, only minimum information is needed (movies title and poster). A click in the
 * image leads to a navigation to a new page with more details (MovieFragment)
 */
class SummaryMovieAdapter(private val page: String, private val fontSize: Float) :
    ListAdapter<Movie, SummaryMovieAdapter.ViewHolder>(MovieDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null id throws here. The id is narrowed to Int because createOnClickListener takes an
        // Int.
        val listener = createOnClickListener(item.id!!.toInt())
        holder.bind(listener, item)
        // Keeps the bound movie on the row view, so the view alone is enough to get it back.
        holder.itemView.tag = item
        formatView(holder.itemView, item)
    }

    /**
     * Format view, i.e. size and pictures
     */
    private fun formatView(view: View, movie: Movie) {
        val itemTitle = view.findViewById<TextView>(R.id.item_home_title)
        // The size is in SP, so it also scales with the user's system font setting.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        val itemPoster = view.findViewById<ImageView>(R.id.item_home_poster)
        val res: Resources = view.context.resources
        val placeholder = ResourcesCompat.getDrawable(res, R.drawable.disk_reel, null)
        // A null posterPath is concatenated as the text "null". fit() waits until the ImageView is
        // measured, centerCrop() relies on that size, and noFade() shows the poster without a
        // fade-in.
        Picasso.get().load("https://image.tmdb.org/t/p/w342" + movie.posterPath)
            .placeholder(placeholder!!)
            .fit()
            .centerCrop()
            .noFade()
            .into(itemPoster)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row to itself.
        return ViewHolder(
            ItemSummaryMovieBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun createOnClickListener(itemId: Int): View.OnClickListener {
        // Any page name other than the four listed gets the Home directions. The action is built
        // on every bind, so the listener always carries this row's id.
        val action = when (page) {
            "Home" -> HomeFragmentDirections.actionHomeFragmentToMovieFragment(itemId, false)
            "Watchlist" ->
                WatchlistFragmentDirections.actionWatchlistFragmentToMovieFragment(
                    itemId,
                    false
                )
            "Favorites" ->
                FavoritesFragmentDirections.actionFavoritesFragmentToMovieFragment(
                    itemId,
                    false
                )
            "History" -> HistoryFragmentDirections.actionHistoryFragmentToMovieFragment(itemId, false)
            else -> HomeFragmentDirections.actionHomeFragmentToMovieFragment(itemId, false)
        }
        return View.OnClickListener {
            // The NavController is looked up from the clicked view's hierarchy.
            ActivityUtils.navigate(Navigation.findNavController(it), action, null)
        }
    }

    /**
     * {@link DiffUtil.ItemCallback} class with methods to the [DiffUtil] calculate the difference
     * between two lists and to output a list of update operations that converts the first list into
     * the second one.
     * It is used by the ListAdapter
     */
    class MovieDiffCallback : DiffUtil.ItemCallback<Movie>() {

        /**
         * Rows are matched by id alone.
         */
        override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean {
            // Contents are unchanged while the shown title and poster are, so either change rebinds.
            return oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.posterPath == newItem.posterPath
        }
    }

    /**
     * binding is typed as ViewDataBinding, but onCreateViewHolder only ever passes
     * ItemSummaryMovieBinding, so the cast in bind holds.
     */
    inner class ViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            item: Movie
        ) {
            (binding as ItemSummaryMovieBinding).apply {
                // Both variables must be set before executePendingBindings so the layout sees them
                // in the same pass.
                clickListener = listener
                movie = item
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                executePendingBindings()
            }
        }
    }
}
