/*
 * Starts MainActivity after AppHost.startServer() and waits until all three Home rows have items,
 * then checks that the shown texts include a title from each row. It then taps every drawer menu
 * item in turn and checks that navigation lands on the destination with that item's id.
 */
package com.renlanex.android.movieguide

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
class AppStartTest {

    @Test
    fun homeShowsItsThreeRowsAndTheDrawerOpensEachTopLevelScreen() {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val rows = listOf(R.id.recycler_movies, R.id.recycler_tv_shows, R.id.recycler_people)
        // A row counts as loaded only once its adapter reports at least one item. A missing
        // adapter counts as zero, so the wait keeps polling until data arrives.
        assertTrue(AppHost.waitUntil { rows.all { (root.findViewById<RecyclerView>(it).adapter?.itemCount ?: 0) > 0 } })
        val texts = AppHost.texts(root)
        // in theaters, on the air and popular, from the stand-in's data
        assertTrue(texts.containsAll(listOf("Iron Meridian", "Harbor Lights", "Mara Quillon")))

        val navController = Navigation.findNavController(activity, R.id.nav_fragment)
        val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        for (i in 0 until menu.size()) {
            val id = menu.getItem(i).itemId
            // Menu items share their ids with navigation destinations, so the item id doubles as
            // the expected destination.
            menu.performIdentifierAction(id, 0)
            AppHost.waitUntil(2000) { navController.currentDestination?.id == id }
            // Resource entry names are compared instead of raw ids, so a failure names both
            // destinations.
            assertEquals(activity.resources.getResourceEntryName(id),
                activity.resources.getResourceEntryName(navController.currentDestination!!.id))
        }
    }
}
