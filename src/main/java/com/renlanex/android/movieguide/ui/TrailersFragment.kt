/*
 * Shows the trailer names held by the activity's shared TrailersViewModel as a list, above an
 * embedded YouTube player that plays whichever trailer is tapped. onCreateView gets the view
 * model, observes its title and trailer LiveData, adds a new YouTubePlayerFragment to the
 * activity's framework fragment manager and starts the asynchronous player setup. On success the
 * first trailer is cued; each list row keeps its TrailerData in its tag for the click handler. The
 * player is paused in onPause and onStop, then released and its fragment removed when the view is
 * destroyed. The menu offers a search action that navigates to the search screen.
 */
package com.renlanex.android.movieguide.ui

import android.app.FragmentTransaction
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.databinding.FragmentTrailersBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.viewmodels.TrailersViewModel
import com.renlanex.android.movieguide.viewmodels.TrailersViewModelFactory

/**
 * Display the list of external trailers
 */
class TrailersFragment : Fragment(), YouTubePlayer.OnInitializedListener {
    private val TAG = "TrailersFragment"
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Set only in onInitializationSuccess for a player that was not restored, and cleared in
     * onDestroyView; while null, clicks and pausing do nothing.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Container the trailer rows are appended to; populateTrailerList adds nothing while it is
     * null.
     */
    private var trailerList: LinearLayout? = null
    /**
     * A new instance is made for each view, and it lives in the activity's fragment manager, so
     * onDestroyView removes it explicitly.
     */
    private lateinit var youTubePlayerFragment: YouTubePlayerFragment
    private lateinit var viewModel: TrailersViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentTrailersBinding = FragmentTrailersBinding.inflate(inflater, container, false)
        // Without a context only the bare layout is returned, and the view model, player and
        // analytics setup are skipped.
        val context = context ?: return binding.root
        activity?.let {
            // Scoped to the activity, so the same instance and its data outlive this fragment's
            // view.
            viewModel = ViewModelProvider(it, TrailersViewModelFactory()).get(TrailersViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // Observers follow viewLifecycleOwner, so they stop with this view and a new view receives
        // the current values again.
        subscribeToModel()
        trailerList = binding.root.findViewById<LinearLayout>(R.id.movie_trailers)
        youTubePlayerFragment = YouTubePlayerFragment.newInstance()
        // YouTubePlayerFragment is a framework fragment, so it needs the framework manager;
        // without an activity the player is neither added nor initialized.
        val transaction: FragmentTransaction = activity?.fragmentManager?.beginTransaction() ?: return binding.root
        transaction.add(R.id.youtube_fragment, youTubePlayerFragment).commit()
        // The result arrives later in onInitializationSuccess or onInitializationFailure.
        initializeYouTubePlayerFragment()
        analytics = FirebaseAnalytics.getInstance(context)
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics, "Trailers", "Trailers", "page")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu registration uses viewLifecycleOwner, which exists only once the view is created.
        defineMenuOptions()
    }

    private fun subscribeToModel() {
        // The host activity must be a MainActivity, or the cast in this observer throws.
        viewModel.getTitle().observe(viewLifecycleOwner) {
            (activity as MainActivity).setActionBarTitle(it)
        }
        viewModel.getTrailerData().observe(viewLifecycleOwner) { trailers ->
            if (trailers != null) {
                // Null values are ignored.
                populateTrailerList(trailers)
            }
        }
    }

