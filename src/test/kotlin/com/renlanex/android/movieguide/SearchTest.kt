/*
 * Runs the toolbar search on MainActivity: open it from home, type a query, read the SearchAdapter
 * rows, tap results and come back, and close the search. The helpers share the activity and nav
 * fields set by openSearch, so each test must call it first. row() scrolls a result into view
 * before looking for its laid-out child, and tapAndReturn combines a tap, a check of the
 * destination and a back press.
 */
package com.renlanex.android.movieguide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.renlanex.android.movieguide.adapters.SearchAdapter
import com.renlanex.android.movieguide.ui.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    /**
     * Getters re-read the toolbar menu on each use, because the item and its SearchView are null
     * until the menu has been built.
     */
    private val searchItem get() = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
    private val searchView get() = searchItem?.actionView as? SearchView
    private val list get() = activity.findViewById<RecyclerView>(R.id.search_recycler_view)

    /** Home, then the toolbar's search item, as a user opens the search. */
    private fun openSearch() {
        AppHost.startServer()
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = Navigation.findNavController(activity, R.id.nav_fragment)
        // The search item must exist before performIdentifierAction can expand it.
        assertTrue(AppHost.waitUntil { searchItem != null })
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.search_fragment && searchView != null })
    }

    /**
     * Movies carry a title and shows and people a name, so the label is title, else name.
     */
    private fun names() = (list.adapter as SearchAdapter).currentList.map { it.title ?: it.name }

    /** Scrolls to the row whose name is the given one and returns it once laid out. */
    private fun row(name: String): View {
        // RecyclerView has child views only for laid-out positions, so the row is scrolled into
        // range before the children are searched.
        list.scrollToPosition(names().indexOf(name))
        var found: View? = null
        assertTrue(AppHost.waitUntil {
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.search_name).text == name }
            found != null
        })
        return found!!
    }

    private fun tapAndReturn(name: String, destination: Int) = row(name).let {
        it.performClick()
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == destination })
        // The arguments are taken before the back press and returned by also. The back press must
        // land on the search screen again.
        nav.currentBackStackEntry!!.arguments!!.also {
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.search_fragment })
        }
    }

    @Test
    fun twoLettersListMoviesShowsAndPeopleATapOpensItAndClosingGoesBack() {
        openSearch()
        searchView!!.setQuery("a", false)
        // A one-letter query must still show no results after 1500 ms.
        assertFalse(AppHost.waitUntil(1500) { (list.adapter?.itemCount ?: 0) > 0 })

        searchView!!.setQuery("an", false)
        // Two letters are enough: five mixed results, in the adapter order checked next.
        assertTrue(AppHost.waitUntil { list.adapter!!.itemCount == 5 })
        assertEquals(listOf("Iron Meridian", "Paper Lanterns", "Little Lanterns", "Aiko Tanabe", "Lena Virtanen"), names())

        row("Iron Meridian").performClick()
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.movie_fragment })
        assertEquals(1001, nav.currentBackStackEntry!!.arguments!!.getInt("movie_id"))
        nav.popBackStack()
        // Popping back from the movie screen must leave the search field expanded.
        assertTrue(AppHost.waitUntil { searchItem?.isActionViewExpanded == true })

        searchItem!!.collapseActionView()
        // Collapsing the search field navigates back to home.
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.home_fragment })
    }

    @Test
    fun rowsShowTypeAndYearEachTypeOpensItsScreenAndTheQueryComesBack() {
        openSearch()
        searchView!!.setQuery("an", false)
        assertTrue(AppHost.waitUntil { list.adapter!!.itemCount == 5 })
        // The expected years come from dates relative to today (12 and 15 days ago), so near a new
        // year they can be the previous year.
        val now = LocalDate.now()
        // movie: release year; show: first air year; person: no year, known-for titles instead
        for ((name, icon, year) in listOf(Triple("Iron Meridian", R.drawable.ic_local_movies_24dp, now.minusDays(12).year),
                Triple("Little Lanterns", R.drawable.ic_live_tv_24dp, now.minusDays(15).year),
                Triple("Aiko Tanabe", R.drawable.ic_person_24dp, null))) {
            val r = row(name)
            // The row name is the assertion message, so a failure names the row. A person has no
            // year, so the expected text is empty.
            assertEquals(name, year?.toString() ?: "", r.findViewById<TextView>(R.id.search_year).text.toString())
            // Drawables are compared by constantState because each getDrawable call returns a new
            // instance.
            assertEquals(name, ContextCompat.getDrawable(activity, icon)!!.constantState,
                r.findViewById<ImageView>(R.id.search_type).drawable.constantState)
        }
        // For a person, the original-name field lists the known-for titles joined by ", ".
        assertEquals("Iron Meridian, Harbor Lights, Paper Lanterns",
            row("Aiko Tanabe").findViewById<TextView>(R.id.search_original_name).text.toString())

        // Each tap opens its screen; back restores the query and its results
        assertEquals(2005, tapAndReturn("Little Lanterns", R.id.tv_show_fragment).getInt("tv_show_id"))
        val person = tapAndReturn("Aiko Tanabe", R.id.person_fragment)
        // The person screen also receives a poster path, taken from the first known-for title.
        assertEquals(listOf(3003, "/ironMeridian.jpg"), listOf(person.getInt("person_id"), person.getString("poster_path")))
        // After the round trips the query text is still "an".
        assertEquals("an", searchView!!.query.toString())

        // The search field's close button also leaves the search
        searchView!!.findViewById<View>(R.id.search_close_btn).performClick()
        assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.home_fragment })
    }
}
