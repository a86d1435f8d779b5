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
import com.renlanex.android.movieguide.databinding.ItemSummaryTvShowBinding
import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.ui.FavoritesFragmentDirections
import com.renlanex.android.movieguide.ui.HistoryFragmentDirections
import com.renlanex.android.movieguide.ui.HomeFragmentDirections
import com.renlanex.android.movieguide.ui.WatchlistFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils

/*
* This [ListAdapter] is used in HomeFragment (to create the TVShows lists in the main page),
 * in WatchlistFragment (to create a list of tvShows in the watchlist, i.e., to be watched)
 * and favorites in the FavoritesFragment.
 * In this view, only minimum information is needed (tvShows title and poster). A click in the
 * image leads to a navigation to a new page with more details (TvShowFragment)
 */
class SummaryTVShowAdapter(private val page: String, private val fontSize: Float) :
    ListAdapter<TVShow, SummaryTVShowAdapter.ViewHolder>(TVShowDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null id throws here. The id is narrowed to Int because createOnClickListener takes an
        // Int.
        val listener = createOnClickListener(item.id!!.toInt())
        holder.bind(listener, item)
        // Keeps the bound show on the row view, so the view alone is enough to get it back.
        holder.itemView.tag = item
        formatView(holder.itemView, item)
    }

    /**
     * Format view, i.e. size and pictures
     */
    private fun formatView(view: View, tvShow: TVShow) {
        val itemTitle = view.findViewById<TextView>(R.id.item_home_title)
        // The size is in SP, so it also scales with the user's system font setting.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        val itemPoster = view.findViewById<ImageView>(R.id.item_home_poster)
        val res: Resources = view.context.resources
        val placeholder = ResourcesCompat.getDrawable(res, R.drawable.disk_reel, null)
        // A null posterPath is concatenated as the text "null". fit() waits until the ImageView is
        // measured, centerCrop() relies on that size, and noFade() shows the poster without a
        // fade-in.
        Picasso.get().load("https://image.tmdb.org/t/p/w342" + tvShow.posterPath)
            .placeholder(placeholder!!)
            .fit()
            .centerCrop()
            .noFade()
            .into(itemPoster)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row to itself.
        return ViewHolder(
            ItemSummaryTvShowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun createOnClickListener(itemId: Int): View.OnClickListener {
        // The action is built on every bind, so the listener always carries this row's id.
        val action = when (page) {
            "Home" ->
                HomeFragmentDirections.actionHomeFragmentToTvShowFragment(
                    itemId, false)
            "Watchlist" ->
                WatchlistFragmentDirections.actionWatchlistFragmentToTvShowFragment(
                    itemId, false)
            "Favorites" ->
                FavoritesFragmentDirections.actionFavoritesFragmentToTvShowFragment(
                    itemId, false)
            "History" ->
                HistoryFragmentDirections.actionHistoryFragmentToTvShowFragment(itemId, false)
            else -> HomeFragmentDirections.actionHomeFragmentToMovieFragment(itemId, false)
        }
        return View.OnClickListener {
            // The NavController is looked up from the clicked view's hierarchy.
            ActivityUtils.navigate(Navigation.findNavController(it), action, null)
        }
    }

    /*
     A {@link DiffUtil.ItemCallback} class with methods to the [DiffUtil] calculate the difference
     between two lists and to output a list of update operations that converts the first list into
     the second one.
     It is used by the ListAdapter
     */
    class TVShowDiffCallback : DiffUtil.ItemCallback<TVShow>() {

        /**
         * Rows are matched by id alone.
         */
        override fun areItemsTheSame(oldItem: TVShow, newItem: TVShow): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are unchanged while the shown name and poster are, so either change rebinds.
         */
        override fun areContentsTheSame(oldItem: TVShow, newItem: TVShow): Boolean {
            return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.posterPath == newItem.posterPath
        }
    }

    /**
     * onCreateViewHolder only ever passes ItemSummaryTvShowBinding, so the cast in bind holds.
     */
    inner class ViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            item: TVShow
        ) {
            (binding as ItemSummaryTvShowBinding).apply {
                // Both variables must be set before executePendingBindings so the layout sees them
                // in the same pass.
                clickListener = listener
                tvShow = item
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                executePendingBindings()
            }
        }
    }
}