    override fun onPause() {
        if (youTubePlayer != null) {
            // Pausing here stops playback when the screen leaves the foreground.
            if (youTubePlayer?.isPlaying == true) {
                youTubePlayer?.pause()
            }
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (youTubePlayer != null) {
            if (youTubePlayer?.isPlaying == true) {
                youTubePlayer?.pause()
            }
        }
    }

    private fun releaseMemory() {
        // Called from onDestroy; the player is not used again after release (onDestroyView has
        // normally released it already).
        youTubePlayer?.release()
        // Drops the trailer rows built by populateTrailerList.
        trailerList?.removeAllViews()
    }

    /**
     * The player fragment sits in the activity's manager, so it and its player go with this view;
     * the next view adds and initializes new ones.
     */
    override fun onDestroyView() {
        youTubePlayer?.release()
        // Cleared so later pause calls and row clicks skip the released player.
        youTubePlayer = null
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        activity?.fragmentManager?.beginTransaction()?.remove(youTubePlayerFragment)?.commitAllowingStateLoss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseMemory()
        super.onDestroy()
    }

    private fun populateTrailerList(trailers: ArrayList<TrailerData>) {
        // An empty list or a missing container adds no rows.
        if ((trailerList != null) && trailers.isNotEmpty()) {
            val context = context ?: return
            // The preferred font size is applied in sp to each row's name.
            val fontSize = ActivityUtils.getPreferenceFontSize(context)
            for (item: TrailerData in trailers) {
                // Inflated with no parent, so the row's root layout attributes from XML are not
                // applied.
                val view: View = layoutInflater.inflate(R.layout.trailer_list_item, null)
                view.tag = item
                val tvName = view.findViewById<TextView>(R.id.trailer_name)
                tvName.text = item.trailerName
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                // The clicked view's tag, set above, supplies the trailer to play.
                view.setOnClickListener { clickedView ->
                    val trailer = clickedView.tag as TrailerData
                    try {
                        // The video id is the URI's "v" query parameter; for a query of v=abc123
                        // it is abc123, and loadVideo starts playing it at once. An
                        // IllegalStateException from the player leaves the click without effect.
                        youTubePlayer?.loadVideo(trailer.trailerUri.getQueryParameter("v"))
                    } catch (e: IllegalStateException) {
                    }
                }
                trailerList?.addView(view)
            }
        }
    }

    private fun initializeYouTubePlayerFragment() {
        // The key comes from a string resource, and this fragment receives the result.
        youTubePlayerFragment.initialize(getString(R.string.YOUTUBE_DATA_API_V3), this)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider,
                                         errorReason: YouTubeInitializationResult?) {
        if (errorReason?.isUserRecoverableError == true) {
            // The dialog's outcome returns through onActivityResult under RECOVERY_DIALOG_REQUEST.
            errorReason.getErrorDialog(activity, RECOVERY_DIALOG_REQUEST).show()
        } else {
            val transaction: FragmentTransaction = activity?.fragmentManager?.beginTransaction() ?: return
            // For errors the user cannot fix, the player fragment is taken off the screen.
            transaction.remove(youTubePlayerFragment).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Initialization is retried whatever the resultCode.
            youTubePlayerFragment.initialize(getString(R.string.YOUTUBE_DATA_API_V3), this)
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer?,
                                         wasRestored: Boolean) {
        // Only a fresh player is stored and cued; for a restored one neither happens.
        if (!wasRestored) {
            this.youTubePlayer = youTubePlayer
            // The trailer data must already be set when initialization finishes, or the non-null
            // assertion throws.
            val trailerData = viewModel.getTrailerData().value!!
            if (trailerData.isNotEmpty()) {
                val videoId = trailerData[0].trailerUri.getQueryParameter("v")
                if ((videoId != null) && (youTubePlayer != null)) {
                    try {
                        // cueVideo readies the first trailer without playing it, unlike loadVideo
                        // in the row click handler.
                        youTubePlayer.cueVideo(videoId)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
        }
    }

    private fun defineMenuOptions() {
        // Tied to viewLifecycleOwner at RESUMED, so the menu shows only while this view is resumed
        // and goes away with it.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                handleMenuItemSelected(menuItem.itemId)
                // Every item is reported as handled, including ones other than search.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Handle menu item selected
     *
     * @param itemId
     */
    private fun handleMenuItemSelected(itemId: Int) {
        // Only the search item has an action; any other id is ignored.
        when (itemId) {
            R.id.action_search -> launchSearch()
        }
    }

    /**
     * Launch the search option
     */
    private fun launchSearch() {
        val navController = NavHostFragment.findNavController(this)
        val directions = SearchFragmentDirections.actionGlobalSearchFragment()
        // Goes to the search screen through the global search action.
        ActivityUtils.navigate(navController, directions, null)
    }

}

/**
 * Request code that links the recovery dialog to the retry in onActivityResult.
 */
const val RECOVERY_DIALOG_REQUEST = 1
