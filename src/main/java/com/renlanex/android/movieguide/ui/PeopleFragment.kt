/*
 * Shows people as a poster grid. Views are set up in onCreateView only when a context exists: a
 * PeopleViewModel is built from the API token and preferred query language, a PosterAdapter is
 * attached to the RecyclerView, and the model's items are observed to fill the list and hide the
 * progress bar. The same step logs an analytics page event and shows an error view when offline.
 * onViewCreated then registers a menu whose search item navigates to the search screen.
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
import com.renlanex.android.movieguide.databinding.FragmentPeopleBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.PeopleViewModel
import com.renlanex.android.movieguide.viewmodels.PeopleViewModelFactory

class PeopleFragment : Fragment() {
  private lateinit var viewModel: PeopleViewModel
  private val TAG = "PeopleFragment"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentPeopleBinding.inflate(
            inflater, container, false)
    // With no context, the view is returned bare, viewModel stays uninitialized, and nothing
    // observes data.
    val context = this.context

    // If the context is null, do not initialize the interface
    if (context == null) {
      return binding.root
    } else {
      initializeView(context, binding.root)
      val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
      ActivityUtils.firebaseAnalyticsLogEventSelectContent(firebaseAnalytics, "People", "People", "page")
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered after the view exists; the menu is tied to the view's lifecycle, as set up in
    // defineMenuOptions.
    defineMenuOptions()
  }

  private fun initializeView(context: Context, view: View) {
    // Setup the ViewModel
    val language = ActivityUtils.getPreferenceQueryLanguage(context)
    val apiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)
    val factory = PeopleViewModelFactory(
            apiToken, language)
    // Scoped to this fragment, the provider returns the same PeopleViewModel across configuration
    // changes, and the factory is only used when none exists yet.
    viewModel = ViewModelProvider(
            this, factory).get(
            PeopleViewModel::class.java)

    val adapter = PosterAdapter("People",
            "People")

    val recyclerView: RecyclerView = view.findViewById(R.id.recycler)
    // Example: a phone in portrait gets 3 columns; rotating to landscape recreates the view with
    // 4.
    val columns = if (resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT) {
      3
    } else {
      4
    }
    // Assumes the layout already gives the RecyclerView a GridLayoutManager; any other manager, or
    // none, makes this cast throw.
    val layoutManager = recyclerView.layoutManager as GridLayoutManager
    layoutManager.spanCount = columns
    recyclerView.adapter = adapter

    // Progress bar to be used to indicate when data is being loaded
    val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    // Stays visible until the first emission of items, which hides it even when the list is empty.
    progressBar.visibility = View.VISIBLE
    subscribeToModel(adapter, progressBar)

    val errorView: CustomErrorView = view.findViewById(R.id.error)
    // Runs once per view creation. It only reveals the error view; the view model is already in
    // place.
    checkInternet(errorView)
  }

  private fun subscribeToModel(adapter: PosterAdapter,
                               progressBar: ProgressBar) {
    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for the
    // next view.
    viewModel.items.observe(viewLifecycleOwner) {
      adapter.submitList(it)
      progressBar.visibility = View.GONE
    }
  }

  private fun checkInternet(errorView: CustomErrorView) {
    val activity = activity
    // With no attached activity the check is skipped and no error is shown.
    if (activity != null
            && !FragmentUtils.checkInternetConnection(activity)
    ) {
      val customError = Throwable(
              getString(R.string.network_not_available_message))
      onLoadFailed(errorView, customError)
    }
  }

  private fun onLoadFailed(
    errorView: CustomErrorView,
    customError: Throwable
  ) {
    errorView.setError(customError)
    errorView.visibility = View.VISIBLE
  }

  private fun defineMenuOptions() {
    // attach to an activity
    val menuHost: MenuHost = requireActivity()

    // Add menu items without overriding methods in the Activity
    menuHost.addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      // Add menu items here
        menuInflater.inflate(R.menu.menu_main, menu)
      }

      // Returns true for every item, so any selection counts as handled even when it is not
      // search.
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        handleMenuItemSelected(menuItem.itemId)
        return true
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  private fun handleMenuItemSelected(itemId: Int) {
    // Handle the menu selection
    if (itemId == R.id.action_search) {
      launchSearch()
    }
  }

  private fun launchSearch() {
    val navController = NavHostFragment.findNavController(this)
    val action = SearchFragmentDirections
            .actionGlobalSearchFragment()
    ActivityUtils.navigate(
            navController, action, null
    )
  }
}
