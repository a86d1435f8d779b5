/*
 * Shows the watchlist screen, with one list of movies and one of TV shows. Both lists are fed by a
 * view model built on the content resolver. The layout is inflated in onCreateView, and
 * initializeView then gets the view model, wires the adapters and header buttons, hides the people
 * section, starts observing the data and shows the error view when there is no connection. Once
 * the view exists, onViewCreated registers a top menu whose search item navigates to the search
 * screen. The two header buttons open the movies or TV shows pages through onClick.
 */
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.SummaryMovieAdapter
import com.renlanex.android.movieguide.adapters.SummaryTVShowAdapter
import com.renlanex.android.movieguide.databinding.FragmentWatchlistBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.WatchlistViewModel
import com.renlanex.android.movieguide.viewmodels.WatchlistViewModelFactory

/**
 * The fragment is its own click listener, so both header buttons are sent to the single onClick
 * dispatcher, which picks the action by view id.
 */
class WatchlistFragment : Fragment(), View.OnClickListener {
    private val TAG = "WatchlistFragment"
    /**
     * Assigned in initializeView before subscribeToModel reads it; any path that skips
     * initializeView leaves this uninitialized, and a later access would throw.
     */
    private lateinit var viewModel: WatchlistViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with attachToParent set to false because the fragment manager
        // attaches the returned root itself.
        val binding = FragmentWatchlistBinding.inflate(inflater, container, false)

        // Check we have a context. If not exit the function:
        val context = context ?: return binding.root

