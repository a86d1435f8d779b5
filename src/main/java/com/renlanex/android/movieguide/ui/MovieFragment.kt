/*
 * Shows the details screen for one movie, whose id and demo flag come from the navigation
 * arguments. In onCreateView the fragment reads those arguments, binds and sizes its views, then
 * builds a MovieViewModel from user preferences and the movie id. It observes that model's
 * details, trailers, cast, reviews and favorites/watch list flags, filling a section of the screen
 * from each as it arrives. The latest flags and details are kept in fields that the options menu
 * reads to add or remove the movie from favorites or the watch list. An optional guided tour steps
 * a showcase overlay across the sections on each button tap.
 */
package com.renlanex.android.movieguide.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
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
import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.data.ReviewData
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.databinding.FragmentMovieBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.ExpandableHeightGridView
import com.renlanex.android.movieguide.viewmodels.MovieViewModel
import com.renlanex.android.movieguide.viewmodels.MovieViewModelFactory
import com.renlanex.android.movieguide.viewmodels.TrailersViewModel
import com.renlanex.android.movieguide.viewmodels.TrailersViewModelFactory
import java.util.Locale
import org.apache.commons.lang3.StringUtils

/**
 * Keeps the movie data it last received in fields so that menu actions and click listeners can use
 * it after the observer that delivered it has returned.
 */
class MovieFragment : Fragment() {
    //Constants
    private val TAG = "MovieFragment"

    //Components
    private lateinit var viewModel: MovieViewModel
    /**
     * Shared with the trailers screen through the activity scope; it is only written to, just
     * before navigating there.
     */
    private lateinit var trailersViewModel: TrailersViewModel
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Stays 0 when the fragment has no arguments, and the view model factory is then built with
     * that id.
     */
    private var movieID=0
    private  var trailerData = ArrayList<TrailerData>()
    private var movieTitle=""
    /**
     * The trailer, cast and review fields keep the latest lists from the view model; the views are
     * built from the observer arguments, not from these fields.
     */
    private var reviewData: List<ReviewData> = ArrayList()
    private var castData: List<CastData> = ArrayList()

    //Data items
    private var detailsData: MovieData? = null
    /**
     * Set when details arrive and copied into every cast ImageItem, so cast items built before the
     * details arrive carry the empty string.
     */
    private var backgroundPosterPath=""
    /**
     * inFavorites and inWatchList change only in the observers in subscribeToModel; prepareMenu
     * and the add/remove methods only read them.
     */
    private var inFavorites=false
    private var inWatchList=false

    //DEMO
    private var demo = false
    /**
     * Index of the next tour step in onClickDemo; readArguments also reads it to decide whether
     * the tour starts. The local counter in populateCastList is a separate variable.
     */
    private var counter=0
    /**
     * Base text size in sp from preferences, read in readFillComponents and used again for each
     * review row.
     */
    private var fontSize=0f

    private lateinit var title: TextView
    private lateinit var rating: LinearLayout
    private lateinit var textRating: TextView
    private lateinit var starRating: ImageView
    private lateinit var movieDate: TextView
    private lateinit var moviePoster: ImageView
    private lateinit var backgroundPoster: ImageView
    private lateinit var movieDuration: TextView
    private lateinit var textLanguage: TextView
    private lateinit var textStatus: TextView
    private lateinit var textProdCompanies: TextView
    private lateinit var textGenres: TextView
    private lateinit var textCountries: TextView
    private lateinit var textIMDbId: TextView
    private lateinit var moviePlot: TextView
    /**
     * Nullable unlike the other views, so populateReviewList and releaseMemory skip their work
     * when it is null.
     */
    private var reviewList: LinearLayout? = null
    private lateinit var gridview: ExpandableHeightGridView
    private lateinit var budget: TextView
    private lateinit var revenue: TextView
    private lateinit var homepage: TextView
    private lateinit var tagline: TextView
    private lateinit var showcaseView: ShowcaseView
    private lateinit var scrollView: NestedScrollView

