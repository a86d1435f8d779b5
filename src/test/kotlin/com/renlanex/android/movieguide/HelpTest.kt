/*
 * Checks the Help screen's text and its three demo tours, then its toolbar items. The screen must
 * list a title and a help paragraph for movies, TV shows and people. Each section header opens
 * that detail screen with demo_mode set and a ShowcaseView tour over it. One tour is then
 * finished, and the test checks that it stays closed after the screen's view is rebuilt. Finally
 * the version, license and privacy dialogs are checked, along with the feedback and problem items,
 * whose started intent carries the real intent in EXTRA_INTENT.
 */
package com.renlanex.android.movieguide

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.github.amlcurran.showcaseview.ShowcaseView
import com.google.android.material.navigation.NavigationView
import com.renlanex.android.movieguide.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * Walks the view tree depth-first and collects every ShowcaseView at any depth. A
     * ShowcaseView's own children are not searched.
     */
    private fun showcases(view: View): List<ShowcaseView> = when (view) {
        is ShowcaseView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { showcases(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sectionsHeadersOpenTheDemoTourAndTheMenuItemsAct() {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val navController = Navigation.findNavController(activity, R.id.nav_fragment)
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.help_fragment, 0)
        assertTrue(AppHost.waitUntil { navController.currentDestination?.id == R.id.help_fragment })
        val sections = listOf(R.string.title_movies, R.string.help_movies, R.string.title_tv_shows,
            R.string.help_tv_shows, R.string.title_people, R.string.help_people).map(activity::getString)
        // All six strings are read from the header's parent, so they must sit together in that
        // container.
        assertTrue(AppHost.texts(root.findViewById<View>(R.id.header_movies).parent as View).containsAll(sections))

        // each demo screen shows the stand-in's data for the id Help gives it
        for ((header, screen, name) in listOf(Triple(R.id.header_movies, R.id.movie_fragment, "How to Train Your Dragon"),
                Triple(R.id.header_tv_shows, R.id.tv_show_fragment, "The Simpsons"),
                Triple(R.id.header_people, R.id.person_fragment, "Tom Cruise"))) {
            root.findViewById<View>(header).performClick()
            assertTrue(AppHost.waitUntil { navController.currentDestination?.id == screen })
            // demo_mode in the back stack entry's arguments proves that Help opened the screen in
            // demo mode.
            assertTrue(navController.currentBackStackEntry!!.arguments!!.getBoolean("demo_mode"))
            assertTrue(name, AppHost.waitUntil { name in AppHost.texts(root) })
            // singleOrNull needs exactly one tour, so two stacked tours would fail the wait.
            assertTrue(AppHost.waitUntil { showcases(root).singleOrNull()?.isShowing == true })
            // Each tour is taken out of its parent before going back, so the next header starts
            // with no tour present.
            showcases(root).forEach { (it.parent as ViewGroup).removeView(it) }
            navController.popBackStack()
            assertTrue(AppHost.waitUntil { root.findViewById<View>(header) != null })
        }

        // a finished tour stays closed when the screen's view is rebuilt
        root.findViewById<View>(R.id.header_movies).performClick()
        assertTrue(AppHost.waitUntil { showcases(root).singleOrNull()?.isShowing == true })
        val tour = showcases(root).single()
        // The tour's single Button is tapped 16 times to step through to its end. The wait below
        // checks that the tour closed.
        repeat(16) { (0 until tour.childCount).map(tour::getChildAt).filterIsInstance<Button>().single().performClick() }
        assertTrue(AppHost.waitUntil { !tour.isShowing })
        // Going to Search and back rebuilds the movie screen's view while its fragment stays on
        // the back stack.
        navController.navigate(R.id.search_fragment)
        assertTrue(AppHost.waitUntil { navController.currentDestination?.id == R.id.search_fragment })
        navController.popBackStack()
        assertTrue(AppHost.waitUntil { "How to Train Your Dragon" in AppHost.texts(root) })
        // If no tour is showing after the rebuild, the finished state was kept.
        assertTrue(showcases(root).none { it.isShowing })
        navController.popBackStack()

        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        fun select(item: Int) {
            assertTrue(AppHost.waitUntil { menu.findItem(item) != null })
            menu.performIdentifierAction(item, 0)
            // Idling the main looper runs work posted by the menu action, so the dialog or started
            // activity exists before it is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reads only the title and message views that are shown, then dismisses the dialog before
        // the next item is chosen.
        fun dialogTexts(): List<String> = (ShadowDialog.getLatestDialog() as AlertDialog).let { dialog ->
            listOf(R.id.alertTitle, android.R.id.message).mapNotNull { dialog.findViewById<TextView>(it)?.takeIf(View::isShown)?.text?.toString() }
                .also { dialog.dismiss() }
        }
        select(R.id.action_version)
        // The version dialog shows the app name as its title and the package's versionName as its
        // message.
        assertEquals(listOf(activity.getString(R.string.app_name),
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName), dialogTexts())
        select(R.id.action_license)
        assertEquals(listOf(activity.getString(R.string.eula_string)), dialogTexts())
        select(R.id.action_privacy_policy)
        assertEquals(listOf(activity.getString(R.string.privacy_policy_string)), dialogTexts())

        fun chosen(item: Int): Intent { select(item)
            // The started activity's intent wraps the real intent in EXTRA_INTENT, and that inner
            // intent is returned for checking.
            return shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! }
        val feedback = chosen(R.id.action_feedback)
        // Feedback opens the market page for this app's own package name.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${activity.packageName}", feedback.action to feedback.dataString)
        val problem = chosen(R.id.action_problem)
        assertEquals(Intent.ACTION_SENDTO to "mailto:", problem.action to problem.dataString)
        assertTrue(problem.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(activity.getString(R.string.app_name)))
    }
}
