package com.renlanex.android.movieguide.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.SearchAdapter
import com.renlanex.android.movieguide.databinding.FragmentSearchBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.FragmentUtils
import com.renlanex.android.movieguide.viewmodels.SearchViewModel
import com.renlanex.android.movieguide.viewmodels.SearchViewModelFactory

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

// Search result types.
const val TYPE_MOVIE: String = "movie"
/**
 * Plain string constants; comparisons against them are exact and case-sensitive.
 */
const val TYPE_TV: String = "tv"
const val TYPE_PERSON: String = "person"

class SearchFragment : Fragment() {

    private val TAG = "SearchFragment"
    private lateinit var adapter: SearchAdapter
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var viewModel: SearchViewModel
    private lateinit var searchView: androidx.appcompat.widget.SearchView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // bind the placeholder layout for the RecyclerView
        val binding = FragmentSearchBinding.inflate(inflater, container, false)

        // When the fragment is not attached, the bare layout is returned and the lateinit fields
        // stay unset. onDestroy checks adapter for that reason.
        val context = context ?: return binding.root
        analytics = FirebaseAnalytics.getInstance(context)

        // Define font sizes
        val headerFontSize: Float = ActivityUtils.getPreferenceFontSize(context)
        // Example: a header size of 20F gives a text size of 17F.
        val textFontSize = headerFontSize * 0.85F
        val apiKey = getString(R.string.THE_MOVIE_DB_API_TOKEN)
        val formatLocale = FragmentUtils.getFormatLocale(context)
        // The !! throws if the drawable cannot be loaded.
        val defaultPosterDrawable = ContextCompat.getDrawable(context, R.drawable.disk_reel)!!
        adapter = SearchAdapter(analytics, apiKey, formatLocale,
                headerFontSize, textFontSize, defaultPosterDrawable)

        val searchRecyclerView = binding.root.findViewById<RecyclerView>(R.id.search_recycler_view)
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        searchRecyclerView.adapter = adapter

        val searchViewModelFactory = SearchViewModelFactory()
        viewModel = ViewModelProvider(this, searchViewModelFactory).get(SearchViewModel::class.java)

        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics, "Search", "Search", "page")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureKeyboardActions()

        defineMenuOptions()
    }

    private fun configureKeyboardActions() {
        try {
            // Detects if the keyboard is visible to remove the ad banner
            activity?.let {
                // The cast to MainActivity runs inside the callback, outside this try, so a
                // different host activity throws there. The banner is shown while the keyboard is
                // closed and hidden while it is open. Tied to the view, so each view has one.
                KeyboardVisibilityEvent.setEventListener(it, viewLifecycleOwner) { isOpen ->
                    (it as MainActivity).showHideAdBanner(!isOpen)
                }
            }
        } catch (e: Exception) {
            // Ignore failures while registering the listener
        }
    }

    private fun defineMenuOptions() {
        // Bound to the view lifecycle at RESUMED, so the menu is added on resume and removed once
        // the view drops below that state. Each new view registers it again.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu)
                defineSearchBar(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks every item as handled.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroy() {
        if (::adapter.isInitialized) {
            // Clear the adapter data
            adapter.clear()
        }
        super.onDestroy()
    }

    /**
     * Drops the listener so the SearchView no longer calls back into this fragment after its view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::searchView.isInitialized) {
            searchView.setOnQueryTextListener(null)
        }
    }

    private fun defineSearchBar(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)

        // Get the SearchView
        searchView =  searchItem.actionView as androidx.appcompat.widget.SearchView

        // Auto open and give the focus to the text search
        searchItem.expandActionView()

        // Assumes current activity is the searchable activity
        setupSearchView(searchView)

        // Created a listener for closing the fragment when the back button is clicked
        defineSearchItemClose(searchItem)
    }

    private fun setupSearchView(searchView: androidx.appcompat.widget.SearchView) {
        // The cast throws if activity is null, that is, when the fragment is detached.
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(activity?.componentName))
        // Lets the search field take the full toolbar width.
        searchView.maxWidth = Integer.MAX_VALUE

        searchView.isIconified = false
        searchView.queryHint = getString(R.string.action_search)

        defineSearchViewTextActions(searchView)

        // Runs after the text listener is set, so a restored query also filters the adapter again.
        // An empty stored query restores nothing.
        setInitialSearchQuery(viewModel.searchQuery, searchView)

        defineSearchViewClose(searchView)
    }

    private fun defineSearchViewTextActions(searchView: androidx.appcompat.widget.SearchView) {
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Clear focus from search view to hide keyboard
                this@SearchFragment.searchView.clearFocus()
                // Returning true marks the submit as handled, so SearchView skips its default
                // submit action.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Listens to changes in text for real-time suggestions
                if (newText.length >= 2) { // Start suggesting after 2 characters
                    adapter.filter.filter(newText)
                    viewModel.searchQuery = newText // Keep track of the current query
                    return true
                }
                // Too short to search: the old results and stored query go.
                adapter.latestQuery = newText
                adapter.submitList(null)
                viewModel.searchQuery = newText
                // Returning false leaves the change to SearchView's default handling.
                return false
            }
        })
    }

    private fun setInitialSearchQuery(searchQuery: String,
                                      searchView: androidx.appcompat.widget.SearchView) {
        if (searchQuery.isNotEmpty()) {
            searchView.setQuery(searchQuery, false)
        }
    }

    private fun defineSearchViewClose(searchView: androidx.appcompat.widget.SearchView) {
        // Custom close button logic
        searchView.findViewById<View>(R.id.search_close_btn).setOnClickListener {
            closeFragmentAndNavigate()
        }
    }

    private fun defineSearchItemClose(searchItem: MenuItem) {
        // Intercept the collapse button (back arrow) for the action bar
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                closeFragmentAndNavigate()
                // Returning true lets the collapse proceed while the fragment is popped.
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true lets the expandActionView call in defineSearchBar take effect.
                return true
            }
        })
    }

    private fun closeFragmentAndNavigate() {
        // With no view there is nothing to hide the keyboard from, so navigation is skipped too.
        val rootView = view ?: return

        // Hide the keyboard
        ActivityUtils.hideKeyboardFrom(rootView)

        // Pop the search fragment
        val navDirections = SearchFragmentDirections.actionSearchFragmentPop()
        ActivityUtils.navigate(NavHostFragment.findNavController(this), navDirections, null)
    }
}
