/*
 * Drives the Discover form reached from the drawer. Each test picks a type with the radio buttons,
 * genres in a multi-choice dialog, a sort order from the spinner, the descending switch and the
 * rating seek bar, then presses Discover and reads the result grid's titles. Every test checks the
 * exact titles in their exact order, which proves filtering, sorting and genre handling together.
 * openDiscover must run before any helper because it sets the activity they all read, and calling
 * it again starts a fresh activity.
 */
package com.renlanex.android.movieguide

import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.renlanex.android.movieguide.adapters.PosterAdapter
import com.renlanex.android.movieguide.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    private lateinit var activity: MainActivity

    private fun openDiscover() {
        AppHost.startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.discover_fragment, 0)
        // The sort spinner exists only once the Discover screen's view is built, so its presence
        // marks the end of navigation.
        assertTrue(AppHost.waitUntil { activity.findViewById<Spinner>(R.id.discover_sort) != null })
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Opens the genres dialog, taps each name (a second tap unchecks) and presses OK. */
    private fun tapGenres(vararg names: String) {
        activity.findViewById<android.view.View>(R.id.genres_root).performClick()
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val all = activity.resources.getStringArray(R.array.genres).toList()
        // Each name is turned into its position in the genres string array, so the names must
        // match that array's entries exactly.
        names.forEach { dialog.listView.performItemClick(null, all.indexOf(it), 0L) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { !dialog.isShowing }
    }

    private fun sortBy(position: Int) {
        activity.findViewById<Spinner>(R.id.discover_sort).setSelection(position)
        // The condition never holds, so this call only waits out its limit and gives the spinner's
        // selection time to reach the screen.
        AppHost.waitUntil(500) { false }
    }

    /** Presses Discover and returns the result grid's titles, in order. */
    private fun results(): List<String?> {
        activity.findViewById<TextView>(R.id.discover_discover).performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_fragment)
        // Both the destination change and a non-empty grid are awaited, because the result list
        // fills in after navigation.
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.discover_result_fragment &&
            (activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount ?: 0) > 0 })
        return (activity.findViewById<RecyclerView>(R.id.recycler).adapter as PosterAdapter).currentList!!.map { it.imageTitle }
    }

    @Test
    fun typeGenresSortOrderAndRatingGiveTheMatchingGridAndATapOpensTheShow() {
        openDiscover()
        activity.findViewById<RadioButton>(R.id.radio_tv).performClick()
        tapGenres("Drama")
        // Position 1 of the spinner is the rating order. The second test uses position 2 for the
        // release date order.
        sortBy(1) // Rating
        // One tap flips the sort direction, and the list expected below is ascending.
        activity.findViewById<SwitchCompat>(R.id.descending_switch).performClick()
        // Progress 7 shows as "7" on the rating label and keeps only items rated 7 or more.
        activity.findViewById<SeekBar>(R.id.discover_rating_bar).progress = 7
        assertEquals(listOf("Drama", "7"), listOf(text(R.id.discover_genres), text(R.id.discover_rating)))

        // Drama shows rated 7 or more, by rating ascending (7.7, 7.9, 8.1)
        assertEquals(listOf("The Quiet Orbit", "Frontier Ledger", "Harbor Lights"), results())

        val grid = activity.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(AppHost.waitUntil { grid.findViewHolderForAdapterPosition(0) != null })
        // Tapping the first card must open the TV show screen with id 2002 in its back stack
        // arguments.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_fragment)
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.tv_show_fragment })
        assertEquals(2002, nav.currentBackStackEntry!!.arguments!!.getInt("tv_show_id"))
    }

    @Test
    fun releaseDateSortsMoviesByReleaseAndShowsByFirstAirDate() {
        // Picked on TV, then back to Movies: newest first, rated 7 or more (unreleased and low-rated drop out)
        openDiscover()
        activity.findViewById<RadioButton>(R.id.radio_tv).performClick()
        // The release-date order is chosen while TV is selected. Switching to Movies afterwards
        // must keep that order but sort on the movies' own date field.
        sortBy(2)
        activity.findViewById<RadioButton>(R.id.radio_movies).performClick()
        activity.findViewById<SeekBar>(R.id.discover_rating_bar).progress = 7
        assertEquals(listOf("Iron Meridian", "The Salt Letters", "Songs for Nobody", "A Quiet Harvest",
            "Beyond the Tidewall"), results())

        // Shows, oldest first: the TV array's first_air_date, not the movies' primary_release_date
        openDiscover()
        activity.findViewById<RadioButton>(R.id.radio_tv).performClick()
        sortBy(2)
        // Toggling the switch reverses the newest-first order seen above, which gives oldest
        // first.
        activity.findViewById<SwitchCompat>(R.id.descending_switch).performClick()
        assertEquals(listOf("The Simpsons", "Frontier Ledger", "Kitchen Rivals", "Harbor Lights", "Northbound",
            "Little Lanterns", "The Quiet Orbit"), results())
    }

    @Test
    fun chosenGenresAreAllRequiredAndAnUncheckedOneIsDropped() {
        openDiscover()
        activity.findViewById<RadioButton>(R.id.radio_tv).performClick()
        // Comedy is tapped twice, so it ends unchecked and only Drama and Crime remain.
        tapGenres("Drama", "Comedy", "Crime", "Comedy")
        // The label joins the genres with ", " and is compared as a set, so its order is not
        // checked.
        assertEquals(setOf("Drama", "Crime"), text(R.id.discover_genres).split(", ").toSet())
        // Drama and Crime together: only Harbor Lights (any of them would add three more shows)
        assertEquals(listOf("Harbor Lights"), results())
        // Back on Discover, the label still names the genres the next search uses
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { activity.findViewById<TextView>(R.id.discover_genres) != null })
        assertEquals(setOf("Drama", "Crime"), text(R.id.discover_genres).split(", ").toSet())
        // OK with the boxes left as they were keeps both genres
        tapGenres()
        assertEquals(setOf("Drama", "Crime"), text(R.id.discover_genres).split(", ").toSet())
        assertEquals(listOf("Harbor Lights"), results())
    }
}
