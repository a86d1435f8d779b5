package com.renlanex.android.movieguide.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.SummaryMovieAdapter
import com.renlanex.android.movieguide.adapters.SummaryPersonAdapter
import com.renlanex.android.movieguide.adapters.SummaryTVShowAdapter
import com.renlanex.android.movieguide.databinding.FragmentHomeBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.HomeViewModel
import com.renlanex.android.movieguide.viewmodels.HomeViewModelFactory

class HomeFragment : Fragment() , View.OnClickListener {
    //The ViewModel for this screen
    private lateinit var viewModel: HomeViewModel
    private val TAG = HomeFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        // When the fragment is not attached, context is null. The bare layout is returned with no
        // adapters, observers or analytics event.
        val context = context ?: return binding.root
        initializeView(context, binding.root)

        // Send event to Firebase Analytics.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // onCreateView runs again each time the view is rebuilt, for example on return from the
        // back stack, so this event is logged once per view creation.
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(firebaseAnalytics,
            "Home", "Home", "page")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defineMenuOptions()
    }

    /**
     * Initialize all the adapters, the recycler views and the onclick listeners.
     */
    private fun initializeView(context: Context, rootView: View) {
        //Language
        val language = ActivityUtils.getPreferenceQueryLanguage(context)
        //API Token
        val apiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)
        //Retrieve or build the ViewModel for this screen.
        val factory = HomeViewModelFactory(apiToken, language)
        // The provider is scoped to this fragment and reuses an existing HomeViewModel across
        // configuration changes. The factory, with its token and language, is used only when no
        // instance exists yet, so a language change is not applied until the fragment is
        // recreated.
        viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        //Font size of the posters
        val fontSize = ActivityUtils.getPreferenceFontSize(context)
        // Initialize the adapters and RecyclerViews
        val moviesAdapter = SummaryMovieAdapter("Home", fontSize)
        val tvShowsAdapter = SummaryTVShowAdapter("Home", fontSize)
        val peopleAdapter = SummaryPersonAdapter("Home", fontSize)
        val recyclerViewMovies: RecyclerView = rootView.findViewById(R.id.recycler_movies)
        recyclerViewMovies.adapter = moviesAdapter
        val recyclerViewTVShows: RecyclerView = rootView.findViewById(R.id.recycler_tv_shows)
        recyclerViewTVShows.adapter = tvShowsAdapter
        val recyclerViewPeople: RecyclerView = rootView.findViewById(R.id.recycler_people)
        recyclerViewPeople.adapter = peopleAdapter

        // On-click listeners.
        rootView.findViewById<LinearLayout>(R.id.home_people).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.home_in_theaters).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.home_on_tv).setOnClickListener(this)

        // Set progress bars visible.
        val progressBarMovies = rootView.findViewById<ProgressBar>(R.id.progress_bar_movies)
        val progressBarTV = rootView.findViewById<ProgressBar>(R.id.progress_bar_tv)
        val progressBarPeople = rootView.findViewById<ProgressBar>(R.id.progress_bar_people)
        // Each bar stays visible until its own LiveData first emits. The three sections load
        // independently.
        progressBarMovies.visibility = View.VISIBLE
        progressBarTV.visibility = View.VISIBLE
        progressBarPeople.visibility = View.VISIBLE

        //Subscribe to the view model live data.
        subscribeToModel(moviesAdapter,tvShowsAdapter,
            peopleAdapter, progressBarMovies, progressBarTV, progressBarPeople)

        //Check for network availability.
        checkInternet(rootView.findViewById(R.id.error))
    }

    /**
     * Subscribe to the viewmodel live data to update the adapters.
     */
    private fun subscribeToModel(adapterMovies: SummaryMovieAdapter,
                                 adapterTVShows: SummaryTVShowAdapter,
                                 adapterPeople: SummaryPersonAdapter,
                                 progressBarMovies: ProgressBar,
                                 progressBarTV: ProgressBar,
                                 progressBarPeople: ProgressBar) {
        // Observe the live data for movies.
        viewModel.getMovies().observe(viewLifecycleOwner) { items ->
            items?.let { adapterMovies.submitList(it) }
            // The bar is hidden even when the emitted list is null. A null result ends loading and
            // leaves the adapter's current list in place.
            progressBarMovies.visibility = View.GONE
        }
        // Observe the live data for TVShows.
        viewModel.getTVShows().observe(viewLifecycleOwner) { items ->
            items?.let { adapterTVShows.submitList(it) }
            progressBarTV.visibility = View.GONE
        }
        // Observe the live data for People.
        viewModel.getPeople().observe(viewLifecycleOwner) { items ->
            items?.let { adapterPeople.submitList(it) }
            progressBarPeople.visibility = View.GONE
        }
    }

    /**
     * Check for network availability.
     */
    private fun checkInternet(errorView: CustomErrorView) {
        // Without an activity the check is skipped and the error view stays hidden. The check runs
        // only once, when the view is created.
        activity?.let { activity ->
            if (!FragmentUtils.checkInternetConnection(activity)) {
                // The error view is shown alongside the sections. Observers and progress bars are
                // left as they are.
                onLoadFailed(errorView,
                    Throwable(getString(R.string.network_not_available_message)))
            }
        }
    }

    /**
     * Shows the error view with the given error.
     */
    private fun onLoadFailed(errorView: CustomErrorView, t: Throwable) {
        errorView.setError(t)
        errorView.visibility = View.VISIBLE
    }

    /**
     * In this fragment we use the lifecycle event Lifecycle.State.RESUMED to inflate the menu.
     */
    private fun defineMenuOptions() {
        // requireActivity throws if the fragment is detached. onViewCreated guarantees an attached
        // host.
        val menuHost: MenuHost = requireActivity()

        // Add menu items without using the Fragment Menu APIs
        // Note how we can tie the MenuProvider to the viewLifecycleOwner
        // and an optional Lifecycle.State (here, RESUMED) to indicate when
        // the menu should be visible
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Validate and handle the selected menu item
                handleMenuItemSelected(menuItem.itemId)
                // Every item is reported as handled, including ones this fragment ignores, so a
                // selection is treated as consumed here.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Action for the 'Search' option menu.
     */
    private fun handleMenuItemSelected (menuItemId: Int) {
        // Only the search item triggers an action. Other ids fall through with no effect.
        when (menuItemId) {
            R.id.action_search -> launchSearch()
            else -> return
        }
    }

    private fun launchSearch() {
        // findNavController throws if this fragment is not hosted inside a NavHostFragment.
        val navController = NavHostFragment.findNavController(this)
        val direction =
            SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navController, direction, null)
    }

    /**
     * This is the on click handler for selecting an option on the Home screen.
     */
    override fun onClick(view: View) {
        // Only the three layouts registered in initializeView send clicks here, and other ids are
        // ignored.
        when (view.id) {
            R.id.home_people -> {
                // Navigate to the people screen.
                val navController = NavHostFragment.findNavController(this)
                val direction =
                    HomeFragmentDirections.actionHomeFragmentToPeopleFragment()
                ActivityUtils.navigate(navController, direction, null)
            }

            R.id.home_in_theaters -> {
                // Navigate to the movies screen.
                val direction =
                    HomeFragmentDirections.actionHomeFragmentToMoviesFragment()
                val navController = NavHostFragment.findNavController(this)
                ActivityUtils.navigate(navController, direction, null)
            }

            R.id.home_on_tv -> {
                // Navigate to the TV Shows screen.
                val direction =
                    HomeFragmentDirections.actionHomeFragmentToTvShowsFragment()
                val navController = NavHostFragment.findNavController(this)
                ActivityUtils.navigate(navController, direction, null)
            }
        }
    }
}
