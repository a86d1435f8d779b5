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

import androidx.appcompat.app.AlertDialog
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
import com.renlanex.android.movieguide.databinding.FragmentTvShowsBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.TVShowsViewModel
import com.renlanex.android.movieguide.viewmodels.TVShowsViewModelFactory

/**
 * Fragment for the UI of the TV shows list.
 */
class TVShowsFragment : Fragment() {

    /**
     * Filter type. On The Air, Popular or Top Rated.
     */
    private var type: Int = 0

    /**
     * Text descriptions for the types of TV shows.
     */
    private val TYPE = arrayOf("OnTheAirTVShows", "PopularTVShows", "TopRatedTVShows")

    /**
     * Instance of the ViewModel.
     */
    private lateinit var viewModel: TVShowsViewModel

    /**
     * Inflate the root view. Default function in Fragments.
     * @param inflater the inflater.
     * @param container parent view.
     * @param savedInstanceState bundle with data.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = FragmentTvShowsBinding.inflate(inflater, container, false)
        // Without an attached context the view is returned with no ViewModel, adapter or analytics
        // event set up.
        context?.let {
            initializeView(it, binding.root)
            //Logging the selection with Firebase
            FirebaseAnalytics.getInstance(it).run {
                // One event is logged every time the view is created, rotation included.
                ActivityUtils.firebaseAnalyticsLogEventSelectContent(this, "TV Shows", "TV Shows", "page")
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so a recreated view adds one provider and the old one is
        // dropped with the old view, leaving no duplicate menu items.
        defineMenuOptions()
    }

    private fun initializeView(context: Context, view: View) {
        val languageQuery = ActivityUtils.getPreferenceQueryLanguage(context)
        val apiKey = getString(R.string.THE_MOVIE_DB_API_TOKEN)
        val preferences = context.getSharedPreferences(
            "com.renlanex.android.movieguide",
            Context.MODE_PRIVATE
        )
        val typeText = preferences.getString(
            "display_tv_shows_type",
            "OnTheAirTVShows"
        )
        // The saved text must be one of the TYPE strings; its position in TYPE becomes the index
        // used for the ViewModel filter and for the checked row of the type dialog.
        type = TYPE.indexOf(typeText)
        val viewModelFactory = TVShowsViewModelFactory(
            apiKey, languageQuery, TYPE[type]
        )
        // The ViewModel is scoped to this fragment and outlives view recreation, so the factory
        // and the type passed to it only apply the first time; later changes go through setType.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TVShowsViewModel::class.java)

        // Adapter for the paged list
        val adapter = PosterAdapter("TV Shows", "TV Shows")
        // Set up the RecyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        // Read once per view; rotation recreates the view, giving 2 columns in portrait and 3
        // otherwise.
        val orientation = resources.configuration.orientation
        // Number of columns in the grid.
        val columnNumber =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
        // The layout must declare a GridLayoutManager, or this cast throws.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanCount = columnNumber
        recyclerView.adapter = adapter

        //Progress loading
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        // Stays visible until the first list arrives from the ViewModel.
        progressBar.visibility = View.VISIBLE

        // Subscribe to the ViewModel
        subscribeToModel(adapter, progressBar)

        val errorView = view.findViewById<CustomErrorView>(R.id.error)
        // Runs once, at view creation; nothing here hides the error view again.
        checkInternet(errorView)
    }

    // Subscribe to the ViewModel
    private fun subscribeToModel(adapter: PosterAdapter, progressBar: ProgressBar) {
        // Update the list when the data changes
        viewModel.items.observe(
            viewLifecycleOwner,
        ) { items ->
            // when network is available we can retrieve tv shows
            // from the network and finish loading
            adapter.submitList(items)
            // Any emission hides it, an empty list included.
            progressBar.visibility = View.GONE
        }
    }

    private fun defineMenuOptions() {
        // Add menu items without using the Fragment Menu APIs
        // Note how we can tie the MenuProvider to the viewLifecycleOwner
        // and an optional Lifecycle.State (here, RESUMED) to indicate when
        // the menu should be visible
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.menu_movies, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                // Handle the menu selection
                handleMenuItemSelected(item.itemId)
                // Every selection counts as handled, even ids not matched below, so it is not
                // passed on.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Handle the selected item in the menu options.
     */
    private fun handleMenuItemSelected(idSelected: Int) {
        when (idSelected) {
            R.id.action_search -> launchSearch()
            R.id.action_change_type -> changeListType()
        }
    }

    /**
     * Launch the search screen
     */
    private fun launchSearch() {
        val navController = NavHostFragment.findNavController(this)
        val navDirections = SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navController, navDirections, null)
    }

    /**
     * Opens a select dialog to change the type of the TV shows list and saves it into
     * the preferences.
     */
    private fun changeListType() {
        context?.let { context ->
            val items = arrayOf<CharSequence>(
                getString(R.string.title_on_the_air),
                getString(R.string.title_popular),
                getString(R.string.title_top_rated)
            )

            // Only OK takes the picked row; Cancel or dismissing leaves type as it was.
            var picked = type
            AlertDialog.Builder(context, R.style.MyAlertDialogStyle).run {
                setTitle(getString(R.string.show))
                // Row index equals TYPE index, so the items above must stay in TYPE order.
                setSingleChoiceItems(items, type) { _, which ->
                    picked = which
                }
                setPositiveButton(android.R.string.ok) { _, _ ->
                    type = picked
                    val preferences =
                        context.getSharedPreferences(
                            "com.renlanex.android.movieguide",
                            Context.MODE_PRIVATE
                        )
                    val typePreferences =
                        preferences.getString("display_tv_shows_type", TYPE[0])
                    // A missing preference counts as the first type; choosing the saved type again
                    // saves and reloads nothing.
                    if (TYPE.indexOf(typePreferences) != type) {
                        ActivityUtils.saveStringToPreferences(
                            context,
                            "display_tv_shows_type",
                            TYPE[type]
                        )
                        // The preference is written first, so a recreated view reads the new type.
                        changeViewModelType(type)
                    }
                }
                show()
            }
        }
    }

    /**
     * Changes the show filter from the view model and reloads the data.
     * @param type new type of filter.
     */
    private fun changeViewModelType(type: Int) {
        // The type is set before reload so the reload uses the new filter.
        viewModel.type = TYPE[type]
        viewModel.items.removeObservers(viewLifecycleOwner)
        viewModel.reload()
        val root = requireView()
        subscribeToModel(root.findViewById<RecyclerView>(R.id.recycler).adapter as PosterAdapter, root.findViewById(R.id.progressBar))
    }

    private fun checkInternet(errorView: CustomErrorView) {
        activity?.let {
            // With no activity attached the check is skipped.
            if (!FragmentUtils.checkInternetConnection(it)) {
                onLoadFailed(errorView, Throwable(getString(R.string.network_not_available_message)))
            }
        }
    }

    /**
     * Sets the error info in the view when the data fails to be retrieved from the MovieDb.
     */
    private fun onLoadFailed(errorView: CustomErrorView, t: Throwable) {
        errorView.setError(t)
        errorView.visibility = View.VISIBLE
    }
}
