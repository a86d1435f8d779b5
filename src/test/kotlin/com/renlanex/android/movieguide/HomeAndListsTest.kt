/*
 * Exercises Home and the three list screens: Home's headers and cards, the drawer, the change-type
 * dialog and its stored preference, the people grid and the no-network error view. The helpers
 * take the shown screen to be the nav host's primary navigation fragment and look up views inside
 * that fragment's own view, so an id that several screens share resolves to the current one. Every
 * check first waits for the destination and its view, because fragment transactions and data loads
 * finish after the tap that starts them.
 */
package com.renlanex.android.movieguide

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.renlanex.android.movieguide.adapters.PosterAdapter
import com.renlanex.android.movieguide.ui.MainActivity
import com.renlanex.android.movieguide.ui.PersonFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HomeAndListsTest {

    private lateinit var activity: MainActivity

    private fun start() {
        AppHost.startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * A getter, so each use asks the current activity's nav host instead of keeping a controller
     * from an earlier activity.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_fragment)

    /**
     * The nav host's child fragment manager holds the shown destination as its primary navigation
     * fragment. Either !! fails the test if no screen is shown.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    /**
     * Waits for both the destination id and the fragment's view, because the id changes before the
     * new view exists.
     */
    private fun awaitScreen(dest: Int) = assertTrue(AppHost.waitUntil {
        nav.currentDestination?.id == dest && screen().view != null })

    private fun drawer(dest: Int) {
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(dest, 0)
        awaitScreen(dest)
    }

    /** The ids of the posters in the list screen's grid, once they equal expected (or after the wait). */
    private fun grid(expected: List<Int>): List<Int> {
        // A missing list reads as empty, so the lambda can be polled before any data arrives.
        val ids = { (view<RecyclerView>(R.id.recycler).adapter as PosterAdapter).currentList.orEmpty().map { it.imageId } }
        // The wait's result is ignored and the ids are read again, so a mismatch shows up in
        // assertEquals with the actual list.
        AppHost.waitUntil { ids() == expected }
        return ids()
    }

    /** The list screen's menu: "change type", then the row at position, then OK. */
    private fun changeType(position: Int) {
        AppHost.waitUntil { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_change_type) != null }
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_change_type, 0)
        AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the row at position in the dialog's list; the OK button then applies that
        // choice.
        dialog.listView.performItemClick(dialog.listView, position, position.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Reads the stored choice from the app's named preferences file, or null when nothing has been
     * stored under key.
     */
    private fun typePref(key: String) = activity.getSharedPreferences(
        "com.renlanex.android.movieguide", Context.MODE_PRIVATE).getString(key, null)

    @Test
    fun homeHeadersOpenTheListsAndACardOpensItsDetail() {
        start()
        for ((header, dest) in listOf(R.id.home_in_theaters to R.id.movies_fragment,
                R.id.home_on_tv to R.id.tv_shows_fragment, R.id.home_people to R.id.people_fragment)) {
            view<View>(header).performClick()
            awaitScreen(dest)
            // Popping back to Home before the next header means every header is tapped from Home.
            nav.popBackStack()
            awaitScreen(R.id.home_fragment)
        }
        for ((row, dest) in listOf(R.id.recycler_movies to R.id.movie_fragment,
                R.id.recycler_tv_shows to R.id.tv_show_fragment, R.id.recycler_people to R.id.person_fragment)) {
            assertTrue(AppHost.waitUntil { view<RecyclerView>(row).childCount > 0 })
            val card = view<RecyclerView>(row).getChildAt(0)
            // The card's title is read before the tap, then looked for anywhere in the detail
            // screen's texts.
            val title = card.findViewById<TextView>(R.id.item_home_title).text.toString()
            card.performClick()
            awaitScreen(dest)
            assertTrue(title, AppHost.waitUntil { title in AppHost.texts(screen().requireView()) })
            nav.popBackStack()
            awaitScreen(R.id.home_fragment)
        }
    }

    @Test
    fun moviesChangeTypeShowsTheChosenListAndTheChoiceIsKept() {
        start()
        drawer(R.id.movies_fragment)
        // now playing: released in the last month, by popularity
        assertEquals(listOf(1001, 1002), grid(listOf(1001, 1002)))
        val topRated = listOf(1005, 1002, 1008, 1001, 1007, 1006, 1087192, 1003, 1004)
        // Position 3 of the movies dialog is top rated, which is stored as "TopRatedMovies" under
        // display_movies_type.
        changeType(3)
        assertEquals(topRated, grid(topRated))
        assertEquals("TopRatedMovies", typePref("display_movies_type"))
        // reopened (back, then Home's header), a new screen restores the stored type
        nav.popBackStack()
        awaitScreen(R.id.home_fragment)
        view<View>(R.id.home_in_theaters).performClick()
        awaitScreen(R.id.movies_fragment)
        assertEquals(topRated, grid(topRated))
    }

    @Test
    fun tvShowsChangeTypeShowsTheChosenList() {
        start()
        drawer(R.id.tv_shows_fragment)
        // on the air: an episode within the next week
        assertEquals(listOf(2001, 2002, 2005), grid(listOf(2001, 2002, 2005)))
        val topRated = listOf(2004, 2001, 2006, 2002, 2005, 2003, 456)
        // Position 2 is top rated in the TV shows dialog, whose positions differ from the movies
        // dialog.
        changeType(2)
        assertEquals(topRated, grid(topRated))
        assertEquals("TopRatedTVShows", typePref("display_tv_shows_type"))
    }

    @Test
    fun peopleListATapOpensThatPerson() {
        start()
        drawer(R.id.people_fragment)
        val people = listOf(3001, 3002, 3004, 3003, 3005, 3006, 500)
        assertEquals(people, grid(people))
        val recycler = view<RecyclerView>(R.id.recycler)
        // At least two cards must be attached, because the card at index 1 is tapped.
        assertTrue(AppHost.waitUntil { recycler.childCount > 1 })
        recycler.getChildAt(1).performClick()
        awaitScreen(R.id.person_fragment)
        // The grid's second entry is 3002, so the person screen's arguments must carry that id.
        assertEquals(3002, PersonFragmentArgs.fromBundle(screen().requireArguments()).personId)
        assertTrue(AppHost.waitUntil { "Tobias Wrenfield" in AppHost.texts(screen().requireView()) })
    }

    @Test
    fun aListScreenShowsTheErrorViewOnlyWithoutANetwork() {
        start()
        // The ConnectivityManager shadow lets the test set the active network's capabilities and
        // whether the default network is active.
        val cm = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        val network = activity.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // a known transport: no error; a network with another transport, or none at all: the error view
        for ((setUp, shown) in listOf({ cm.setNetworkCapabilities(network, wifi) } to false,
                { cm.setNetworkCapabilities(network, vpn) } to true, { cm.setDefaultNetworkActive(false) } to true)) {
            setUp()
            drawer(R.id.home_fragment)
            drawer(R.id.movies_fragment)
            val error = view<View>(R.id.error)
            assertEquals(shown, error.visibility == View.VISIBLE)
            // When the error view is shown, its texts must include the no-network message.
            if (shown) assertTrue(AppHost.texts(error).contains(activity.getString(R.string.network_not_available_message)))
        }
    }
}