    /**
     * The setup order matters: the movie id must be read before the view model factory receives
     * it, and the views must be bound before any observer writes to them. LiveData delivers values
     * only once the view lifecycle is at least started, which is after this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMovieBinding.inflate(inflater, container, false)

        // Without a context none of the setup runs and the bare inflated layout is returned, so
        // the lateinit fields stay unset.
        val ctx = context ?: return binding.root

        readArguments(arguments)

        analytics = FirebaseAnalytics.getInstance(ctx)

        // Also sets text sizes, so fontSize holds its preference value before any review rows are
        // built.
        readFillComponents(binding.root, ctx)

        //create and subscribe to the main view model
        val isHistoryEnabled = ActivityUtils.getPreferenceEnableHistory(ctx)
        val historyItems = ActivityUtils.getPreferenceHistoryItems(ctx)
        val dbLanguage = ActivityUtils.getPreferenceQueryLanguage(ctx)
        val apiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)

        // The history, language and token values are read once here; a preference changed while
        // this screen exists does not reach this model.
        val viewModelFactory = MovieViewModelFactory(ctx.contentResolver, isHistoryEnabled,
            historyItems, apiToken, dbLanguage, movieID)
        // Scoped to this fragment, so ViewModelProvider returns the same MovieViewModel, built
        // with the first movie id, as long as this fragment instance lives.
        viewModel = ViewModelProvider(this,viewModelFactory)[MovieViewModel::class.java]
        subscribeToModel()


        //Log an analytics event to know that the user reviewed a movie.
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics, "Movie Details",
            "Movie Details", "page"
        )

        scrollView=binding.root.findViewById(R.id.scroll)

        //Demo mode
        defineDemoMode(demo, binding.root)

        //Setup shared ViewModel for trailers
        val activity = activity ?: throw Exception("Invalid Activity")
        // Scoped to the activity, so another fragment that asks the activity's provider for
        // TrailersViewModel gets the same instance that the trailers button fills.
        trailersViewModel =
            ViewModelProvider(activity,
                TrailersViewModelFactory()
            )[TrailersViewModel::class.java]

        return binding.root
    }

    /**
     * The menu is added here, not in onCreateView, and the provider is tied to the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup menu options
        defineMenuOptions()
    }

    /**
     * A null bundle leaves movieID at 0 and demo at false.
     */
    private fun readArguments(args:Bundle?) {
        if (args==null) return
        movieID = MovieFragmentArgs.fromBundle(args).movieId
        // A demo already run by this fragment is not shown again when its view is rebuilt.
        demo=MovieFragmentArgs.fromBundle(args).demoMode && counter == 0
    }