        // Everything below assumes a non-null context, so the screen setup and the analytics event
        // run only when the fragment is attached.
        val view = binding.root
        initializeView(context, view)

        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Log selection event:
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            firebaseAnalytics, "Watchlist", "Watchlist", "page"
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is registered against the view lifecycle, so it is tied to this view and not to
        // the fragment instance.
        defineMenuOptions()
    }

    private fun initializeView(context: Context, view: View) {
        val contentResolver = context.contentResolver

        // Getting the view model backed by the database. Local in this case.
        val factory = WatchlistViewModelFactory(contentResolver)
        // The provider is scoped to this fragment, so the same view model is returned across view
        // recreation. The factory is needed because the model's constructor takes the content
        // resolver.
        this.viewModel =
            ViewModelProvider(this, factory).get(WatchlistViewModel::class.java)

        // Get the desired text size from preferences:
        val fontSizePreference = ActivityUtils.getPreferenceFontSize(context)
        // Both adapters get the same "Watchlist" label and the font size from preferences, so the
        // two lists render text alike.
        val adapterMovies = SummaryMovieAdapter(
            "Watchlist", fontSizePreference
        )
        val adapterTVShows = SummaryTVShowAdapter(
            "Watchlist", fontSizePreference
        )

        val recyclerMovies = view.findViewById<RecyclerView>(R.id.recycler_movies)
        recyclerMovies.setAdapter(adapterMovies)
        val recyclerTVShows = view.findViewById<RecyclerView>(R.id.recycler_tv_shows)
        recyclerTVShows.setAdapter(adapterTVShows)

        // These LinearLayouts act as section header buttons; onClick tells them apart by their ids
        // home_on_tv and home_in_theaters.
        val buttonOnTV = view.findViewById<LinearLayout>(R.id.home_on_tv)
        buttonOnTV.setOnClickListener(this)
        val buttonInTheaters = view.findViewById<LinearLayout>(R.id.home_in_theaters)
        buttonInTheaters.setOnClickListener(this)

        // Loading progress-bars:
        val progressBarMovies = view.findViewById<ProgressBar>(R.id.progress_bar_movies)
        val progressBarTV = view.findViewById<ProgressBar>(R.id.progress_bar_tv)

        // Each bar stays visible until the first emission of its own observer in subscribeToModel.
        progressBarMovies.setVisibility(View.VISIBLE)
        progressBarTV.setVisibility(View.VISIBLE)

        // Remove the people view:
        val buttonPeople = view.findViewById<LinearLayout>(R.id.home_people)
        // The people header, list and progress bar are hidden together so that no empty people
        // section is left showing.
        buttonPeople.setVisibility(View.GONE)
        val recyclerPeople = view.findViewById<RecyclerView>(R.id.recycler_people)
        recyclerPeople.setVisibility(View.GONE)
        val progressBarPeople = view.findViewById<ProgressBar>(R.id.progress_bar_people)
        progressBarPeople.setVisibility(View.GONE)

        // Subscribing to data changes in the entries:
        subscribeToModel(adapterMovies, adapterTVShows, progressBarMovies, progressBarTV)

        // Check if error view needs to be displayed:
        val errorView = view.findViewById<CustomErrorView>(R.id.error)
        // Runs after the subscription, so the lists are still observed when offline; the error
        // view is only shown on top.
        checkInternet(errorView)
    }

    /**
     * Observes the watchlist movies and TV shows and feeds them to the adapters.
     */
    private fun subscribeToModel(
        adapterMovies: SummaryMovieAdapter,
        adapterTVShows: SummaryTVShowAdapter,
        progressBarMovies: ProgressBar,
        progressBarTv: ProgressBar
    ) {
        // Update the list when the data changes
        viewModel.getMovies().observe(viewLifecycleOwner, Observer { movies ->
            if (movies != null) {
                // A null emission leaves the adapter's current list untouched, but the progress
                // bar below is still hidden.
                adapterMovies.submitList(movies)
            }

            // Stop displaying progress bar after delivering the baseEntries just fetched:
            progressBarMovies.visibility = View.GONE
        })
        // The TV show observer is independent of the movie one, so each progress bar hides when
        // its own data first arrives, in either order.
        viewModel.getTVShows().observe(viewLifecycleOwner, Observer { tvShows ->
            if (tvShows != null) {
                adapterTVShows.submitList(tvShows)
            }

            // Stop displaying progress bar after delivering the baseEntries just fetched:
            progressBarTv.visibility = View.GONE
        })
    }

    /**
     * Just a check for the internet connection.
     */
    private fun checkInternet(errorView: CustomErrorView) {
        // The activity null check comes first because requireActivity throws when the fragment is
        // detached.
        if (activity != null && !FragmentUtils.checkInternetConnection(requireActivity())) {
            // The string resource is wrapped in a Throwable so that onLoadFailed and
            // CustomErrorView take it through the same error path.
            onLoadFailed(errorView, Throwable(getString(R.string.network_not_available_message)))
        }
    }

    /**
     * Displays a failure message.
     * It passes the information about the error to the custom view for an appropriate
     * error message display.
     */
    private fun onLoadFailed(errorView: CustomErrorView, error: Throwable) {
        // The error is set before the view becomes visible, so the view is shown with its message
        // already in place.
        errorView.setError(error)
        errorView.visibility = View.VISIBLE
    }

    /**
     * Handling the creation of the top menu.
     */
    private fun defineMenuOptions() {
        // Passing viewLifecycleOwner with RESUMED adds the menu when the view resumes and removes
        // it when it drops below that state, so the items are not added twice.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                handleMenuItemSelected(item.itemId)
                // Returns true even for ids that handleMenuItemSelected ignores, which marks every
                // item as consumed by this provider.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleMenuItemSelected(itemId: Int) {
        // Only action_search is handled; any other item id falls through without effect.
        when (itemId) {
            R.id.action_search -> {
                launchSearch()
            }
        }
    }

    /**
     * Launching the search.
     */
    private fun launchSearch() {
        val navigationController = NavHostFragment.findNavController(this@WatchlistFragment)
        // A global action is used here, so the search screen is reached without an action defined
        // from the watchlist.
        val directions: NavDirections =
            SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navigationController, directions, null)
    }

    /**
     * Open the Movies or TV Shows pages:
     */
    override fun onClick(view: View) {
        // Only the two header layouts registered in initializeView are matched; clicks from any
        // other view do nothing.
        when (view.id) {
            R.id.home_on_tv -> {
                val directions: NavDirections =
                    WatchlistFragmentDirections.actionWatchlistFragmentToTvShowsFragment()
                val navigationController = NavHostFragment.findNavController(this)
                ActivityUtils.navigate(navigationController, directions, null)
            }
            R.id.home_in_theaters -> {
                val directions: NavDirections =
                    WatchlistFragmentDirections.actionWatchlistFragmentToMoviesFragment()
                val navigationController = NavHostFragment.findNavController(this)
                ActivityUtils.navigate(navigationController, directions, null)
            }
        }
    }
}
