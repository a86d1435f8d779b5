/*
 * Drives one TV show through its details screen under Robolectric. It opens "Harbor Lights" from
 * its Home card and checks the TVShowFragment's counts, status and cast. It then taps favourite
 * and watch list on and off. Each pair of taps must swap the menu between the add and delete
 * items, and the show must end up in the history.
 */
package com.renlanex.android.movieguide

import com.renlanex.android.movieguide.data.MovieGuideContract.MovieGuideColumns
import com.renlanex.android.movieguide.ui.TVShowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TVShowDetailsTest {

    @Test
    fun homeCardOpensTheShowWithSeasonsEpisodesCastAndTheMenuStoresIt() {
        val activity = Details.start()
        // a favourite movie with the show's id must outlive the show's removal
        Details.store(MovieGuideColumns.uriFavMovie, "movieid" to 2001, "title" to "A movie")
        Details.openHomeCard(activity, R.id.recycler_tv_shows, "Harbor Lights")
        Details.waitText(activity, R.id.title, "Harbor Lights")
        assertTrue(Details.screen(activity) is TVShowFragment)
        // Polled for up to ten seconds; the text check below runs only once both cast items are in
        // the grid.
        assertTrue(AppHost.waitUntil { Details.gridCount(activity, R.id.cast_data) == 2 })
        val texts = AppHost.texts(Details.view(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("Seasons: 3", "Episodes: 10",
            "Returning Series", "Sgt. Nora Finch", "Eli Banks")))

        assertEquals(setOf(R.id.action_add_favorites, R.id.action_add_watch_list), Details.visibleItems(activity))
        // The last argument is true after an add and false after a delete.
        Details.menuTap(activity, R.id.action_add_favorites, MovieGuideColumns.uriFavTVShow, 2001, true)
        Details.menuTap(activity, R.id.action_add_watch_list, MovieGuideColumns.uriWatTVShow, 2001, true)
        assertEquals(setOf(R.id.action_del_favorites, R.id.action_del_watch_list), Details.visibleItems(activity))
        Details.menuTap(activity, R.id.action_del_favorites, MovieGuideColumns.uriFavTVShow, 2001, false)
        Details.menuTap(activity, R.id.action_del_watch_list, MovieGuideColumns.uriWatTVShow, 2001, false)
        assertTrue(Details.isStored(MovieGuideColumns.uriFavMovie, 2001))
        assertEquals(setOf(R.id.action_add_favorites, R.id.action_add_watch_list), Details.visibleItems(activity))
        assertTrue(AppHost.waitUntil { Details.isStored(MovieGuideColumns.uriHisTVShow, 2001) })
    }
}
