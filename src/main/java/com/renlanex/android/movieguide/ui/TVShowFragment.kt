/*
 * Shows the details of one TV show, with favourites and the watch list toggled from the options
 * menu and a button that opens its trailers. The details cover the title, posters, dates, seasons
 * and episodes, rating, language, genres, countries, companies, status, home page, overview and
 * cast. The show id from the navigation arguments feeds TVShowViewModelFactory, and the view model
 * exposes separate LiveData for details, trailers, cast and the two list flags, each handled by
 * its own observer. Trailers are handed to an activity-scoped TrailersViewModel just before
 * navigating to the trailers screen. An optional ShowcaseView demo steps through the sections, one
 * step per button click.
 */
package com.renlanex.android.movieguide.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.palette.graphics.Palette
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Callback
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.CAST_IMAGE
import com.renlanex.android.movieguide.adapters.ImageAdapter
import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.databinding.FragmentTvShowBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.viewmodels.TVShowViewModel
import com.renlanex.android.movieguide.viewmodels.TVShowViewModelFactory
import com.renlanex.android.movieguide.viewmodels.TrailersViewModel
import com.renlanex.android.movieguide.viewmodels.TrailersViewModelFactory
import java.util.Locale
import org.apache.commons.lang3.StringUtils

class TVShowFragment : Fragment() {

    //Components
    private lateinit var viewModel: TVShowViewModel
    /**
     * Scoped to the activity, so it outlives this fragment; it is set after the observers are
     * registered and read only when the trailers button is clicked.
     */
    private lateinit var trailersViewModel: TrailersViewModel
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var binding: FragmentTvShowBinding

    /**
     * Read from the navigation arguments; stays 0 when there are none.
     */
    private var tvShowID = 0
    /**
     * Filled by populateDetails; the trailers click reads it at click time, so it holds the loaded
     * name even when trailers arrive before the details.
     */
    private var tvShowTitle = ""

    //Data items
    private var detailsData: TVShowData? = null
    /**
     * Kept so that each cast item built by populateCastList carries the background path that
     * populateDetailsPoster last stored.
     */
    private var backgroundPosterPath = ""
    /**
     * inFavorites and inWatchList mirror the view model's flags; onPrepareMenu reads them to show
     * one add or remove item for each list.
     */
    private var inFavorites = false
    private var inWatchList = false

    //DEMO
    private var demo = false
    /**
     * Index of the next demo step; it only ever grows, so readArguments offers the demo again only
     * if no step has been clicked yet.
     */
    private var counter = 0
    private lateinit var showcaseView: ShowcaseView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTvShowBinding.inflate(inflater, container, false)

        // Without a context, only the bare binding is returned and nothing else is set up.
        val ctx = context ?: return binding.root

        // Must run before the factory below, which takes tvShowID.
        readArguments(arguments)

        analytics = FirebaseAnalytics.getInstance(ctx)

        setFontSize(ctx)

