/*
 * Fills the provider tables directly and checks what the favourites, watch list and history
 * screens show, opened from the navigation drawer. start must run first, because store, open and
 * assertOpens use the activity and nav it sets. open waits until the destination is current and
 * all three progress bars are gone, and then the rows are read from each RecyclerView. assertOpens
 * taps a card and waits for the detail screen to show the card's own title.
 */
package com.renlanex.android.movieguide

import android.content.ContentValues
import android.net.Uri
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.renlanex.android.movieguide.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredListsTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    private fun start() {
        AppHost.startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = Navigation.findNavController(activity, R.id.nav_fragment)
    }

    /** One row in the provider table, as the app's detail screens store it. */
    private fun store(table: String, idColumn: String, id: Int, nameColumn: String, name: String, timeView: Long? = null) {
        val values = ContentValues()
        values.put(idColumn, id)
        values.put(nameColumn, name)
        values.put(if (idColumn == "personid") "profile_path" else "path", "/p$id.jpg")
        timeView?.let { values.put("time_view", it) }
        activity.contentResolver.insert(Uri.parse("content://com.renlanex.android.movieguide/$table"), values)
    }

    private fun storeAll() {
        store("fmovie", "movieid", 1002, "title", "The Salt Letters")
        store("ftvshow", "tvshowid", 2002, "name", "The Quiet Orbit")
        store("fperson", "personid", 3002, "name", "Tobias Wrenfield")
        store("wmovie", "movieid", 1003, "title", "Paper Lanterns")
        store("wtvshow", "tvshowid", 2004, "name", "Northbound")
        // Two history movies with time_view 100 and 200, so the newer one must be listed first.
        store("hmovie", "movieid", 1005, "title", "A Quiet Harvest", 100)
        store("hmovie", "movieid", 1006, "title", "Clockwork Alibi", 200)
        store("htvshow", "tvshowid", 2006, "name", "Frontier Ledger", 150)
        store("hperson", "personid", 3004, "name", "Desmond Okoro", 150)
    }

    /** Opens a drawer screen; returns its view once every row's progress bar is gone. */
    private fun open(destination: Int): View {
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(destination, 0)
        val bars = listOf(R.id.progress_bar_movies, R.id.progress_bar_tv, R.id.progress_bar_people)
        assertTrue(AppHost.waitUntil {
            val view = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!
                .childFragmentManager.primaryNavigationFragment?.view
            // Loading ends only when all three progress bars are GONE. The watch list, with no
            // people row, is expected to hide its bar too.
            nav.currentDestination?.id == destination && view != null && bars.all { view.findViewById<View>(it).visibility == View.GONE }
        })
        return activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun rows(screen: View, recyclerId: Int): List<View> {
        val rv = screen.findViewById<RecyclerView>(recyclerId)
        // The wait result is ignored, so after 2000 ms whatever rows are laid out are returned.
        AppHost.waitUntil(2000) { rv.childCount == (rv.adapter?.itemCount ?: 0) }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Each card's visible texts, flattened into one list for the whole row.
     */
    private fun titles(screen: View, recyclerId: Int) = rows(screen, recyclerId).flatMap { AppHost.texts(it) }

    /** Taps the card and checks the detail screen, the id it was opened with and its title. */
    private fun assertOpens(card: View, destination: Int, argument: String, id: Int) {
        // single() requires the card to show exactly one text, its title.
        val title = AppHost.texts(card).single()
        card.performClick()
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == destination })
        assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getInt(argument))
        // The detail screen counts as loaded once the card's title appears among its texts.
        assertTrue(AppHost.waitUntil {
            activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!.childFragmentManager
                .primaryNavigationFragment?.view?.let { title in AppHost.texts(it) } == true
        })
    }

    @Test
    fun favoritesShowTheStoredMovieShowAndPersonAndACardOpensThePerson() {
        start()
        storeAll()
        val screen = open(R.id.favorites_fragment)
        assertEquals(listOf("The Salt Letters"), titles(screen, R.id.recycler_movies))
        assertEquals(listOf("The Quiet Orbit"), titles(screen, R.id.recycler_tv_shows))
        assertEquals(listOf("Tobias Wrenfield"), titles(screen, R.id.recycler_people))
        assertOpens(rows(screen, R.id.recycler_people)[0], R.id.person_fragment, "person_id", 3002)
    }

    @Test
    fun watchlistShowsTheStoredMovieAndShowWithoutPeopleAndACardOpensTheShow() {
        start()
        storeAll()
        val screen = open(R.id.watchlist_fragment)
        assertEquals(listOf("Paper Lanterns"), titles(screen, R.id.recycler_movies))
        assertEquals(listOf("Northbound"), titles(screen, R.id.recycler_tv_shows))
        // The watch list has no people section: both its header and its list are hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.home_people).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recycler_people).visibility)
        assertOpens(rows(screen, R.id.recycler_tv_shows)[0], R.id.tv_show_fragment, "tv_show_id", 2004)
    }

    @Test
    fun historyShowsTheViewedItemsNewestFirstAndACardOpensTheMovie() {
        start()
        storeAll()
        val screen = open(R.id.history_fragment)
        // Time 200 comes before time 100, so index 1 is A Quiet Harvest, id 1005.
        assertEquals(listOf("Clockwork Alibi", "A Quiet Harvest"), titles(screen, R.id.recycler_movies))
        assertEquals(listOf("Frontier Ledger"), titles(screen, R.id.recycler_tv_shows))
        assertEquals(listOf("Desmond Okoro"), titles(screen, R.id.recycler_people))
        assertOpens(rows(screen, R.id.recycler_movies)[1], R.id.movie_fragment, "movie_id", 1005)
    }

    @Test
    fun withNothingStoredEachScreenEndsLoadingWithEmptyRowsAndNoError() {
        start()
        for (destination in listOf(R.id.favorites_fragment, R.id.watchlist_fragment, R.id.history_fragment)) {
            val screen = open(destination)
            for (recycler in listOf(R.id.recycler_movies, R.id.recycler_tv_shows, R.id.recycler_people)) {
                // An adapter that is still null counts as zero items.
                assertEquals(0, screen.findViewById<RecyclerView>(recycler).adapter?.itemCount ?: 0)
            }
            // Empty tables must not show the error view.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.error).visibility)
        }
    }
}