    /**
     * Each observer caches its value in a field and then refreshes its section; the two flag
     * observers call invalidateOptionsMenu so that prepareMenu runs again with the new flags.
     */
    private fun subscribeToModel() {
        // The details observer asserts non-null on each delivery before populating.
        viewModel.detailsData.observe(viewLifecycleOwner) { movieData:MovieData? ->
            detailsData = movieData
            populateDetails(movieData!!)
        }
        viewModel.trailerData.observe(viewLifecycleOwner) { trailerList:ArrayList<TrailerData> ->
            trailerData=trailerList
            showTrailersButton(trailerList)
        }
        viewModel.castData.observe(viewLifecycleOwner) { movieCast: List<CastData> ->
            castData=movieCast
            populateCastList(movieCast)
        }
        viewModel.reviewData.observe(viewLifecycleOwner) { movieReview: List<ReviewData> ->
            reviewData=movieReview
            populateReviewList(movieReview)
        }
        // A flag change only changes which menu items are visible; nothing else on screen depends
        // on it.
        viewModel.inFavorites.observe(viewLifecycleOwner) { itemFound:Boolean ->
            inFavorites=itemFound
            activity?.invalidateOptionsMenu()
        }
        viewModel.inWatchList.observe(viewLifecycleOwner) { itemFound:Boolean ->
            inWatchList=itemFound
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Binds every view that the populate methods write to; they must all exist in the layout or
     * findViewById fails on the non-null fields.
     */
    private fun readFillComponents(view: View, ctx:Context) {
        //Get the components
        title = view.findViewById(R.id.title)
        rating = view.findViewById(R.id.rating)
        textRating = view.findViewById(R.id.text_rating)
        starRating = view.findViewById(R.id.star_rating)
        backgroundPoster = view.findViewById(R.id.background_poster)
        moviePoster = view.findViewById(R.id.movie_poster)
        movieDate = view.findViewById(R.id.movie_date)
        movieDuration = view.findViewById(R.id.movie_duration)
        textLanguage = view.findViewById(R.id.text_language)
        textStatus = view.findViewById(R.id.status)
        textProdCompanies = view.findViewById(R.id.prod_companies)
        textGenres = view.findViewById(R.id.genre)
        textCountries = view.findViewById(R.id.countries)
        textIMDbId = view.findViewById(R.id.imdb_id)
        moviePlot = view.findViewById(R.id.movie_plot)
        reviewList = view.findViewById(R.id.movie_reviews)
        gridview = view.findViewById(R.id.cast_data)
        budget = view.findViewById(R.id.budget)
        revenue = view.findViewById(R.id.revenue)
        homepage = view.findViewById(R.id.homepage)
        tagline = view.findViewById(R.id.tagline)

        fontSize = ActivityUtils.getPreferenceFontSize(ctx)
        // Secondary labels get 85% of the preference size; for example, a base of 20sp gives 17sp
        // while the plot keeps 20sp.
        val smallFontSize = 0.85f * fontSize
        moviePlot.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize)
        textRating.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        movieDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        movieDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textLanguage.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textProdCompanies.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textGenres.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textCountries.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        textIMDbId.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        budget.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        revenue.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        homepage.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        tagline.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
        view.findViewById<TextView>(R.id.trailers_title).setTextSize(TypedValue.COMPLEX_UNIT_SP,smallFontSize)
    }

    /**
     * With the view lifecycle owner and RESUMED state, the menu entries exist only while this
     * screen's view is resumed and are removed when it pauses or is destroyed.
     */
    private fun defineMenuOptions() {
        val menuHost: MenuHost = requireActivity()
        //Note in fragments use: viewLifeCycleOwner
        //Option menu
        menuHost.addMenuProvider(
            object : MenuProvider{
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    //Here we can get a reference to the items and add them programmatically
                    menuInflater.inflate(R.menu.menu_movie, menu)
                }
                // Runs again after each invalidateOptionsMenu call from the flag observers, so
                // item visibility tracks the latest flags.
                override fun onPrepareMenu(menu:Menu) {
                    super.onPrepareMenu(menu)
                    prepareMenu(menu)
                }
                // Returns true for every item id, including ids that handleMenuItemSelected does
                // not match.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    handleMenuItemSelected(menuItem.itemId)
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Prepare the Screen's options menu to be displayed. This is
     * called right before the menu is shown, every time it is shown.
     * Shows the add or remove options for favorites and watch list.
     *
     * @param menu The options menu.
     */
    private fun prepareMenu(menu: Menu) {
        // In each pair exactly one item is visible: while inFavorites is false only add is shown,
        // and while it is true only remove. The safe calls leave the menu alone when an id is not
        // in the inflated menu.
        menu.findItem(R.id.action_add_favorites)?.isVisible = !inFavorites
        menu.findItem(R.id.action_del_favorites)?.isVisible = inFavorites
        menu.findItem(R.id.action_add_watch_list)?.isVisible = !inWatchList
        menu.findItem(R.id.action_del_watch_list)?.isVisible= inWatchList
    }

    /**
     * The add and remove ids of each pair go to the same toggle; the toggle picks add or remove
     * from the cached flag, not from which item was tapped.
     */
    private fun handleMenuItemSelected(id:Int) {
        when (id) {
            R.id.action_add_favorites,
            R.id.action_del_favorites -> {
            addOrRemoveFavorites()
            }
            R.id.action_add_watch_list,
            R.id.action_del_watch_list -> {
            addOrRemoveWatchList()
            }
        }
    }

    /**
     * Does nothing while details have not arrived, since the toggle needs the movie's id and title
     * for its message and analytics.
     */
    private fun addOrRemoveFavorites() {
        // Invoked by the "Add Favorites" menu option
        // which adds the movie to the list of favorites
        // or removes it.
        val data = detailsData ?: return
        addRemoveFavorites(data)
    }

    private fun addOrRemoveWatchList() {
        // Invoked by the "Add to watch list" menu option
        // which adds the movie to the list of watch list
        // or removes it.
        val data = detailsData ?: return
        addRemoveWatchList(data)
    }
    
    /**
     * Returns early when the view is gone because the snackbar-style message needs a view. The
     * flag is not flipped here; the menu changes only when the view model publishes a new
     * inFavorites value.
     */
    private fun addRemoveFavorites(container: MovieData) {
        val view: View = view ?: return
        // add or remove a movie from the Favorites database.
        val id = container.movieId
        val title: String = container.title ?: ""
        // Add and remove each run the same three steps: message, view model call, analytics event.
        // A null title is logged as an empty string.
        if (!inFavorites) {
            //Movie was not found in the favorites
            ActivityUtils.showMessage(view, getString(R.string.favorites_add_message))

            //Add the movie as a favorites to the database
            viewModel.favoritesAddMovie()

            //Log an analytics event
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "movie_id $id", title, "add to Favorites")
            return
        }
        //Movie was found so we remove it from the favorites
        ActivityUtils.showMessage(view, getString(R.string.favorites_del_message))

        // remove the movie from the favorites.
        viewModel.favoritesRemoveMovie()

        //Log an analytics event
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
            "movie_id $id", title, "remove from Favorites")
    }

    /**
     * Works the same way as addRemoveFavorites but for the watch list: it reads inWatchList and
     * calls the view model's watch list methods.
     */
    private fun addRemoveWatchList(container: MovieData) {
        val view: View = view ?: return
        // add or remove a movie from the watch list database.
        val idMovie = container.movieId
        val title = container.title ?: ""
        if (!inWatchList) {
            //Movie was not found in the watch list
            ActivityUtils.showMessage(view, getString(R.string.watch_list_add_message))

            // Add the movie to the watch list in the database
            viewModel.watchListAddMovie()

            //Log an analytics event
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "movie_id $idMovie", title, "add to Watch List")
            return
        }
        //Movie was found so we remove it from the watch list
        ActivityUtils.showMessage(view, getString(R.string.watch_list_del_message))

        // remove the movie from the watch list.
        viewModel.watchListRemoveMovie()

        //Log an analytics event
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
            "movie_id $idMovie", title, "remove from Watch List")
    }

    /**
     * Called only from onDestroy; it removes the inflated review rows and asks the cast adapter to
     * drop its items.
     */
    private fun releaseMemory() {
        //Reviews list
        reviewList?.removeAllViews()

        //Release Bitmaps on the grid view
        if (gridview.adapter==null) return

        // The grid's adapter is only ever set in populateCastList, to an ImageAdapter, which is
        // what this cast expects.
        val adapter = gridview.adapter as ImageAdapter
        adapter.clearData()
    }

    /**
     * Runs when the fragment itself is destroyed, not on each view teardown, so rows and cast
     * items from a destroyed view stay until then.
     */
    override fun onDestroy() {
        releaseMemory()
        super.onDestroy()
    }

    /**
     * An empty list leaves the trailers button at its layout visibility; it is shown only once
     * trailers exist.
     */
    private fun showTrailersButton(trailers:ArrayList<TrailerData>) {
        if (trailers.isEmpty()) return

        val fragmentView = view ?: return

        // Each non-empty delivery replaces the click listener, so a tap always uses the most
        // recent trailer list.
        val buttonPlayTrailer: LinearLayout = fragmentView.findViewById(R.id.play_trailers)
        buttonPlayTrailer.visibility = View.VISIBLE
        // The shared model is filled before navigating so that the trailers screen finds the title
        // and list when it opens; movieTitle is read at tap time, not when the listener is set.
        buttonPlayTrailer.setOnClickListener { view: View? ->
            trailersViewModel.setTitle(movieTitle)
            trailersViewModel.setTrailerData(trailers)
            val directions : NavDirections = MovieFragmentDirections.actionMovieFragmentToTrailersFragment()
            val ctl = NavHostFragment.findNavController(this@MovieFragment)
            ActivityUtils.navigate(ctl,directions,null)
            //Log an analytics event
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "movie_id $movieID", movieTitle, "play Trailer")
        }
    }

    /**
     * Runs on every details delivery and rebuilds the image callback each time, so a fresh palette
     * listener is tied to the current title and rating views.
     */
    private fun populateDetails(container: MovieData) {
        val ctx: Context = context ?:return

        //Create image callback
        val listener: Palette.PaletteAsyncListener = ActivityUtils.definePaletteAsyncListener(
            ctx,title,textRating,rating,starRating)
        // The callback is passed only to the background image load in populateDetailsPoster.
        val callback: Callback = ActivityUtils.defineCallback(
            listener,backgroundPoster,moviePoster)

        populateDetailsTitle(container)

        populateDetailsPoster(container,callback)

        populateDetailsDateDurationRating(container)

        populateDetailsLanguage(container)

        populateDetailsGenres(container)

        populateDetailsCountries(container)

        populateDetailsProdCompanies(container)

        populateDetailsStatus(container)

        populateDetailsPlot(container)

        ActivityUtils.firebaseAnalyticsLogEventViewItem(analytics,"$movieID",
            container.title ?: "","Movies")
    }

    /**
     * Casts the host to MainActivity, so this screen requires that activity as its host.
     * movieTitle is reused by the trailer button and its analytics.
     */
    private fun populateDetailsTitle(container: MovieData) {
        //Title
        movieTitle = container.title ?: ""
        //Add a title to the Activity
        (activity as MainActivity).setActionBarTitle(movieTitle)
        title.text = movieTitle
    }

    /**
     * A missing path still builds a URL made of the base prefix alone; loadImage then receives
     * that URL together with its placeholder drawable.
     */
    private fun populateDetailsPoster(container: MovieData,callback:Callback) {
        //Movie Poster image
        var posterPath: String = container.posterPath ?: ""
        // The w342 size segment is used for the foreground poster and w500 for the background.
        posterPath = "https://image.tmdb.org/t/p/w342" + posterPath
        ActivityUtils.loadImage(posterPath, true, R.drawable.disk_reel, moviePoster, null)

        //Background Poster
        backgroundPosterPath=container.backgroundPath ?: ""
        // Retrieve the orientation of the device
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Background Poster image
        val backgroundPath: String = "https://image.tmdb.org/t/p/w500" + backgroundPosterPath
        // The boolean passed here depends on orientation, while the foreground poster load always
        // passes true.
        ActivityUtils.loadImage(backgroundPath,isLandscape, R.drawable.no_background_poster,backgroundPoster, callback)

    }

    /**
     * A blank or null year shows a fixed "no release date" string, but a missing duration hides
     * its view entirely, and a missing average leaves the rating text as it was.
     */
    private fun populateDetailsDateDurationRating(container: MovieData) {
        //Data text
        if (StringUtils.isNotBlank(container.year)) {
            movieDate.text = container.year
        } else {
            movieDate.setText(R.string.details_view_no_release_date)
        }

        //Duration text
        if (container.duration != null) {
            // Locale.ENGLISH keeps Western digits whatever the device locale is; for example, 120
            // becomes "120 " followed by the minutes resource string.
            movieDuration.text = String.format(Locale.ENGLISH, "%d %s",
                container.duration, getString(R.string.details_view_text_minutes))
        } else {
            movieDuration.visibility = View.GONE
        }

        //Average rating value
        val voteAverage: Double? = container.voteAverage
        if (voteAverage != null) {
            val divider: String  = getString(R.string.details_view_text_vote_average_divider)
            val count = container.voteCount
            // Built as average, divider resource, then " of " and the vote count; for example, 7.5
            // and 1200 give "7.5", the divider, and " of 1200".
            textRating.text = "$voteAverage$divider of $count"
        }
    }

    /**
     * Turns an ISO language code into a readable name in the device's default locale, falling back
     * to the raw code.
     */
    private fun populateDetailsLanguage(container: MovieData) {
        //Language original name
        var languageName: String
        if (container.originalLanguage == null) {
            textLanguage.visibility = View.GONE
        } else {
            languageName=""

        // Scans every available locale without stopping at the first match, so the name comes from
        // the last match; all locales that share a language code give the same display language.
        for (localeX in Locale.getAvailableLocales()) {
            if (localeX.language==container.originalLanguage) {
                languageName=localeX.displayLanguage
            }
        }

            // For example, "fr" usually maps to a display name, while a code that no locale on the
            // device matches is shown as given.
            if (languageName.isEmpty()) {
                textLanguage.text = container.originalLanguage
            } else {
                textLanguage.text = languageName
            }
            textLanguage.visibility = View.VISIBLE
        }
    }

    /**
     * The genre, country and company lists are asserted non-null; an empty list hides the view,
     * and a non-empty one becomes a single string through ActivityUtils.createListItems.
     */
    private fun populateDetailsGenres(container: MovieData) {
        //Genres
        if (container.genres!!.isEmpty()) {
            textGenres.visibility = View.GONE
        } else {
            textGenres.text = ActivityUtils.createListItems(container.genres!!)
            textGenres.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike genres and companies, the non-empty branch here sets only the text and does not
     * change visibility.
     */
    private fun populateDetailsCountries(container: MovieData) {
        //Countries
        if (container.originalCountries!!.isEmpty()) {
            textCountries.visibility = View.GONE
        } else {
            textCountries.text = ActivityUtils.createListItems(container.originalCountries!!)
        }
    }

    /**
     * Sets VISIBLE in its non-empty branch like genres, so the view reappears if an earlier
     * delivery hid it.
     */
    private fun populateDetailsProdCompanies(container: MovieData) {
        //Production Companies
        if (container.productionCompanies!!.isEmpty()) {
            textProdCompanies.visibility = View.GONE
        } else {
            textProdCompanies.text = ActivityUtils.createListItems(container.productionCompanies!!)
            textProdCompanies.visibility = View.VISIBLE
        }
    }

    /**
     * Handles status, budget, revenue, homepage, tagline and the IMDb link; each field's view is
     * hidden when it has no value.
     */
    private fun populateDetailsStatus(container: MovieData) {
        //Status
        if (container.status == null) {
            textStatus.visibility = View.GONE
        } else {
            textStatus.text = container.status
            textStatus.visibility = View.VISIBLE
        }

        //Budget
        val budgetValue = container.budget
        if (budgetValue != null) {
            // The raw number goes to the formatted resource string, so its presentation depends on
            // the resource's format specifier.
            budget.text = getString(R.string.details_budget_revenue,budgetValue)
        } else {
            budget.visibility = View.GONE
        }

        //Revenue
        val revenueValue = container.revenue
        if (revenueValue != null) {
            revenue.text = getString(R.string.details_budget_revenue,revenueValue)
        } else {
            revenue.visibility = View.GONE
        }

        //Home Page
        val homepageValue: String? = container.homepage
        // Only null hides the homepage; an empty string is shown as empty text.
        if (homepageValue != null) {
            homepage.text = container.homepage
        } else {
            homepage.visibility = View.GONE
        }

        //Tagline
        val taglineValue: String? = container.tagline
        // The tagline, unlike the homepage, is also hidden when it is the empty string.
        if (taglineValue == null || taglineValue.contentEquals("")) {
            tagline.visibility = View.GONE
        } else {
            tagline.text = getString(R.string.details_tagline,taglineValue)
        }

        //IMDb Id
        if ((container.imdbUri == null) || (container.imdbUri!!.isEmpty())) {
            textIMDbId.visibility = View.GONE
        } else {
            // The stored value is appended to a fixed title URL prefix, so it must be the bare
            // IMDb id.
            textIMDbId.text = "http://www.imdb.com/title/" + container.imdbUri
            textIMDbId.visibility = View.VISIBLE
        }
    }

    /**
     * isBlank treats null, empty and whitespace-only plots the same, showing a fixed "no
     * description" string.
     */
    private fun populateDetailsPlot(container: MovieData) {
        // PLOT or History of the movie
        if (StringUtils.isBlank(container.plot)) {
            moviePlot.setText(R.string.details_view_no_description)
        } else {
            moviePlot.text = container.plot
        }
    }

    /**
     * Builds one expandable row per review: a short view and a full view, only one of which is
     * shown at a time. Rows are appended to what the list already holds; only releaseMemory
     * removes them.
     */
    private fun populateReviewList(data: List<ReviewData>) {
        // get the review list view, if not found or empty we return immediately
        val reviewList = reviewList ?: return
        if (data.isEmpty()) {
            reviewList.visibility=View.GONE
            return
        }

        // for each data in the container, create a review view item
        for (container in data) {
            // Each row gets its own inflated layout so that its views and visibility state are
            // independent of the other rows.
            val view: View = layoutInflater.inflate(R.layout.movie_review_list_item, null)
            val author: TextView = view.findViewById(R.id.review_author)
            author.text = container.reviewAuthor
            val start: TextView = view.findViewById(R.id.review_content_start)
            val end: TextView = view.findViewById(R.id.review_content_end)
            author.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize)
            start.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize)
            end.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize)

            //Format the text to add attributes
            val textStart=StringBuilder()
            textStart.append(container.reviewContent)
            // Reviews over 72 characters get a cut-off first view. For example, a 100-character
            // review shows its first 72 characters plus "... show more" at first, then all 100
            // plus "... show less" when tapped.
            if (textStart.length>72) {
                val lengthEnd = textStart.length
                val text = (TextUtils.htmlEncode(textStart.substring(0, 72))
                        + " \n <font color=#FF8A80>... show more</font>")

                // The review text is escaped before HTML parsing, so characters such as < and &
                // in reviewContent are shown literally; only the added markers are markup.
                val spannedStart = HtmlCompat.fromHtml(text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY)

                // Since lengthEnd is the full length, this substring is the whole review, so the
                // expanded view holds the complete text.
                val content = textStart.substring(0, lengthEnd)
                val fontTag = "\n<font color=#FF8A80>... show less</font>"
                val textEnd = ("${TextUtils.htmlEncode(content)} $fontTag")
                val spannedEnd = HtmlCompat.fromHtml(textEnd,
                    HtmlCompat.FROM_HTML_MODE_LEGACY)

                start.text = spannedStart
                end.text = spannedEnd
            } else {
                // Short reviews show the same text in both views: the first plain, the second
                // followed by a colored end marker.
                start.text = textStart
                val fontTag = "\n<font color=#FF8A80> the end!</font>"
                val textEnd = (TextUtils.htmlEncode(textStart.toString()) + fontTag)
                end.text = HtmlCompat.fromHtml(textEnd, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // Every row starts collapsed, whatever its length.
            start.visibility = View.VISIBLE
            end.visibility = View.GONE
            reviewList.addView(view)
            // The listener looks up both text views from the tapped layout, so each row toggles
            // only its own pair.
            view.setOnClickListener { layout ->
                val firstText: TextView = layout.findViewById(R.id.review_content_start)
                val secondText: TextView = layout.findViewById(R.id.review_content_end)

                // Each review keeps its own state: a tap shows the text that is hidden now.
                if (secondText.visibility != View.VISIBLE) {
                    secondText.visibility = View.VISIBLE
                    firstText.visibility = View.GONE
                } else {
                    firstText.visibility = View.VISIBLE
                    secondText.visibility = View.GONE
                }
            }
        }
        reviewList.visibility = View.VISIBLE
    }

    /**
     * An empty cast hides the grid; otherwise a new adapter replaces any earlier one and the grid
     * is shown.
     */
    private fun populateCastList(data: List<CastData>) {
        //Hide if no Cast
        if (data.isEmpty()) {
            gridview.visibility=View.GONE
            return
        }
        //Check for valid context
        val ctx = context ?: return

        //Get the maximum number of items to display
        val maxItemsView = ActivityUtils.getPreferenceMaxCastItems(ctx)

        // Add items to the Cast Image Adapter
        var counter = 0
        // Sums the values that adapter.add returns, used only to decide whether to notify the
        // adapter.
        var imagesCount = 0
        val adapter = ImageAdapter(ctx, CAST_IMAGE, this, "Movie")
        for (cast in data) {
            // Stops once maxItemsView entries are added; for example, a preference of 6 with 20
            // cast members adds 6. A value of 0 adds none and still shows the grid, and a negative
            // value never matches, so every entry is added.
            if (counter == maxItemsView) break
            counter += 1
            // Each item carries the movie's background path from the last details delivery
            // alongside the cast member's own fields.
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

        // Notify to the adapter data will be added
        if (imagesCount != 0) {
            // Notification happens before the adapter is attached to the grid.
            adapter.notifyDataSetChanged()
        }

        //Set adapter to grid view
        gridview.adapter = adapter
        // VISIBLE is set each time so that an earlier empty delivery that hid the grid is undone.
        gridview.visibility=View.VISIBLE
    }

    /**
     * Starts the tour only when readArguments allowed it, pointing first at the genre view; each
     * later tap moves through onClickDemo.
     */
    private fun defineDemoMode(isActive:Boolean, view: View) {
        if (!isActive) return

        // Advances only while the fragment is added and its activity is not finishing, so a tap
        // during teardown does not touch views or resources.
        val listener = View.OnClickListener {
            if (isAdded) {
                if (!(context as Activity).isFinishing) {
                    onClickDemo(view)
                }
            }
        }

        // The overlay is built on the hosting activity, so it covers the whole screen, not just
        // this fragment's view.
        showcaseView =
            ShowcaseView.Builder((activity as Activity))
                .withMaterialShowcase()
                .setTarget(ViewTarget(view.findViewById(R.id.genre)))
                .setContentTitle(getString(R.string.details))
                .setContentText(getString(R.string.genre))
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.view_custom_button)
                .setOnClickListener(listener)
                .build()
        // The button keeps this label until step 14 replaces it.
        showcaseView.setButtonText(getString(R.string.next))
    }

    /**
     * Each tap shows the step at counter and then increments it; once demo is false, taps return
     * before counting.
     */
    private fun onClickDemo(view: View) {
        if (!demo)
            return
        // Steps 0 to 14 each scroll to a section and move the highlight there; step 15 closes the
        // tour. The title stays "details" until step 11 changes it.
        when (counter) {
            // Focusing the cast title first scrolls the view down before it settles on the
            // countries line, which sits near it.
            0 -> {
                // Countries
                val castTitle = view.findViewById<View>(R.id.cast_title)
                    scrollView.requestChildFocus(castTitle, castTitle)
                val target = view.findViewById<View>(R.id.countries)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.countries))
            }
            1 -> {
                // Duration
                val target = view.findViewById<View>(R.id.movie_duration)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.movie_duration))
            }
            2 -> {
                // Language
                val target = view.findViewById<View>(R.id.text_language)
                    scrollView.requestChildFocus(target, target)
                    showcaseView.setShowcase(ViewTarget(target), true)
                    showcaseView.setContentText(getString(R.string.languages))
            }
            3 -> {
                // Date
                val target = view.findViewById<View>(R.id.movie_date)
                    scrollView.requestChildFocus(target, target)
                    showcaseView.setShowcase(ViewTarget(target), true)
                    showcaseView.setContentText(getString(R.string.release_date))
            }
            4 -> {
                // Status
                val target = view.findViewById<View>(R.id.status)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.status))
            }
            5 -> {
                // Budget
                val target = view.findViewById<View>(R.id.budget)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.budget))
            }
            6 -> {
                // Revenue
                val target = view.findViewById<View>(R.id.revenue)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.revenue))
            }
            7 -> {
                // Homepage
                val target = view.findViewById<View>(R.id.homepage)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.homepage))
            }
            8 -> {
                // Production
                val target = view.findViewById<View>(R.id.prod_companies)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.production_companies))
            }
            9 -> {
                // Tagline
                val target = view.findViewById<View>(R.id.tagline)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.tagline))
            }
            10 -> {
                // Plot
                val target = view.findViewById<View>(R.id.movie_plot)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentText(getString(R.string.history))
            }
            11 -> {
                // Cast
                val target = view.findViewById<GridView>(R.id.cast_data)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                // From here on each step sets its own title, since it no longer describes a detail
                // line.
                showcaseView.setContentTitle(getString(R.string.cast))
                showcaseView.setContentText(getString(R.string.name_role))
            }
            12 -> {
                // Reviews
                val target = view.findViewById<LinearLayout>(R.id.movie_reviews)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentTitle(getString(R.string.reviews))
                showcaseView.setContentText("")
            }
            13 -> {
                // Rating
                val target = view.findViewById<View>(R.id.text_rating)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentTitle(getString(R.string.rating_title))
                showcaseView.setContentText(getString(R.string.score_description))
            }
            14 -> {
                // Watch Trailers
                val target = view.findViewById<View>(R.id.trailers_title)
                    scrollView.requestChildFocus(target, target)
                showcaseView.setShowcase(ViewTarget(target), true)
                showcaseView.setContentTitle(getString(R.string.trailers))
                showcaseView.setContentText("")
                // The last highlight changes the button label to mark that the next tap ends the
                // tour.
                showcaseView.setButtonText(getString(R.string.got_it))
            }
            // Hides the overlay and clears demo, so later taps return early and the counter stops
            // at 16.
            15 -> {
                showcaseView.hide()
                demo = false
            }
        }
        // Once counter is above 0, readArguments no longer enables the tour, even if the arguments
        // ask for it.
        counter++
    }
}
