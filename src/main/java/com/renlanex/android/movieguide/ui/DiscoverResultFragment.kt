/*
 * Reads the filters that DiscoverFragment saved in shared preferences and builds a
 * DiscoverResultsViewModel from them, together with the API token and query language. The items
 * the model publishes are shown in a poster grid. A progress bar stays visible until the first
 * list arrives, and when no connection is found at view creation an error view is shown. The
 * search menu item navigates to the search screen, exactly as it does on the discover screen.
 */
package com.renlanex.android.movieguide.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.PosterAdapter
import com.renlanex.android.movieguide.databinding.FragmentDiscoverResultBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.DiscoverResultsViewModel
import com.renlanex.android.movieguide.viewmodels.DiscoverResultsViewModelFactory

/**
 * Fragment for Discover Results screen
 */
class DiscoverResultFragment : Fragment() {

    private val TAG = "DiscoverResultFragment"

    private lateinit var viewModel: DiscoverResultsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentDiscoverResultBinding = FragmentDiscoverResultBinding.inflate(inflater, container, false)

        // Without an attached context the root is returned unpopulated and the view model is never
        // created.
        val context = context ?: return fragmentDiscoverResultBinding.root

        initializeView(context, fragmentDiscoverResultBinding.root)

        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        ActivityUtils.firebaseAnalyticsLogEventSelectContent(firebaseAnalytics, "Discover Results", "Discover Results", "page")

        return fragmentDiscoverResultBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defineMenuOptions()
    }

    private fun initializeView(context: Context, view: View) {
        val language = ActivityUtils.getPreferenceQueryLanguage(context)
        val moviesDbApiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)
        // The keys and defaults below must match what DiscoverFragment saves.
        val sharedPref = context.getSharedPreferences("com.renlanex.android.movieguide", Context.MODE_PRIVATE)
        // getString returns the given non-null default when a key is missing, which is what these
        // non-null assertions rely on.
        val type: String = sharedPref.getString("discover_type", "Movies")!!
        val genres: String = sharedPref.getString("discover_genres", "")!!
        val sort: String = sharedPref.getString("discover_sort_type", "popularity")!!
        val rating: String = sharedPref.getString("discover_min_rating", "0")!!

        // Create the view model
        val factory = DiscoverResultsViewModelFactory(moviesDbApiToken, language, type, genres, sort, rating)
        // Scoped to this fragment, so an existing model is reused across configuration changes and
        // the factory, with freshly read preferences, is used only on first creation.
        viewModel = ViewModelProvider(this, factory).get(DiscoverResultsViewModel::class.java)

        val adapter = PosterAdapter(type, "Discover Results")

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        val columnSize = 3
        // The cast requires the layout to set a GridLayoutManager on the recycler; the grid uses 3
        // columns in portrait and 4 otherwise.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager.spanCount = columnSize
        } else {
            gridLayoutManager.spanCount = columnSize + 1
        }

        recyclerView.adapter = adapter
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        subscribeToModel(adapter, progressBar)

        //check for error
        val customErrorView = view.findViewById<CustomErrorView>(R.id.error)
        checkInternet(customErrorView)
    }

    private fun subscribeToModel(adapter: PosterAdapter, progressBar: ProgressBar?) {
        // Observing with the view lifecycle drops the observer when the view is destroyed, so a
        // rebuilt view does not add a second one.
        viewModel.getItems().observe(viewLifecycleOwner){
            adapter.submitList(it)
            progressBar?.visibility = View.GONE
        }
    }

    private fun checkInternet(customErrorView: CustomErrorView) {
        activity?.let{
            // Checked once per view creation; the data subscription above is already in place
            // whatever the result.
            if (!FragmentUtils.checkInternetConnection(it)) {
                onLoadFailed(customErrorView, Throwable(getString(R.string.network_not_available_message)))
            }
        }
    }

    /**
     * Shows the throwable's message in the error view; nothing in this class hides it again.
     */
    private fun onLoadFailed(customErrorView: CustomErrorView, throwable: Throwable) {
        customErrorView.setError(throwable)
        customErrorView.visibility = View.VISIBLE
    }

    /**
     * Adds the menu options for this fragment
     */
    private fun defineMenuOptions() {
        val activity = requireActivity()
        val menuHost: MenuHost = activity
        // Same lifecycle-bound search menu as on the discover screen, shown only while this view
        // is resumed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                handleMenuItemSelected(menuItem.itemId)
                // Every item is reported handled, even ids other than search.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleMenuItemSelected(itemId: Int) {
        if (itemId == R.id.action_search) {
            launchSearch()
        }
    }

    /**
     * Launches the search screen
     */
    private fun launchSearch() {
        val navController = NavHostFragment.findNavController(this)
        val navDirections = SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navController, navDirections, null)
    }
}
