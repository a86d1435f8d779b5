/*
 * Shows a search box and a list of mixed movie, TV show and person results that a remote
 * multi-search API returns as the user types. A text change of two or more characters runs the
 * adapter's filter. The filter's worker step only enqueues a network call, and its callback
 * refills the adapter's item list in place and redraws, after dropping answers whose query no
 * longer matches the box. The row holders read the text sizes and placeholder drawable, which
 * onCreate sets before it creates the adapter. Tapping a row builds a navigation deep link to the
 * matching detail screen and sends it.
 */
package com.renlanex.android.movieguide.ui

import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDeepLinkBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.renlanex.android.movieguide.R
import databinding.ActivitySearchBinding
import fragments.MovieFragmentDirections
import fragments.PersonFragmentDirections
import fragments.TvShowFragmentDirections
import model.MultiSearch
import model.MultiSearch.SearchResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AppUtils
import util.Constants
import util.DateHelper
import util.LocaleUtils

/** This activity has the search view and the search results. */
class SearchActivity : AppCompatActivity() {

    /** Placeholder drawable for the images. */
    private lateinit var placeholderImage: Drawable

    /** Search view. */
    private lateinit var searchView: SearchView

    /** Search Results adapter. */
    private lateinit var adapter: SearchResultAdapter

    /** Name text size. */
    private var nameTextSize = 0f

    /** Small size text size. */
    private var smallTextSize = 0f

    /** The only instance of Firebase analytics. */
    private lateinit var analytics: FirebaseAnalytics

    /** Tag for the logs. */
    private val tag = SearchActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySearchBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.r(true)

        // searchView must be assigned before setupSearchView, which reads it and attaches its
        // listeners.
        searchView = binding.root.findViewById(R.id.search_view) as SearchView
        setupSearchView()

        nameTextSize = AppUtils.getTextSize(applicationContext)
        // The small size is derived from the name size, so a name size of 20 with a factor of 0.8
        // would give 16sp for the year, original name and vote texts.
        smallTextSize = nameTextSize * Constants.TEXT_SIZE_FACTOR

