/*
 * Shows image cards in a grid and turns a tap into navigation to a detail screen. Items come in
 * through add, which skips repeated ids, and are removed together by clearData. getView reuses or
 * inflates a cell, loads the image with a placeholder chosen by type, and binds a click that calls
 * open. open picks the navigation action from type and page and passes it to
 * ActivityUtils.navigate with the fragment's NavController.
 */
package com.renlanex.android.movieguide.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.renlanex.android.movieguide.NavigationDirections
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.ui.PersonFragmentDirections
import com.renlanex.android.movieguide.ui.TVShowFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * Only CAST_IMAGE is tested for, so any other type string behaves like MOVIE_IMAGE.
 */
const val MOVIE_IMAGE = "movie"

const val CAST_IMAGE = "cast"

/**
 * Grid of cast members (CAST_IMAGE, a click opens the person) or movie credits (MOVIE_IMAGE, a
 * click opens the movie). Image paths are TMDb paths; page names the hosting screen ("Movie",
 * "TVShow" or "Person"), whose navigation actions are used.
 */
class ImageAdapter(private val context: Context, private val type: String,
                   private val fragment: Fragment, private val page: String) : BaseAdapter() {

    private val items = ArrayList<ImageItem>()

    /**
     * Adds item unless one with the same id is already there; returns the number added (0 or 1).
     */
    fun add(item: ImageItem): Int {
        // A linear scan, so each add costs time proportional to the current item count.
        if (items.any { it.imageId == item.imageId }) return 0
        items.add(item)
        return 1
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ImageItem = items[position]

    /**
     * The id is the position rather than imageId, so it changes when items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused, and every field below is overwritten so no earlier
        // item's data remains.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.image_grid_item, parent, false)
        val item = items[position]
        val placeholder = if (type == CAST_IMAGE) R.drawable.ic_person_24dp else R.drawable.disk_reel
        ActivityUtils.loadImage("https://image.tmdb.org/t/p/w185" + item.imagePath, true,
            placeholder, view.findViewById<ImageView>(R.id.image_item_image), null)
        view.findViewById<TextView>(R.id.image_item_title).text = item.imageTitle
        view.findViewById<TextView>(R.id.image_item_subtitle).text = item.imageSubtitle
        // The listener is set again on every bind, so a reused cell opens its current item.
        view.setOnClickListener { open(item) }
        return view
    }

    private fun open(item: ImageItem) {
        val id = item.imageId
        val directions = if (type == CAST_IMAGE) {
            // A null background path becomes "" because the person actions take a non-null String.
            val posterPath = item.backgroundImagePath ?: ""
            // The TV show screen uses its own action to the person screen; every other page uses
            // the global one.
            when (page) {
                "TVShow" -> TVShowFragmentDirections.actionTvShowFragmentToPersonFragment(id, posterPath, false)
                else -> NavigationDirections.actionGlobalPersonFragment(id, posterPath, false)
            }
        } else {
            // Only the person screen has its own movie action; other pages fall back to the global
            // movie action.
            when (page) {
                "Person" -> PersonFragmentDirections.actionPersonFragmentToMovieFragment(id, false)
                else -> NavigationDirections.actionGlobalMovieFragment(id, false)
            }
        }
        ActivityUtils.navigate(NavHostFragment.findNavController(fragment), directions, null)
    }
}