        //create and subscribe to the main view model
        val isHistoryEnabled = ActivityUtils.getPreferenceEnableHistory(ctx)
        val historyItems = ActivityUtils.getPreferenceHistoryItems(ctx)
        val dbLanguage = ActivityUtils.getPreferenceQueryLanguage(ctx)
        val apiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)

        // The factory is only used when this fragment has no TVShowViewModel yet, so tvShowID
        // applies to the first creation.
        val viewModelFactory = TVShowViewModelFactory(ctx.contentResolver, isHistoryEnabled,
            historyItems, apiToken, dbLanguage, tvShowID)
        viewModel = ViewModelProvider(this, viewModelFactory)[TVShowViewModel::class.java]
        subscribeToModel()

        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics, "TV Show Details",
            "TV Show Details", "page"
        )

        //Demo mode
        defineDemoMode(demo)

        //Setup shared ViewModel for trailers
        val activity = activity ?: throw Exception("Invalid Activity")
        // Uses the activity's ViewModelStore rather than this fragment's, so what is set on it
        // stays after this fragment is replaced by the trailers screen.
        trailersViewModel =
            ViewModelProvider(activity,
                TrailersViewModelFactory()
            )[TrailersViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defineMenuOptions()
    }

    private fun readArguments(args: Bundle?) {
        if (args == null) return
        tvShowID = TVShowFragmentArgs.fromBundle(args).tvShowId
        // A demo already run by this fragment is not shown again when its view is rebuilt.
        demo = TVShowFragmentArgs.fromBundle(args).demoMode && counter == 0
    }

    private fun subscribeToModel() {
        viewModel.detailsData.observe(viewLifecycleOwner) { tvShowData: TVShowData ->
            detailsData = tvShowData
            populateDetails(tvShowData)
        }
        // Each trailer list only reveals the button; the list itself is captured by the button's
        // click listener.
        viewModel.trailerData.observe(viewLifecycleOwner) { trailerList: ArrayList<TrailerData> ->
            showTrailersButton(trailerList)
        }
        viewModel.castData.observe(viewLifecycleOwner) { cast: List<CastData> ->
            populateCastList(cast)
        }
        viewModel.inFavorites.observe(viewLifecycleOwner) { itemFound: Boolean ->
            inFavorites = itemFound
            // invalidateOptionsMenu makes onPrepareMenu run again with the new flag; the watch
            // list observer below does the same.
            activity?.invalidateOptionsMenu()
        }
        viewModel.inWatchList.observe(viewLifecycleOwner) { itemFound: Boolean ->
            inWatchList = itemFound
            activity?.invalidateOptionsMenu()
        }
    }

    private fun setFontSize(ctx: Context) {
        val fontSize = ActivityUtils.getPreferenceFontSize(ctx)
        // The secondary texts are 85% of the preferred size.
        val smallFontSize = 0.85f * fontSize
        binding.overview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        for (text in arrayOf<TextView>(binding.textRating, binding.movieDate, binding.firstAirDate,
            binding.lastAirDate, binding.numSeasons, binding.numEpisodes, binding.textLanguage,
            binding.status, binding.prodCompanies, binding.genre, binding.countries,
            binding.homepage, binding.trailersTitle)) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFontSize)
        }
    }

    private fun defineMenuOptions() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_movie, menu)
                }
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    menu.findItem(R.id.action_add_favorites)?.isVisible = !inFavorites
                    menu.findItem(R.id.action_del_favorites)?.isVisible = inFavorites
                    // Unlike favourites on the person screen, the watch list items are used here,
                    // with exactly one of add and remove visible.
                    menu.findItem(R.id.action_add_watch_list)?.isVisible = !inWatchList
                    menu.findItem(R.id.action_del_watch_list)?.isVisible = inWatchList
                }
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_add_favorites,
                        R.id.action_del_favorites -> addRemoveFavorites()
                        R.id.action_add_watch_list,
                        R.id.action_del_watch_list -> addRemoveWatchList()
                    }
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun addRemoveFavorites() {
        // Clicks that come before the details have loaded do nothing; the id and name for the
        // analytics event come from the loaded details.
        val container = detailsData ?: return
        val view: View = view ?: return
        val id = container.tvShowId
        val name: String = container.name ?: ""
        // inFavorites is not flipped here; it changes only through the observer in
        // subscribeToModel, which then refreshes the menu.
        if (!inFavorites) {
            ActivityUtils.showMessage(view, getString(R.string.favorites_add_message))
            viewModel.favoritesAddTvShow()
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "tv_show_id $id", name, "add to Favorites")
            return
        }
        ActivityUtils.showMessage(view, getString(R.string.favorites_del_message))
        viewModel.favoritesRemoveTVShow()
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
            "tv_show_id $id", name, "remove from Favorites")
    }

    /**
     * Same flow as addRemoveFavorites, driven by inWatchList, whose value likewise changes only
     * through its observer.
     */
    private fun addRemoveWatchList() {
        val container = detailsData ?: return
        val view: View = view ?: return
        val id = container.tvShowId
        val name: String = container.name ?: ""
        if (!inWatchList) {
            ActivityUtils.showMessage(view, getString(R.string.watch_list_add_message))
            viewModel.watchListAddTVShow()
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "tv_show_id $id", name, "add to Watch List")
            return
        }
        ActivityUtils.showMessage(view, getString(R.string.watch_list_del_message))
        viewModel.watchListRemoveTVShow()
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
            "tv_show_id $id", name, "remove from Watch List")
    }

    override fun onDestroy() {
        //Release Bitmaps on the grid view (no binding when the view was never created)
        if (::binding.isInitialized) (binding.castData.adapter as ImageAdapter?)?.clearData()
        super.onDestroy()
    }

    private fun showTrailersButton(trailers: ArrayList<TrailerData>) {
        // An empty list leaves the button as the layout has it; a non-empty one shows it and
        // replaces its click listener, so the latest list is the one sent.
        if (trailers.isEmpty()) return
        binding.playTrailers.visibility = View.VISIBLE
        binding.playTrailers.setOnClickListener {
            // The title and trailers are set on the activity-scoped view model before navigating,
            // so they are in place when the trailers screen opens.
            trailersViewModel.setTitle(tvShowTitle)
            trailersViewModel.setTrailerData(trailers)
            val directions: NavDirections = TVShowFragmentDirections.actionTvShowFragmentToTrailersFragment()
            val ctl = NavHostFragment.findNavController(this@TVShowFragment)
            ActivityUtils.navigate(ctl, directions, null)
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "tv_show_id $tvShowID", tvShowTitle, "play Trailer")
        }
    }

    private fun populateDetails(container: TVShowData) {
        val ctx: Context = context ?: return

        //Create image callback
        val listener: Palette.PaletteAsyncListener = ActivityUtils.definePaletteAsyncListener(
            ctx, binding.title, binding.textRating, binding.rating, binding.starRating)
        val callback: Callback = ActivityUtils.defineCallback(
            listener, binding.backgroundPoster, binding.tvshowPoster)

        //Title
        tvShowTitle = container.name ?: ""
        (activity as MainActivity).setActionBarTitle(tvShowTitle)
        binding.title.text = tvShowTitle

        // Each helper fills one group of views; the poster helper also stores backgroundPosterPath
        // for the cast list.
        populateDetailsPoster(container, callback)
        populateDetailsDatesRating(container)
        populateDetailsLanguage(container)

        //Genres, countries and production companies
        val genres = container.genres
        // A null or empty list hides its view; otherwise ActivityUtils.createListItems turns the
        // list into the text shown, while countries is already text and is used as it is.
        if (genres.isNullOrEmpty()) {
            binding.genre.visibility = View.GONE
        } else {
            binding.genre.text = ActivityUtils.createListItems(genres)
        }
        val countries = container.originalCountries
        if (countries.isNullOrEmpty()) {
            binding.countries.visibility = View.GONE
        } else {
            binding.countries.text = countries
        }
        val companies = container.productionCompanies
        if (companies.isNullOrEmpty()) {
            binding.prodCompanies.visibility = View.GONE
        } else {
            binding.prodCompanies.text = ActivityUtils.createListItems(companies)
        }

        //Status and home page
        if (container.status == null) {
            binding.status.visibility = View.GONE
        } else {
            binding.status.text = container.status
        }
        if (StringUtils.isBlank(container.homepage)) {
            binding.homepage.visibility = View.GONE
        } else {
            binding.homepage.text = container.homepage
        }

        //Overview
        if (StringUtils.isBlank(container.overview)) {
            // Falls back to the no-description text when the overview is blank.
            binding.overview.setText(R.string.details_view_no_description)
        } else {
            binding.overview.text = container.overview
        }

        ActivityUtils.firebaseAnalyticsLogEventViewItem(analytics, "$tvShowID",
            tvShowTitle, "TV Shows")
    }

    private fun populateDetailsPoster(container: TVShowData, callback: Callback) {
        val posterPath = "https://image.tmdb.org/t/p/w342" + (container.posterPath ?: "")
        ActivityUtils.loadImage(posterPath, true, R.drawable.disk_reel, binding.tvshowPoster, null)

        // Stored in the field before the image loads, so that cast items built later pass the same
        // path on.
        backgroundPosterPath = container.backgroundPath ?: ""
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val backgroundPath = "https://image.tmdb.org/t/p/w500" + backgroundPosterPath
        ActivityUtils.loadImage(backgroundPath, isLandscape, R.drawable.no_background_poster,
            binding.backgroundPoster, callback)
    }

    private fun populateDetailsDatesRating(container: TVShowData) {
        val firstAirDate: String? = container.firstAirDate
        val lastAirDate: String? = container.lastAirDate
        //Years on the air, for example "1989 - 2024"
        if (StringUtils.isNotBlank(firstAirDate)) {
            // e.g. a first air date of 2005-03-24 with a blank last date gives just 2005:
            // listOfNotNull drops a null date, the filter drops a blank one, and take(4) keeps the
            // first four characters of each date.
            binding.movieDate.text = listOfNotNull(firstAirDate, lastAirDate)
                .filter { StringUtils.isNotBlank(it) }.joinToString(" - ") { it.take(4) }
            binding.firstAirDate.text = getString(R.string.first_air_date, firstAirDate)
        } else {
            // Without a first air date, the year line shows the no-date text even when a last air
            // date exists.
            binding.movieDate.setText(R.string.details_view_no_release_date)
            binding.firstAirDate.visibility = View.GONE
        }
        if (StringUtils.isNotBlank(lastAirDate)) {
            binding.lastAirDate.text = getString(R.string.last_air_date, lastAirDate)
        } else {
            binding.lastAirDate.visibility = View.GONE
        }

        //Seasons and episodes
        binding.numSeasons.text = getString(R.string.num_seasons, container.numSeasons)
        binding.numEpisodes.text = getString(R.string.num_episodes, container.numEpisodes)

        //Average rating value
        val voteAverage: Double? = container.voteAverage
        // e.g. an average of 7.8 with 1200 votes gives 7.8, the divider text, then " of 1200";
        // with no average the text keeps what the layout has.
        if (voteAverage != null) {
            val divider: String = getString(R.string.details_view_text_vote_average_divider)
            binding.textRating.text = "$voteAverage$divider of ${container.voteCount}"
        }
    }

    private fun populateDetailsLanguage(container: TVShowData) {
        val language: String? = container.originalLanguage
        if (language == null) {
            binding.textLanguage.visibility = View.GONE
            return
        }
        var languageName = ""
        // Every available locale is scanned and the last one with the same language code wins;
        // displayLanguage is given in the default locale, so "en" shows as English on an English
        // device.
        for (localeX in Locale.getAvailableLocales()) {
            if (localeX.language == language) {
                languageName = localeX.displayLanguage
            }
        }
        // Shows the raw code when no available locale has that language.
        binding.textLanguage.text = languageName.ifEmpty { language }
    }

    private fun populateCastList(data: List<CastData>) {
        //Hide if no Cast
        if (data.isEmpty()) {
            binding.castData.visibility = View.GONE
            return
        }
        // Checked after the empty test, so an empty list hides the view even without a context.
        val ctx = context ?: return

        //Get the maximum number of items to display
        val maxItemsView = ActivityUtils.getPreferenceMaxCastItems(ctx)

        // This counter is local and hides the demo counter field; it caps the items at the
        // preferred maximum, e.g. 25 cast members with a maximum of 10 add the first 10.
        var counter = 0
        var imagesCount = 0
        val adapter = ImageAdapter(ctx, CAST_IMAGE, this, "TVShow")
        for (cast in data) {
            if (counter == maxItemsView) break
            counter += 1
            // Each cast member becomes an image item with image path, person id, name and
            // character, plus the show's background path.
            imagesCount += adapter.add(
                ImageItem(
                    cast.castImagePath,
                    cast.personId,
                    cast.castName,
                    cast.character,
                    backgroundPosterPath
                )
            )
        }
        // The adapter is only notified when the summed results of add are non-zero.
        if (imagesCount != 0) {
            adapter.notifyDataSetChanged()
        }
        // A new adapter replaces the old one on every cast update.
        binding.castData.adapter = adapter
        binding.castData.visibility = View.VISIBLE
    }

    private fun defineDemoMode(isActive: Boolean) {
        // Called from onCreateView before any data loads; the first step points at the genres.
        if (!isActive) return

        val listener = View.OnClickListener {
            // Clicks are ignored once the fragment is detached or its activity is finishing.
            if (isAdded && !(context as Activity).isFinishing) {
                onClickDemo()
            }
        }

        showcaseView =
            ShowcaseView.Builder((activity as Activity))
                .withMaterialShowcase()
                .setTarget(ViewTarget(binding.genre))
                .setContentTitle(getString(R.string.details))
                .setContentText(getString(R.string.genre))
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.view_custom_button)
                .setOnClickListener(listener)
                .build()
        showcaseView.setButtonText(getString(R.string.next))
    }

    /**
     * Moves the showcase to the target, scrolled into sight, with the given title and text.
     */
    private fun showDemoStep(target: View, title: Int, text: String) {
        // requestChildFocus scrolls the scroll view so the target is in sight before the showcase
        // moves to it.
        binding.scroll.requestChildFocus(target, target)
        showcaseView.setShowcase(ViewTarget(target), true)
        showcaseView.setContentTitle(getString(title))
        showcaseView.setContentText(text)
    }

    private fun onClickDemo() {
        if (!demo)
            return
        // The showcase starts on the genres, so the first click, at counter 0, moves to the
        // countries; steps 0 to 10 move on, and the click at 11 hides the showcase and ends the
        // demo, after which clicks return early.
        when (counter) {
            0 -> showDemoStep(binding.countries, R.string.details, getString(R.string.countries))
            1 -> showDemoStep(binding.textLanguage, R.string.details, getString(R.string.languages))
            2 -> showDemoStep(binding.movieDate, R.string.details, getString(R.string.release_date))
            3 -> showDemoStep(binding.numSeasons, R.string.details, getString(R.string.seasons_episodes))
            4 -> showDemoStep(binding.status, R.string.details, getString(R.string.status))
            5 -> showDemoStep(binding.homepage, R.string.details, getString(R.string.homepage))
            6 -> showDemoStep(binding.prodCompanies, R.string.details,
                getString(R.string.production_companies))
            7 -> showDemoStep(binding.overview, R.string.details, getString(R.string.history))
            8 -> showDemoStep(binding.castData, R.string.cast, getString(R.string.name_role))
            9 -> showDemoStep(binding.textRating, R.string.rating_title,
                getString(R.string.score_description))
            10 -> {
                // The trailers step shows a title with empty text.
                showDemoStep(binding.trailersTitle, R.string.trailers, "")
                // The last step relabels the button, so the next click closes the demo.
                showcaseView.setButtonText(getString(R.string.got_it))
            }
            11 -> {
                showcaseView.hide()
                demo = false
            }
        }
        // Incremented on every step, including the closing click, which leaves counter at 12.
        counter++
    }
}
