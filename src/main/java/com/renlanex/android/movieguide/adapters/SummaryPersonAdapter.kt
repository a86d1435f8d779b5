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
import com.renlanex.android.movieguide.databinding.ItemSummaryPersonBinding
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.ui.FavoritesFragmentDirections
import com.renlanex.android.movieguide.ui.HistoryFragmentDirections
import com.renlanex.android.movieguide.ui.HomeFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * This [ListAdapter] is used in HomeFragment (to create the movies lists in the main page)
 * In this view, only minimum information is needed (people name and profile poster). A click in the
 * image leads to a navigation to a new page with more details (PersonFragment)
 */
class SummaryPersonAdapter(private val page: String, private val fontSize: Float) :
    ListAdapter<PersonPopular, SummaryPersonAdapter.ViewHolder>(PersonDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null id throws here. A null firstKnownFor is passed on as an empty path, so navigation
        // always gets a non-null String.
        val listener = createOnClickListener(item.id!!.toInt(), item.firstKnownFor ?: "")
        holder.bind(listener, item)
        // Keeps the bound person on the row view, so the view alone is enough to get it back.
        holder.itemView.tag = item
        formatView(holder.itemView, item)
    }

    /**
     * Format view, i.e. size and pictures
     */
    private fun formatView(view: View, person: PersonPopular) {
        val itemTitle = view.findViewById<TextView>(R.id.item_home_title)
        // The size is in SP, so it also scales with the user's system font setting.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        val itemPoster = view.findViewById<ImageView>(R.id.item_home_poster)
        val res: Resources = view.context.resources
        val placeholder = ResourcesCompat.getDrawable(res, R.drawable.disk_reel, null)
        // A null profilePath is concatenated as the text "null". fit() waits until the ImageView
        // is measured, centerCrop() relies on that size, and noFade() shows the image without a
        // fade-in.
        Picasso.get().load("https://image.tmdb.org/t/p/w342" + person.profilePath)
            .placeholder(placeholder!!)
            .fit()
            .centerCrop()
            .noFade()
            .into(itemPoster)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row to itself.
        return ViewHolder(
            ItemSummaryPersonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun createOnClickListener(itemId: Int, path: String): View.OnClickListener {
        // Only Home, Favorites and History have their own directions. Any other page name,
        // "Watchlist" included, gets the Home directions.
        val action = when (page) {
            "Home" ->
                HomeFragmentDirections.actionHomeFragmentToPersonFragment(itemId, path, false)
            "Favorites" ->
                FavoritesFragmentDirections.actionFavoritesFragmentToPersonFragment(
                    itemId, path, false
                )
            "History" ->
                HistoryFragmentDirections.actionHistoryFragmentToPersonFragment(itemId, path, false)
            else -> HomeFragmentDirections.actionHomeFragmentToPersonFragment(itemId, path, false)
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
    class PersonDiffCallback : DiffUtil.ItemCallback<PersonPopular>() {

        /**
         * Rows are matched by id alone.
         */
        override fun areItemsTheSame(oldItem: PersonPopular, newItem: PersonPopular): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are unchanged while the shown name and picture are, so either change rebinds.
         */
        override fun areContentsTheSame(oldItem: PersonPopular, newItem: PersonPopular): Boolean {
            return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.profilePath == newItem.profilePath
        }
    }

    /**
     * onCreateViewHolder only ever passes ItemSummaryPersonBinding, so the cast in bind holds.
     */
    inner class ViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            item: PersonPopular
        ) {
            (binding as ItemSummaryPersonBinding).apply {
                // Both variables must be set before executePendingBindings so the layout sees them
                // in the same pass.
                clickListener = listener
                person = item
                // This is important, because it forces the data binding to execute immediately,
                // which allows the RecyclerView to make the correct view size measurements
                executePendingBindings()
            }
        }
    }
}
