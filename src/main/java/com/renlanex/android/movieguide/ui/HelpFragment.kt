package com.renlanex.android.movieguide.ui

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
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.databinding.FragmentHelpBinding
import com.renlanex.android.movieguide.utils.ActivityUtils.firebaseAnalyticsLogEventSelectContent
import com.renlanex.android.movieguide.utils.ActivityUtils.getPreferenceFontSize
import com.renlanex.android.movieguide.utils.ActivityUtils.giveFeedback
import com.renlanex.android.movieguide.utils.ActivityUtils.navigate
import com.renlanex.android.movieguide.utils.ActivityUtils.reportProblem
import com.renlanex.android.movieguide.utils.ActivityUtils.showDialog
import com.renlanex.android.movieguide.utils.ActivityUtils.showVersion

/**
 * A [Fragment] subclass
 * Display the Help Fragment with examples of movies, tv shows and people
 */
class HelpFragment : Fragment(), View.OnClickListener {
  // Obtain the FirebaseAnalytics instance.
  private lateinit var analytics: FirebaseAnalytics

  /**
   * The binding is not kept; views are looked up through its root, and nothing references the
   * binding after this returns.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment, using data binding
    val binding: FragmentHelpBinding = FragmentHelpBinding.inflate(inflater, container, false)
    // Get access to local resources
    val context = context ?: return binding.root

    // Set listener for the 3 link headers
    binding.root.findViewById<LinearLayout>(R.id.header_movies).setOnClickListener(this)
    binding.root.findViewById<LinearLayout>(R.id.header_tv_shows).setOnClickListener(this)
    binding.root.findViewById<LinearLayout>(R.id.header_people).setOnClickListener(this)

    // Set the font size from Shared Preferences
    val fontSize = getPreferenceFontSize(context)
    // SP units make the preferred size scale with the system font setting as well.
    binding.root.findViewById<TextView>(R.id.description_movies).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    binding.root.findViewById<TextView>(R.id.description_tvshows).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    binding.root.findViewById<TextView>(R.id.description_people).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)

    // Send analytics to Firebase
    analytics = FirebaseAnalytics.getInstance(context)
    // analytics is assigned here because onClick logs through it, so it must be set before any
    // header can be clicked.
    firebaseAnalyticsLogEventSelectContent(
      analytics,
      "Help", "Help", "page"
    )

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The menu is registered here rather than in onCreateView because viewLifecycleOwner is only
    // available once the view exists.
    defineMenuOptions()
  }

  /**
   * Manage menu options for selected menu option
   */
  private fun defineMenuOptions() {
    val menuProvider = object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_help, menu)
      }

      override fun onMenuItemSelected(item: MenuItem): Boolean {
        handleMenuItemSelected(item.itemId)
        // Every item counts as handled, including ids that the when below ignores, so the
        // selection is not passed on to other menu handlers.
        return true
      }
    }

    // Bound to the view lifecycle at RESUMED, the menu is removed when the fragment leaves the
    // resumed state and is not added twice when the view is recreated from the back stack.
    requireActivity().addMenuProvider(menuProvider, this.viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  /**
   * Handles the selected [itemId].
   * @param itemId Selected menu option [Int] id.
   */
  private fun handleMenuItemSelected(itemId: Int) {
    // Get access to local resources
    val context = context ?: return
    // The dialogs need the activity window, so a detached fragment does nothing.
    val activity = activity ?: return

    when (itemId) {
      // Version
      R.id.action_version -> {
        showVersion(context)
      }
      // Feedback
      R.id.action_feedback -> {
        giveFeedback(context)
      }
      // Report a problem
      R.id.action_problem -> {
        reportProblem(context)
      }
      // License agreement
      R.id.action_license -> {
        showDialog(
          context,
          activity.window,
          getString(R.string.eula_string)
        )
      }
      // Privacy policy
      R.id.action_privacy_policy -> {
        showDialog(
          context,
          activity.window,
          getString(R.string.privacy_policy_string)
        )
      }
    }
  }

  /**
   * Listener for all the headers (Movies, TV Shows and People). Define the actions to take when
   * the user clicks in one of them: open the respective example Fragment in demo mode.
   *
   * @param v [View] clicked
   */
  override fun onClick(v: View) {
    when (v.id) {
      // Header Movie
      R.id.header_movies -> {
        // With demoMode set to true the destination opens as an example; change this id and the
        // label logged below together.
        val direction = HelpFragmentDirections.actionHelpFragmentToMovieFragment(
          1087192,
          demoMode = true
        )
        val navController = NavHostFragment.findNavController(this)
        navigate(navController, direction, null)
        firebaseAnalyticsLogEventSelectContent(
          analytics,
          "Contextual help",
          "How to Train Your Dragon (id=1087192)",
          "Context Help"
        )
      }
      // Header TV shows
      R.id.header_tv_shows -> {
        val direction = HelpFragmentDirections.actionHelpFragmentToTvShowFragment(
          456,
          demoMode = true
        )
        val navController = NavHostFragment.findNavController(this)
        navigate(navController, direction, null)
        firebaseAnalyticsLogEventSelectContent(
          analytics,
          "Contextual help",
          "The Simpsons (id=456)",
          "Context Help"
        )
      }
      // Header People
      R.id.header_people -> {
        // Unlike movies and TV shows, the person screen also needs a poster path, passed along
        // with the id.
        val direction = HelpFragmentDirections.actionHelpFragmentToPersonFragment(
          500,
          "/auZIuHEUec5tBTns3tCRXfayxZq.jpg",
          demoMode = true
        )
        val navController = NavHostFragment.findNavController(this)
        navigate(navController, direction, null)
        firebaseAnalyticsLogEventSelectContent(
          analytics,
          "Contextual help",
          "Tom Cruise (id=500)",
          "Context Help"
        )
      }
    }
  }

}
