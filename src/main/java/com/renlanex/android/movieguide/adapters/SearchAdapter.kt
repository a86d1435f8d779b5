/*
 * Runs a multi-type search against a remote service, lists the movie, TV and person hits, and
 * sends a tapped row to the matching detail screen. performFiltering in getFilter records the
 * query in latestQuery, enqueues an asynchronous multiSearch request and logs the search.
 * SearchCallback then compares the answer with latestQuery and calls submitList on this adapter
 * itself. ListAdapter diffs each new list with MultiSearchItemDiffCallback. onBindViewHolder sizes
 * the text, fills the row by media type, loads the image with Picasso and attaches a click
 * listener. apiToken and language go into every request, and fontSize, smallSize and
 * placeholderImage shape every row.
 */
package com.renlanex.android.movieguide.adapters

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.databinding.ItemSearchBinding
import com.renlanex.android.movieguide.model.MultiSearch
import com.renlanex.android.movieguide.service.SearchService
import com.renlanex.android.movieguide.service.ServiceGenerator
import com.renlanex.android.movieguide.ui.SearchFragmentDirections
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.StringUtils

/**
 * analytics is internal so SearchCallback can log through it. fontSize and smallSize are applied
 * in scaled pixels (sp), fontSize for the name and smallSize for the four secondary fields.
 */