        val placeholderDrawableId = R.drawable.disk_reel
        // One drawable is loaded here and shared by every row as both placeholder and error image.
        // API 21 and below take the AppCompat manager path. The !! makes a missing resource fail
        // at creation rather than later, during binding.
        placeholderImage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ContextCompat.getDrawable(applicationContext, placeholderDrawableId)!!
        } else {
            AppCompatDrawableManager.get().getDrawable(applicationContext, placeholderDrawableId)
        }

        // The adapter keeps this list, and the filter callbacks clear and refill it in place
        // rather than replacing it.
        adapter = SearchResultAdapter(ArrayList())
        val recyclerView = binding.root.findViewById(R.id.search_recycler_view) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.apply {
            layoutManager = linearLayoutManager
            // The qualifier is needed because, inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SearchActivity.adapter
        }

        analytics = FirebaseAnalytics.getInstance(this)
        // This runs on every onCreate, so an activity that is created again logs another screen
        // event.
        AppUtils.logScreenEvent(
            analytics, Constants.SEARCH_PAGE, Constants.SEARCH_PAGE,
            Constants.SEARCH_TYPE
        )
    }

    override fun onDestroy() {
        // The list is emptied without asking for a redraw.
        adapter.clearItems()
        super.onDestroy()
    }

    // Helper method to set up the search view.
    private fun setupSearchView() {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val info = searchManager.getSearchableInfo(componentName)
        searchView.setSearchableInfo(info)
        // Not iconified means the text field is expanded and ready for input as soon as the screen
        // opens.
        searchView.setIconified(false)
        searchView.queryHint = getString(R.string.action_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // A single character such as "a" sends nothing, while "ab" starts a query. Text
                // that shrinks below two characters leaves the last results on screen.
                if (newText.length >= 2) {
                    adapter.filter.filter(newText)
                    return true
                }
                // Returning false leaves the change to the SearchView's default handling.
                return false
            }

            // Results already follow text changes, so submitting only hides the keyboard.
            // Returning true keeps the SearchView from firing its own search intent.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                return true
            }
        })
        // Closing the search view ends the whole activity.
        searchView.setOnCloseListener { finishOnClose() }
    }

    // Helper method to close the activity when the user closes the search view.
    private fun finishOnClose(): Boolean {
        finish()
        return true
    }

    /** Inner class that represents a single view holder. */
    inner class SearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * bind sets this and onClick reads it, so it stays null until the holder is first bound.
         */
        private var item: SearchResult? = null

        /** Access to the scope the view is running on. */
        private val context: Context = itemView.context

        /** The poster or profile image. */
        private val posterView: ImageView = itemView.findViewById(R.id.search_poster)

        /** The type view that indicates if this item is a movie, TV show or person. */
        private val typeIcon: ImageView = itemView.findViewById(R.id.search_type)

        /** The name. */
        private val nameView: TextView = itemView.findViewById(R.id.search_name)

        /** The original name. */
        private val originalNameView: TextView = itemView.findViewById(R.id.search_original_name)

        /** The vote average. */
        private val voteAverageView: TextView = itemView.findViewById(R.id.search_vote_average)

        /** The vote count. */
        private val voteCountView: TextView = itemView.findViewById(R.id.search_vote_count)

        /** The year. */
        private val yearView: TextView = itemView.findViewById(R.id.search_year)

        /** Root Linear Layout */
        private val rootView: LinearLayout = itemView.findViewById(R.id.search_root)

        init {
            rootView.setOnClickListener(this)
            // The sizes are applied in SP once per holder, using the values fixed in onCreate.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameTextSize)
            yearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
            originalNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
            voteAverageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
            voteCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize)
        }

        private fun bindDetails(
            imagePath: String, name: String?, original: String?,
            vote: String, count: String, date: String, iconId: Int
        ) {
            // fit waits until the image view is measured, then centerCrop fills it. noFade shows
            // the image without a fade-in.
            Picasso
                .get()
                .load(imagePath)
                .placeholder(placeholderImage)
                .fit()
                .centerCrop()
                .noFade()
                .error(placeholderImage)
                .into(posterView)

            nameView.text = name
            originalNameView.text = original
            voteAverageView.text = vote
            voteCountView.text = count
            yearView.text = date

            AppUtils.setTypeIcon(applicationContext, typeIcon, iconId)
        }

        fun bind(item: SearchResult) {
            this.item = item
            val mediaType = item.mediaType
            // Media types other than these three bind nothing. The views keep the content of the
            // row they last showed, while item already points at the new result.
            when (mediaType) {
                "movie" -> {
                    // Movies take their name from title and their year from releaseDate. TV shows
                    // use name and firstAirDate.
                    bindDetails(
                        Constants.IMAGE_URL + Constants.POSTER_SIZE + item.posterPath,
                        item.title, item.originalName, item.voteAverage
                            .toString(),
                        item.voteCount.toString(), DateHelper.getYear(item.releaseDate),
                        R.drawable.ic_local_movies_24dp
                    )
                }
                "tv" -> {
                    bindDetails(
                        Constants.IMAGE_URL + Constants.POSTER_SIZE + item.posterPath,
                        item.name, item.originalName, item.voteAverage.toString(),
                        item.voteCount.toString(), DateHelper.getYear(item.firstAirDate),
                        R.drawable.ic_live_tv_24dp
                    )
                }
                "person" -> {
                    // For people the profile image size is used, the subtitle fills the
                    // original-name slot and the year is left blank.
                    bindDetails(
                        Constants.IMAGE_URL + Constants.PROFILE_SIZE + item.profilePath,
                        item.name, item.personSubtitle, item.voteAverage.toString(),
                        item.voteCount.toString(), "",
                        R.drawable.ic_person_24dp
                    )
                }
            }
        }

        override fun onClick(view: View) {
            var bundle: Bundle? = null
            // The !! requires bind to have run before a click, because item is only set there.
            val item = item!!
            val type = item.mediaType
            // The movie screen is the default, so "movie" and any other type fall into the else
            // branch.
            var navId = R.id.movie_fragment
            when (type) {
                "person" -> {
                    // A result without an id throws here. A missing personExtra is passed as an
                    // empty string.
                    bundle = PersonFragmentDirections.actionOpen(
                        item
                            .id
                            ?.toInt()!!, item.personExtra ?: "", false
                    ).arguments
                    navId = R.id.person_fragment
                }
                "tv" -> {
                    bundle = TvShowFragmentDirections.actionOpen(
                        item
                            .id
                            ?.toInt()!!, false
                    ).arguments
                    navId = R.id.tv_show_fragment
                }
                else -> bundle = MovieFragmentDirections.actionOpen(
                    item
                        .id
                        ?.toInt()!!, false
                ).arguments
            }

            // The destination opens through a pending intent built from the navigation graph, not
            // through a navigation controller in this activity. The intent is sent at once.
            NavDeepLinkBuilder(applicationContext)
                .setGraph(R.navigation.navigation)
                .setDestination(navId)
                .setArguments(bundle).createPendingIntent().send()
        }

    }

    /** Inner class that implements the search result adapter. */
    inner class SearchResultAdapter(private val items: MutableList<SearchResult>?):
        RecyclerView.Adapter<SearchViewHolder>(), Filterable {

        fun clearItems() {
            // No redraw is requested here.
            items?.clear()
        }

        override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
            val count = items?.size ?: 0
            // The range check skips binding when the position lies outside the current list.
            if (position < count && position >= 0) {
                val item = items!![position]
                holder.bind(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_search, parent, false)
            return SearchViewHolder(view)
        }

        override fun getItemCount(): Int = items?.size ?: 0

        override fun getFilter(): Filter {
            // Each call returns a new filter, so separate queries do not share a filter's queued
            // requests.
            return SearchFilter()
        }

        /** Inner class that runs the search query. */
        inner class SearchFilter: Filter() {
            /**
             * This runs on the filter's worker thread. It only enqueues the request and returns
             * straight away, so the returned results usually still have null values when
             * publishResults sees them.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()

                val language = LocaleUtils.getLanguage(this@SearchActivity)
                // A service is created for each query, and only the first page ("1") is requested.
                ApiClient
                    .createService(ApiService::class.java)
                    .searchMulti(
                        constraint.toString(),
                        getString(R.string.THE_MOVIE_DB_API_TOKEN),
                        language,
                        "1"
                    )
                    .enqueue(
                        object: Callback<MultiSearch> {
                            override fun onResponse(
                                call: Call<MultiSearch>,
                                response: Response<MultiSearch>
                            ) {
                                // An answer to a query that is no longer typed is out of date.
                                if (constraint.toString() != searchView.query.toString()) return
                                if (response.isSuccessful) {
                                    // A successful response is assumed to carry a body.
                                    val multiSearch = response.body()!!
                                    val results = multiSearch.results
                                    // These values reach publishResults only if the answer arrives
                                    // before that step has run.
                                    filterResults.apply {
                                        values = results
                                        count = results?.size ?: 0
                                    }
                                    // items is the non-null list created in onCreate. Replacing it
                                    // whole means a null results field empties the screen.
                                    items!!.clear()
                                    if (results != null) {
                                        items.addAll(results)
                                    }
                                    notifyDataSetChanged()
                                    // A result event is logged only for answers that still match
                                    // the query and succeeded.
                                    AppUtils.logSearchResultEvent(
                                        analytics,
                                        constraint.toString()
                                    )
                                } else if (Constants.LOG) {
                                    // Failed status codes leave the current list on screen and are
                                    // logged only when Constants.LOG is set.
                                    Log.i(tag, "Error: ${response.code()}")
                                }
                            }

                            override fun onFailure(call: Call<MultiSearch>, t: Throwable) {
                                // Network failures also leave the list unchanged.
                                if (Constants.LOG) {
                                    Log.i(tag, "Error: ${t.message}")
                                }
                            }
                        }
                    )

                // A search event is logged for every query sent, before any answer arrives, so
                // these events can outnumber result events.
                AppUtils.logSearchEvent(
                    analytics,
                    constraint.toString()
                )
                return filterResults
            }

            /**
             * Called on the main thread after performFiltering; when values is null only a redraw
             * is requested. Values set by an answer that came first replace the list, as there.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                if (results.values != null) {
                    items!!.clear()
                    // The unchecked cast holds because values is only ever set to the API's result
                    // list.
                    items.addAll(results.values as Collection<SearchResult>)
                }
                notifyDataSetChanged()
            }
        }

    }

}
