/*
 * Shows the user's history as three lists of movies, TV shows and people, and offers shortcuts to
 * the full lists and to search. onCreateView builds the view model from the content resolver,
 * attaches one adapter per RecyclerView, shows the three progress bars and subscribes to the view
 * model's three LiveData sources. Each observer fills its adapter and hides its own bar. A missing
 * network only shows the error view and does not stop the lists from loading. onViewCreated then
 * adds a search menu that lives as long as the view.
 */
package com.renlanex.android.movieguide.ui

import android.content.ContentResolver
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
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.SummaryMovieAdapter
import com.renlanex.android.movieguide.adapters.SummaryPersonAdapter
import com.renlanex.android.movieguide.adapters.SummaryTVShowAdapter
import com.renlanex.android.movieguide.databinding.FragmentHistoryBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.ActivityUtils.getPreferenceFontSize
import com.renlanex.android.movieguide.utils.ActivityUtils.navigate
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils.checkInternetConnection
import com.renlanex.android.movieguide.viewmodels.HistoryViewModel
import com.renlanex.android.movieguide.viewmodels.HistoryViewModelFactory

/**
 * History Fragment
 */
class HistoryFragment : Fragment(), View.OnClickListener {

    private val TAG = "HistoryFragment"
    /**
     * This is assigned in initializeView, and subscribeToModel reads it, so the assignment must
     * come first or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflating with data binding
        val binding: FragmentHistoryBinding = FragmentHistoryBinding
                .inflate(inflater, container, false)
        // Without a context, return the view uninitialized
        val context = context ?: return binding.root
        // Initialize the UI
        initializeView(context, binding.root)
        // Firebase
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(mFirebaseAnalytics, "History",
                "History", "page")
        // Return
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Application topBar
        defineMenuOptions()
    }

    private fun initializeView(context: Context, view: View) {
        // ViewModel
        val contentResolver: ContentResolver = context.contentResolver
        val viewModelFactory = HistoryViewModelFactory(contentResolver)
        // The provider scopes the view model to this fragment, so the same instance, and its
        // loaded lists, is returned again after a configuration change; the factory supplies the
        // content resolver it needs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HistoryViewModel::class.java)

        // The font size is read once and given to all three adapters together with the same
        // "History" label, so a later preference change only applies when the view is rebuilt.
        val fontSize = getPreferenceFontSize(context)
        // Adapters
        val moviesAdapter = SummaryMovieAdapter("History", fontSize)
        val tvShowsAdapter = SummaryTVShowAdapter("History", fontSize)
        val peopleAdapter = SummaryPersonAdapter("History", fontSize)
        // Attach the adapters to the lists
        view.findViewById<RecyclerView>(R.id.recycler_movies).apply {
            adapter = moviesAdapter
        }
        view.findViewById<RecyclerView>(R.id.recycler_tv_shows).apply {
            adapter = tvShowsAdapter
        }
        view.findViewById<RecyclerView>(R.id.recycler_people).apply {
            adapter = peopleAdapter
        }
        // On Click listeners
        view.findViewById<LinearLayout>(R.id.home_people).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.home_in_theaters).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.home_on_tv).setOnClickListener(this)
        // Show progress while the lists load
        val progressBarMovies = view.findViewById<ProgressBar>(R.id.progress_bar_movies)
        val progressBarTV = view.findViewById<ProgressBar>(R.id.progress_bar_tv)
        val progressBarPeople = view.findViewById<ProgressBar>(R.id.progress_bar_people)
        // The bars are made visible before the observers are attached, so each bar stays up until
        // its own list first emits.
        progressBarMovies.visibility = View.VISIBLE
        progressBarTV.visibility = View.VISIBLE
        progressBarPeople.visibility = View.VISIBLE
        // Subscribe to viewModel
        subscribeToModel(moviesAdapter, tvShowsAdapter, peopleAdapter, progressBarMovies,
                progressBarTV, progressBarPeople)
        // Check for internet connection
        val errorView = view.findViewById<CustomErrorView>(R.id.error)
        // The check runs after the subscriptions, so when offline the error view is shown on top
        // while any stored history can still appear.
        checkInternet(errorView)
    }

    private fun subscribeToModel(
        moviesAdapter: SummaryMovieAdapter,
        tvShowsAdapter: SummaryTVShowAdapter,
        peopleAdapter: SummaryPersonAdapter,
        progressBarMovies: ProgressBar,
        progressBarTV: ProgressBar,
        progressBarPeople: ProgressBar
    ) {
        // Movies summary list
        viewModel.getMovies().observe(viewLifecycleOwner, {
            // A null value leaves the adapter's current list in place, but the bar below is hidden
            // anyway, so a null emission ends the loading state just as a real list does.
            it?.let {
                moviesAdapter.submitList(it)
            }
            progressBarMovies.visibility = View.GONE
        })
        // TV Shows summary list
        viewModel.getTVShows().observe(viewLifecycleOwner, {
            it?.let {
                tvShowsAdapter.submitList(it)
            }
            progressBarTV.visibility = View.GONE
        })
        // People summary list
        viewModel.getPeople().observe(viewLifecycleOwner, {
            it?.let {
                peopleAdapter.submitList(it)
            }
            progressBarPeople.visibility = View.GONE
        })
    }

    private fun checkInternet(errorView: CustomErrorView) {
        // Without an attached activity the check is skipped and no error is shown.
        val activity = activity ?: return
        if (!checkInternetConnection(activity)) {
            onLoadFailed(errorView,
                    Throwable(getString(R.string.network_not_available_message)))
        }
    }

    private fun onLoadFailed(errorView: CustomErrorView, t: Throwable) {
        errorView.setError(t)
        errorView.visibility = View.VISIBLE
    }

    private fun defineMenuOptions() {
        // Add the menu provider, bound to the view lifecycle
        requireActivity().addMenuProvider(
                object: MenuProvider {

                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        // Find and inflate the defined menu
                        menuInflater.inflate(R.menu.menu_main, menu)
                    }

                    override fun onMenuItemSelected(item: MenuItem): Boolean {
                        // Handle menu item selection
                        handleMenuItemSelected(item.itemId)
                        // Every selected item is reported as handled, including ids other than
                        // search, so the selection is not passed on to other handlers.
                        return true
                    }
                }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    private fun handleMenuItemSelected(itemId: Int) {
        // Only the search item has an effect; other ids are ignored here.
        if (itemId == R.id.action_search) {
            launchSearch()
        }
    }

    private fun launchSearch() {
        // Navigate to the search screen
        val navController = findNavController(this)
        val action = SearchFragmentDirections.actionGlobalSearchFragment()
        navigate(navController, action, null)
    }

    /**
     * OnClickListener that navigates to the movies, TV shows or people lists.
     */
    override fun onClick(view: View) {
        // The action is assigned separately in each branch, and a view id that matches none of the
        // three does nothing.
        val action: NavDirections
        when (view.id) {
            R.id.home_people-> {
                // Navigate to People fragment
                action = HistoryFragmentDirections.actionHistoryFragmentToPeopleFragment()
                // Creating navigation arguments
                val navController = findNavController(this)
                navigate(navController, action, null)
            }
            R.id.home_in_theaters-> {
                // Navigate to Movies fragment
                action = HistoryFragmentDirections.actionHistoryFragmentToMoviesFragment()
                // Creating navigation arguments
                val navController = findNavController(this)
                navigate(navController, action, null)
            }
            R.id.home_on_tv-> {
                // Navigate to Tv Shows fragment
                action = HistoryFragmentDirections.actionHistoryFragmentToTvShowsFragment()
                // Creating navigation arguments
                val navController = findNavController(this)
                navigate(navController, action, null)
            }
        }
    }
}