class SearchAdapter(internal val analytics: FirebaseAnalytics, private val apiToken: String,
                    private val language: String, private val fontSize: Float,
                    private val smallSize: Float, private val placeholderImage: Drawable) :
        ListAdapter<MultiSearch.MultiSearchItem, SearchAdapter.ViewHolder>(MultiSearchItemDiffCallback()), Filterable {

    private val TAG = "SearchAdapter"
    private val searchItems: MutableList<MultiSearch.MultiSearchItem> = ArrayList()

    fun clear() {
        searchItems.clear()
    }

    /** The query searched last; SearchCallback drops the answers to earlier ones. */
    @Volatile
    var latestQuery: String = ""

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(createOnClickListener(item!!), item)
        holder.itemView.tag = item
        // Text sizes come from constructor values rather than the layout, so they are set again on
        // each bind before the values are filled in.
        formatView(holder.itemView)
        fillView(holder.itemView, item)
    }

    private fun formatView(view: View) {
        view.findViewById<TextView>(R.id.search_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        view.findViewById<TextView>(R.id.search_year).setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize)
        view.findViewById<TextView>(R.id.search_original_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize)
        view.findViewById<TextView>(R.id.search_vote_average).setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize)
        view.findViewById<TextView>(R.id.search_vote_count).setTextSize(TypedValue.COMPLEX_UNIT_SP, smallSize)
    }

    private fun fillView(view: View, item: MultiSearch.MultiSearchItem) {
        // mediaType chooses the name field, the date and the image field. A "movie" row uses title
        // and releaseDate. A "tv" row uses name and firstAirDate, each date reduced to a year by
        // StringUtils.getYear. A "person" row uses profilePath, shows knownForString in the
        // original-name slot and leaves the year empty. Any other mediaType leaves the row's views
        // untouched.
        when (item.mediaType) {
            "movie" -> fillViewValues(view, "https://image.tmdb.org/t/p/w154" + item.posterPath,
                    item.title, item.originalName, item.voteAverage.toString(), item.voteCount.toString(),
                    StringUtils.getYear(item.releaseDate), R.drawable.ic_local_movies_24dp)
            "tv" -> fillViewValues(view, "https://image.tmdb.org/t/p/w154" + item.posterPath,
                    item.name, item.originalName, item.voteAverage.toString(), item.voteCount.toString(),
                    StringUtils.getYear(item.firstAirDate), R.drawable.ic_live_tv_24dp)
            "person" -> fillViewValues(view, "https://image.tmdb.org/t/p/w185" + item.profilePath,
                    item.name, item.knownForString,  item.voteAverage.toString(), item.voteCount.toString(),
                    "", R.drawable.ic_person_24dp)
        }
    }

    private fun fillViewValues(view:View, imagePath: String, name: String?, originalName: String?,
                               voteAverage: String, voteCount: String, year: String,
                               @DrawableRes imageId: Int) {
        val posterImage = view.findViewById<ImageView>(R.id.search_poster)
        // fit waits for the ImageView's measured size and centerCrop fills it. noFade shows the
        // image without the fade-in, and placeholderImage covers both the loading and the failed
        // state.
        Picasso.get()
                .load(imagePath)
                .placeholder(placeholderImage)
                .fit()
                .centerCrop()
                .noFade()
                .error(placeholderImage)
                .into(posterImage)
        view.findViewById<TextView>(R.id.search_name).text = name
        view.findViewById<TextView>(R.id.search_original_name).text = originalName
        view.findViewById<TextView>(R.id.search_vote_average).text = voteAverage
        view.findViewById<TextView>(R.id.search_vote_count).text = voteCount
        view.findViewById<TextView>(R.id.search_year).text = year
        // The small type icon in search_type marks the row as movie, TV or person.
        ActivityUtils.setImage(view.context, view.findViewById<ImageView>(R.id.search_type), imageId)
    }

    private fun createOnClickListener(item: MultiSearch.MultiSearchItem): View.OnClickListener {
        // id must be non-null. It is converted with toInt before it goes into the actions.
        val id = item.id!!.toInt()
        val directions =
                when (item.mediaType) {
                    "movie" -> SearchFragmentDirections
                                    .actionSearchFragmentToMovieFragment(id, false)
                    "tv" -> SearchFragmentDirections
                                    .actionSearchFragmentToTvShowFragment(id, false)
                    "person" -> {
                        // For a person, firstKnownFor is passed in the posterPath slot, and an
                        // empty string is passed when it is null.
                        val posterPath:String = item.firstKnownFor ?: ""
                        SearchFragmentDirections
                            .actionSearchFragmentToPersonFragment(id, posterPath, false)
                    }
                    else -> {
                        SearchFragmentDirections.actionSearchFragmentToMovieFragment(id, false)
                    }
                }
        // The keyboard from the search field is hidden before navigating, so it does not stay open
        // over the detail screen.
        return View.OnClickListener { view ->
            ActivityUtils.hideKeyboardFrom(view)
            val navController = Navigation.findNavController(view)
            ActivityUtils.navigate(navController, directions, null)
        }
    }

    /**
     * Rows match by id alone. Contents count as unchanged when the id and the name are equal, so a
     * change only to other fields, such as title or vote counts, does not rebind the row.
     */
    class MultiSearchItemDiffCallback : DiffUtil.ItemCallback<MultiSearch.MultiSearchItem>() {
        override fun areItemsTheSame(oldItem:MultiSearch.MultiSearchItem,
                                     newItem:MultiSearch.MultiSearchItem):Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem:MultiSearch.MultiSearchItem,
                                        newItem:MultiSearch.MultiSearchItem):Boolean {
            return oldItem.id == newItem.id && oldItem.name.equals(newItem.name)
        }
    }

    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: View.OnClickListener, searchItem: MultiSearch.MultiSearchItem) {
            (binding as ItemSearchBinding).clickListener = listener
            binding.item = searchItem
            binding.executePendingBindings()
        }
    }

    /**
     * Each call returns a new Filter, but all of them share latestQuery on this adapter.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs performFiltering on a worker thread, which is why latestQuery
             * is volatile. The request is asynchronous, so results goes back before any answer
             * arrives. SearchCallback fills it in later and delivers the list through submitList.
             * Only the first results page ("1") is requested.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val results = FilterResults()
                latestQuery = charSequence.toString()
                ServiceGenerator
                        .createService(SearchService::class.java)
                        .multiSearch(charSequence.toString(), apiToken, language, "1")
                        .enqueue(SearchCallback(results, this@SearchAdapter, charSequence))
                ActivityUtils.firebaseAnalyticsLogEventSearch(analytics, charSequence.toString())
                return results
            }

            /**
             * This runs on the UI thread and submits a list only when values has been set, so an
             * empty FilterResults leaves the shown list as it is.
             */
            override fun publishResults(charSequence: CharSequence?,
                                                      filterResults: FilterResults?) {
                if (filterResults != null && filterResults.values != null){
                    @Suppress("UNCHECKED_CAST")
                    submitList(filterResults.values as MutableList<MultiSearch.MultiSearchItem>)
                }
            }
        }
    }
}
