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
import com.renlanex.android.movieguide.databinding.FragmentFavoritesBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.FavoritesViewModel
import com.renlanex.android.movieguide.viewmodels.FavoritesViewModelFactory

/**
 * Displays the [Fragment] with the list of the favorite movies, TV shows and people.
 */
class FavoritesFragment : Fragment(), View.OnClickListener {

    private lateinit var viewModel: FavoritesViewModel
    private val TAG: String = "FavoritesFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        // Without a context the inflated layout is returned as is. No ViewModel, adapters,
        // observers, error check or analytics event are set up, though the menu is still added in
        // onViewCreated.
        val context = context ?: return binding.getRoot()

        val view = binding.getRoot()
        initializeView(context, view)

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defineMenuOptions()
    }

    /**
     * Initializes the view and sets up the adapters and listeners.
     */
    private fun initializeView(context: Context, rootView: View) {
        // Get a reference to the ViewModel associated with this fragment
        val contentResolver = context.getContentResolver()
        val factory = FavoritesViewModelFactory(contentResolver)
        // Scoped to this fragment, so the same ViewModel survives configuration changes. The
        // factory is only used when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(FavoritesViewModel::class.java)

        // Get the font size preference.
        val fontSize = ActivityUtils.getPreferenceFontSize(context)

        // Create the adapters for the recycler views.
        val movieAdapter = SummaryMovieAdapter("Favorites", fontSize)
        val tvShowAdapter = SummaryTVShowAdapter("Favorites", fontSize)
        val personAdapter = SummaryPersonAdapter("Favorites", fontSize)

        val recyclerMovies = rootView.findViewById<RecyclerView>(R.id.recycler_movies)
        recyclerMovies.adapter = movieAdapter

        val recyclerTVShows = rootView.findViewById<RecyclerView>(R.id.recycler_tv_shows)
        recyclerTVShows.adapter = tvShowAdapter

        val recyclerPeople = rootView.findViewById<RecyclerView>(R.id.recycler_people)
        recyclerPeople.adapter = personAdapter

        // Set the click listeners for the three main actions.
        rootView.findViewById<LinearLayout>(R.id.home_people).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.home_in_theaters).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.home_on_tv).setOnClickListener(this)

        // Displays the progress bars while waiting to retrieve data.
        val movieProgressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_movies)
        val tvProgressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_tv)
        val peopleProgressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_people)

        // Shown before subscribing, so each bar stays visible until its observer receives a first
        // value.
        movieProgressBar.visibility = View.VISIBLE
        tvProgressBar.visibility = View.VISIBLE
        peopleProgressBar.visibility = View.VISIBLE

        // Subscribes this [Fragment] to the model in order to notify the changes in the data.
        subscribeToModel(movieAdapter, tvShowAdapter, personAdapter, movieProgressBar,
            tvProgressBar, peopleProgressBar)

        // Check if there is internet when this fragment starts.
        val errorView = rootView.findViewById<CustomErrorView>(R.id.error)
        checkInternet(errorView)

        // Obtain the Firebase Analytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val screenName = "Favorites"
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(firebaseAnalytics, screenName, screenName, "page")
    }

    /**
     * Subscribes the adapters to the model in order to update the lists when the data changes,
     * hiding each progress bar once its data arrives.
     */
    private fun subscribeToModel(
        movieAdapter: SummaryMovieAdapter,
        tvShowAdapter: SummaryTVShowAdapter,
        personAdapter: SummaryPersonAdapter,
        movieProgressBar: ProgressBar,
        tvProgressBar: ProgressBar,
        peopleProgressBar: ProgressBar
    ) {
        // Create the observers which updates the UI accordingly.
        viewModel.getMovies().observe(viewLifecycleOwner) { tmdbMovies ->
            if (tmdbMovies != null) {
                movieAdapter.submitList(tmdbMovies)
            }
            // Hidden even when the value is null. In that case the adapter keeps whatever list it
            // already had.
            movieProgressBar.visibility = View.GONE
        }
        viewModel.getTVShows().observe(viewLifecycleOwner) { tmdbTVShows ->
            if (tmdbTVShows != null) {
                tvShowAdapter.submitList(tmdbTVShows)
            }
            tvProgressBar.visibility = View.GONE
        }
        viewModel.getPeople().observe(viewLifecycleOwner) { tmdbPeople ->
            if (tmdbPeople != null) {
                personAdapter.submitList(tmdbPeople)
            }
            peopleProgressBar.visibility = View.GONE
        }
    }

    /**
     * Checks if there is internet connection. If not, it shows an error message.
     */
    private fun checkInternet(errorView: CustomErrorView) {
        // Skipped when the fragment is not attached to an activity. The check runs once, when the
        // view is built, and nothing here hides the error view again.
        val activity = activity
        if (activity != null) {
            val hasInternetConnection = FragmentUtils.checkInternetConnection(activity)
            if (!hasInternetConnection) {
                onLoadFailed(errorView, Throwable(getString(R.string.network_not_available_message)))
            }
        }
    }

    /**
     * When the service cannot be loaded because of connectivity problems, this error is shown
     * in the view.
     */
    private fun onLoadFailed(errorView: CustomErrorView, throwable: Throwable) {
        errorView.setError(throwable)
        errorView.visibility = View.VISIBLE
    }

    /**
     * Defines what happens when one of the menu items is clicked.
     */
    private fun defineMenuOptions() {
        val activity = requireActivity()
        // Tied to viewLifecycleOwner at RESUMED, so the items appear only while this view is
        // resumed. The provider is dropped when the view is destroyed, so rebuilding the view does
        // not stack duplicate menu entries.
        activity.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menuInflater.inflate(R.menu.menu_main, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle the menu selection
                    handleMenuItemSelected(menuItem.itemId)
                    // Returns true for every item, so any selection counts as handled even when
                    // handleMenuItemSelected ignores its id.
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Handles the menu options to be selected.
     */
    private fun handleMenuItemSelected(id: Int) {
        when (id) {
            R.id.action_search -> launchSearch()
        }
    }

    private fun launchSearch() {
        val controller = NavHostFragment.findNavController(this@FavoritesFragment)
        // A global action, so it does not depend on an action declared for this fragment.
        val action = SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(controller, action, null)
    }

    /**
     * Only the three home_* layouts register this listener. Any other id matches no branch and
     * does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.home_people -> {
                // Each branch looks up the controller from this fragment at click time rather than
                // caching it, so it uses the NavController of the current host.
                val action = FavoritesFragmentDirections.actionFavoritesFragmentToPeopleFragment()
                val controller = NavHostFragment.findNavController(this@FavoritesFragment)
                ActivityUtils.navigate(controller, action, null)
            }
            R.id.home_in_theaters -> {
                val action = FavoritesFragmentDirections.actionFavoritesFragmentToMoviesFragment()
                val controller = NavHostFragment.findNavController(this@FavoritesFragment)
                ActivityUtils.navigate(controller, action, null)
            }
            R.id.home_on_tv -> {
                val action = FavoritesFragmentDirections.actionFavoritesFragmentToTvShowsFragment()
                val controller = NavHostFragment.findNavController(this@FavoritesFragment)
                ActivityUtils.navigate(controller, action, null)
            }
        }
    }
}
