/*
 * Shows one of four movie lists as a poster grid, and lets the user switch lists or open search
 * from the options menu. initializeView reads the saved list type from shared preferences, builds
 * the view model for that type and feeds its items to the PosterAdapter, and the observer hides
 * the progress bar on each new list. Picking another type in the dialog saves it under the same
 * preference key, then changeViewModelType drops the old observer, reloads and subscribes again.
 * The network check runs after the list is subscribed and only makes the error view visible.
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
import com.renlanex.android.movieguide.databinding.FragmentMoviesBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.CustomErrorView
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.MoviesViewModel
import com.renlanex.android.movieguide.viewmodels.MoviesViewModelFactory

/**
 * Fragment for the UI of the movies list.
 */
class MoviesFragment : Fragment() {

    /**
     * Filter type. Now Playing, Popular, Upcoming or Top Rated.
     */
    private var type: Int = 0

    /**
     * Text descriptions for the types of movies, as TMDbRepository.getMoviesPage reads them.
     */
    private val TYPE = arrayOf("NowPlayingMovies", "PopularMovies", "UpcomingMovies", "TopRatedMovies")

    /**
     * Created in initializeView for the saved type; when the user changes the list type, its type
     * field is changed in place rather than a new instance being made.
     */
    private lateinit var viewModel: MoviesViewModel
    private lateinit var adapter: PosterAdapter
    private lateinit var progressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMoviesBinding.inflate(inflater, container, false)
        // The view setup and the analytics event both need the context, so both are skipped when
        // the fragment has none.
        context?.let {
            initializeView(it, binding.root)
            //Logging the selection with Firebase
            FirebaseAnalytics.getInstance(it).run {
                ActivityUtils.firebaseAnalyticsLogEventSelectContent(this, "Movies", "Movies", "page")
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defineMenuOptions()
    }

    private fun initializeView(context: Context, view: View) {
        val languageQuery = ActivityUtils.getPreferenceQueryLanguage(context)
        val apiKey = getString(R.string.THE_MOVIE_DB_API_TOKEN)
        val preferences = context.getSharedPreferences(
            "com.renlanex.android.movieguide",
            Context.MODE_PRIVATE
        )
        // Same preferences file and key that changeListType writes; when nothing has been saved
        // yet, the list starts as NowPlayingMovies.
        val typeText = preferences.getString(
            "display_movies_type",
            "NowPlayingMovies"
        )
        // The saved text becomes its index in TYPE, e.g. PopularMovies gives 1, and that index is
        // also the row the dialog preselects.
        type = TYPE.indexOf(typeText)
        val viewModelFactory = MoviesViewModelFactory(
            apiKey, languageQuery, TYPE[type]
        )
        // ViewModelProvider keeps the instance for this fragment, so the factory's arguments only
        // take effect when no MoviesViewModel exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MoviesViewModel::class.java)

        // Adapter for the paged list
        adapter = PosterAdapter("Movies", "Movies")
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        // 2 columns in portrait and 3 otherwise.
        val columnNumber =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3
        // The layout must declare a GridLayoutManager on the recycler, because only its span count
        // is set here.
        val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanCount = columnNumber
        recyclerView.adapter = adapter

        //Progress loading
        progressBar = view.findViewById(R.id.progressBar)
        // Stays visible until subscribeToModel's observer receives the first list.
        progressBar.visibility = View.VISIBLE

        // The observer writes to adapter and progressBar, so both are set before it is registered.
        subscribeToModel()

        checkInternet(view.findViewById(R.id.error))
    }

    /**
     * Observes the view model's current items; called again after a reload, which replaces them.
     */
    private fun subscribeToModel() {
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            progressBar.visibility = View.GONE
        }
    }

    private fun defineMenuOptions() {
        // Registered on the activity with viewLifecycleOwner and RESUMED, so the items appear only
        // while this view is resumed and are removed together with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_movies, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                handleMenuItemSelected(item.itemId)
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleMenuItemSelected(idSelected: Int) {
        // Any other menu id falls through and does nothing.
        when (idSelected) {
            R.id.action_search -> launchSearch()
            R.id.action_change_type -> changeListType()
        }
    }

    private fun launchSearch() {
        val navController = NavHostFragment.findNavController(this)
        // Uses a global action, so this list needs no action of its own to reach search.
        val navDirections = SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navController, navDirections, null)
    }

    /**
     * Opens a select dialog to change the type of the movies list and saves it into
     * the preferences.
     */
    private fun changeListType() {
        context?.let { context ->
            // Row index equals TYPE index.
            val items = arrayOf<CharSequence>(
                getString(R.string.title_now_playing),
                getString(R.string.title_popular),
                getString(R.string.title_upcoming),
                getString(R.string.title_top_rated)
            )

            // Only OK takes the picked row; Cancel or dismissing leaves type as it was.
            var picked = type
            AlertDialog.Builder(context, R.style.MyAlertDialogStyle).run {
                setTitle(getString(R.string.show))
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
                    // Compared with the saved value, so picking the list already shown neither
                    // writes nor reloads; e.g. with UpcomingMovies saved, picking row 2 and
                    // pressing OK leaves everything as it is.
                    val typePreferences =
                        preferences.getString("display_movies_type", TYPE[0])
                    if (TYPE.indexOf(typePreferences) != type) {
                        ActivityUtils.saveStringToPreferences(
                            context,
                            "display_movies_type",
                            TYPE[type]
                        )
                        // Only reached when the pick differs from the saved value, so each change
                        // triggers one reload.
                        changeViewModelType(type)
                    }
                }
                show()
            }
        }
    }

    /**
     * Changes the movies filter of the view model, reloads the data and observes the new items.
     */
    private fun changeViewModelType(type: Int) {
        // The old items would reload the old type once invalidated; stop observing them first.
        viewModel.items.removeObservers(viewLifecycleOwner)
        viewModel.type = TYPE[type]
        viewModel.reload()
        // Shown again until the first list of the new type reaches the observer, which hides it.
        progressBar.visibility = View.VISIBLE
        subscribeToModel()
    }

    private fun checkInternet(errorView: CustomErrorView) {
        activity?.let {
            // Only the no-connection case is handled here; when there is a connection, the error
            // view keeps its layout visibility.
            if (!FragmentUtils.checkInternetConnection(it)) {
                // The message is wrapped in a Throwable because setError takes one.
                onLoadFailed(errorView, Throwable(getString(R.string.network_not_available_message)))
            }
        }
    }

    private fun onLoadFailed(errorView: CustomErrorView, t: Throwable) {
        errorView.setError(t)
        errorView.visibility = View.VISIBLE
    }
}
