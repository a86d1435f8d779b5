/*
 * Shows paged ImageItem posters in a RecyclerView and turns a tap on one into navigation to a
 * movie, TV show or person screen. The PagedListAdapter hands each item to onBindViewHolder. That
 * method builds a click listener from the item's id and background path, binds the listener and
 * item through the ViewHolder's data binding, and loads the poster with Picasso. The type and page
 * strings fixed at construction choose which generated Directions action a tap uses, so one
 * adapter serves the list screens and the discover results screen. PosterDiffCallback lets the
 * paged list tell moved items from changed ones.
 */
package com.renlanex.android.movieguide.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.databinding.ItemPosterListBinding
import com.renlanex.android.movieguide.ui.DiscoverResultFragmentDirections
import com.renlanex.android.movieguide.ui.MoviesFragmentDirections
import com.renlanex.android.movieguide.ui.PeopleFragmentDirections
import com.renlanex.android.movieguide.ui.TVShowsFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * type names the kind of destination ("Movies", "TV Shows", "People") and page names the screen
 * hosting the list; createOnClickListener matches both as exact strings.
 */
class PosterAdapter(private val type: String, private val page: String) : 
    PagedListAdapter<ImageItem, PosterAdapter.ViewHolder>(PosterDiffCallback()) {
    private val TAG = "PosterAdapter"

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A new listener is built on each bind, so a recycled holder navigates to the item it now
        // shows. A null background path becomes an empty string, so a non-null String reaches the
        // navigation action.
        holder.bind(createOnClickListener(item!!.imageId, item.backgroundImagePath ?: ""), item)
        // Keeping the item in the view's tag lets code that holds only the row view find its item.
        holder.itemView.tag = item
        formatView(holder.itemView, item)
    }

    private fun formatView(view: View, item: ImageItem) {
        val posterImage = view.findViewById<ImageView>(R.id.poster)
        val placeholder = ResourcesCompat.getDrawable(view.context.resources, R.drawable.disk_reel, null)
        // disk_reel shows while loading and again if the load fails. The bitmap is scaled to 342
        // by 513 pixels, a 2:3 shape, before it goes into the ImageView.
        Picasso.get()
                .load(item.imagePath)
                .placeholder(placeholder!!)
                .error(R.drawable.disk_reel)
                .resize(342, 513)
                .into(posterImage)
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val binding = ItemPosterListBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }

    private fun createOnClickListener(imageId: Int, posterPath: String): View.OnClickListener {
        // Example: type "TV Shows" with page "Discover Results" yields the
        // discover-results-to-TV-show action. Any other page falls back to the list screen's own
        // action, and an unknown type falls back to the movies action. Only the people actions
        // take posterPath.
        val directions = when (type) {
            "Movies" -> {
                when(page) {
                    "Movies" -> MoviesFragmentDirections
                                                    .actionMoviesFragmentToMovieFragment(imageId, false)
                    "Discover Results" -> DiscoverResultFragmentDirections
                                                    .actionDiscoverResultFragmentToMovieFragment(imageId, false)
                    else -> MoviesFragmentDirections
                                .actionMoviesFragmentToMovieFragment(imageId, false)
                }                
            }
            "TV Shows" -> {
                when(page) {
                    "TV Shows" -> TVShowsFragmentDirections
                                        .actionTvShowsFragmentToTvShowFragment(imageId, false)
                    "Discover Results" -> DiscoverResultFragmentDirections
                                        .actionDiscoverResultFragmentToTvShowFragment(imageId, false)
                    else -> TVShowsFragmentDirections
                                        .actionTvShowsFragmentToTvShowFragment(imageId, false)
                }
            }
            "People" -> {
                when(page) {
                    "People" -> PeopleFragmentDirections
                                        .actionPeopleFragmentToPersonFragment(imageId, posterPath, false)
                    "Discover Results" -> DiscoverResultFragmentDirections
                                        .actionDiscoverResultFragmentToPersonFragment(imageId, posterPath, false)
                    else -> PeopleFragmentDirections
                                        .actionPeopleFragmentToPersonFragment(imageId, posterPath, false)
                }

            }
            else -> MoviesFragmentDirections.actionMoviesFragmentToMovieFragment(imageId, false)
        }
        // The directions are fixed when the listener is made. The lambda only looks up the
        // NavController from the clicked view, so that view has to sit inside a navigation host
        // when tapped.
        return View.OnClickListener { view ->
            val navController = Navigation.findNavController(view)
            ActivityUtils.navigate(navController, directions, null)
        }
    }

    /**
     * Items with the same imageId count as the same item, so a changed row is rebound in place
     * instead of being removed and re-added. Whether its contents count as changed depends on how
     * ImageItem defines equals.
     */
    class PosterDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
        override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
            return oldItem.imageId == newItem.imageId
        }

        override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The holder takes a generic ViewDataBinding, but bind casts it to ItemPosterListBinding,
     * which is what onCreateViewHolder creates. executePendingBindings applies the new variables
     * at once, so the row is current before RecyclerView measures it.
     */
    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: View.OnClickListener, imageItem: ImageItem) {
            (binding as ItemPosterListBinding).clickListener = listener
            binding.item = imageItem
            binding.executePendingBindings()
        }
    }
}
