/*
 * Drives the movie detail screen opened from a Home card. It checks the title, cast grid, reviews
 * and IMDb link, how a review expands and collapses, and the toolbar items that add to and remove
 * from favourites and the watch list. Those toolbar actions are checked by querying the app's
 * content provider. The Details object holds the helpers the detail tests share: start writes
 * preferences before the activity is built, so the screen reads them on creation. store inserts
 * rows, so stored state can exist before a screen opens. The second test also pushes detail data
 * without a title into the view model's private live data.
 */
package com.renlanex.android.movieguide

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.renlanex.android.movieguide.data.MovieGuideContract.MovieGuideColumns
import com.renlanex.android.movieguide.ui.MainActivity
import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.ui.MovieFragment
import com.renlanex.android.movieguide.viewmodels.MovieViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What the three detail-screen tests share: start, open a Home card, the menu, the provider. */
object Details {
    /**
     * A getter, so each call returns the application of the current test run.
     */
    val context: android.content.Context get() = RuntimeEnvironment.getApplication()

    /** Starts MainActivity with these preferences (set before, as a user set them earlier). */
    fun start(vararg prefs: Pair<String, Any>): MainActivity {
        AppHost.startServer()
        val edit = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // Booleans are stored as booleans and everything else as its string form, so the Int 1 is
        // stored as "1".
        for ((key, value) in prefs) if (value is Boolean) edit.putBoolean(key, value) else edit.putString(key, "$value")
        // commit writes synchronously, so the values are in place before the activity starts
        // reading them.
        edit.commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Taps the card of Home's row whose texts hold text; returns the card. */
    fun openHomeCard(activity: MainActivity, row: Int, text: String): View {
        val recycler = activity.findViewById<RecyclerView>(row)
        var card: View? = null
        assertTrue(AppHost.waitUntil {
            // Only the recycler's attached children are searched, so the card must be laid out to
            // be found.
            card = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { text in AppHost.texts(it) }
            card != null
        })
        // card is assigned inside the polling lambda, and assertTrue has already made sure it is
        // not null.
        card!!.performClick()
        return card!!
    }

    fun screen(activity: MainActivity): Fragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun view(activity: MainActivity): View = screen(activity).requireView()

    /** Waits until the screen's text view shows text. */
    fun waitText(activity: MainActivity, id: Int, text: String) =
        assertTrue("$text not shown", AppHost.waitUntil { screen(activity).view?.findViewById<TextView>(id)?.text?.toString() == text })

    /** The ids of the toolbar menu's visible items. */
    fun visibleItems(activity: MainActivity): Set<Int> {
        // The condition never holds, so this only pauses for the limit before menu visibility is
        // read.
        AppHost.waitUntil(300) { false }
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }.toSet()
    }

    /** Taps a visible menu item, then waits until the stored row of uri/id appears or goes. */
    fun menuTap(activity: MainActivity, item: Int, uri: Uri, id: Long, stored: Boolean) {
        // The item must be visible before the tap; if it is not, the failure message names its
        // resource entry.
        assertTrue(activity.resources.getResourceEntryName(item), item in visibleItems(activity))
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        // Polls the provider until the row's presence matches stored, because the write need not
        // have finished when the tap returns.
        assertTrue("$uri/$id stored=$stored", AppHost.waitUntil { isStored(uri, id) == stored })
    }

    /**
     * Queries uri with id appended; a cursor with any row means stored, and use closes the cursor.
     */
    fun isStored(uri: Uri, id: Long): Boolean =
        context.contentResolver.query(ContentUris.withAppendedId(uri, id), null, null, null, null)!!.use { it.count > 0 }

    fun store(uri: Uri, vararg values: Pair<String, Any>) {
        // Every value is put in its string form, so numeric ids also go in as strings.
        context.contentResolver.insert(uri, ContentValues().apply { values.forEach { (k, v) -> put(k, "$v") } })
    }

    /**
     * A GridView with no adapter yet counts as zero.
     */
    fun gridCount(activity: MainActivity, id: Int) = view(activity).findViewById<GridView>(id).adapter?.count ?: 0
}

@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest {

    @Test
    fun homeCardOpensTheMovieWithCastReviewsImdbAndTheMenuStoresIt() {
        val activity = Details.start()
        Details.openHomeCard(activity, R.id.recycler_movies, "Iron Meridian")
        Details.waitText(activity, R.id.title, "Iron Meridian")
        assertTrue(Details.screen(activity) is MovieFragment)
        val root = Details.view(activity)
        // Movie 1001 is expected to show two cast entries and two reviews.
        assertTrue(AppHost.waitUntil { Details.gridCount(activity, R.id.cast_data) == 2 &&
            root.findViewById<LinearLayout>(R.id.movie_reviews).childCount == 2 })
        val texts = AppHost.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("http://www.imdb.com/title/tt9000101",
            "Ada Rook", "Captain Vell", "reelwatcher", "nightowl")))

        // a review expands on a tap and collapses on the next
        val reviews = root.findViewById<LinearLayout>(R.id.movie_reviews)
        assertEquals(2, reviews.childCount)
        val review = reviews.getChildAt(0)
        val start = review.findViewById<View>(R.id.review_content_start)
        val end = review.findViewById<TextView>(R.id.review_content_end)
        review.performClick()
        // A tap hides the short start view and shows the full end view.
        assertTrue(end.visibility == View.VISIBLE && start.visibility == View.GONE)
        assertTrue(end.text.startsWith("Big, loud and surprisingly clever about maps."))
        review.performClick()
        assertTrue(start.visibility == View.VISIBLE && end.visibility == View.GONE)

        // With nothing stored for 1001, only the two add items are visible.
        assertEquals(setOf(R.id.action_add_favorites, R.id.action_add_watch_list), Details.visibleItems(activity))
        Details.menuTap(activity, R.id.action_add_favorites, MovieGuideColumns.uriFavMovie, 1001, true)
        Details.menuTap(activity, R.id.action_add_watch_list, MovieGuideColumns.uriWatMovie, 1001, true)
        // After both rows are stored, the add items give way to the delete items.
        assertEquals(setOf(R.id.action_del_favorites, R.id.action_del_watch_list), Details.visibleItems(activity))
        Details.menuTap(activity, R.id.action_del_favorites, MovieGuideColumns.uriFavMovie, 1001, false)
        Details.menuTap(activity, R.id.action_del_watch_list, MovieGuideColumns.uriWatMovie, 1001, false)
        assertEquals(setOf(R.id.action_add_favorites, R.id.action_add_watch_list), Details.visibleItems(activity))
        // history is on by default
        assertTrue(AppHost.waitUntil { Details.isStored(MovieGuideColumns.uriHisMovie, 1001) })
    }

    @Test
    fun storedStateHistoryOffAndMaxCastItemsRule() {
        val activity = Details.start("pref_enable_history" to false, "pref_max_cast_items" to 1)
        // stored before: this movie in the watch list, another movie in favourites
        Details.store(MovieGuideColumns.uriWatMovie, "movieid" to 1001, "title" to "Iron Meridian")
        Details.store(MovieGuideColumns.uriFavMovie, "movieid" to 1002, "title" to "The Salt Letters")
        Details.openHomeCard(activity, R.id.recycler_movies, "Iron Meridian")
        Details.waitText(activity, R.id.title, "Iron Meridian")
        assertTrue(AppHost.waitUntil { Details.gridCount(activity, R.id.cast_data) > 0 })
        // pref_max_cast_items set to "1" caps the grid at one entry, though this movie has two
        // cast entries.
        assertEquals(1, Details.gridCount(activity, R.id.cast_data))
        // The watch list holds 1001, so its delete item shows. The favourite row belongs to 1002,
        // so the add favourites item still shows for 1001.
        assertEquals(setOf(R.id.action_add_favorites, R.id.action_del_watch_list), Details.visibleItems(activity))
        // assertFalse on the wait means the history row must stay absent for the whole 1500 limit.
        assertFalse(AppHost.waitUntil(1500) { Details.isStored(MovieGuideColumns.uriHisMovie, 1001) })

        // details that come without a title show an empty one
        val model = ViewModelProvider(Details.screen(activity))[MovieViewModel::class.java]
        @Suppress("UNCHECKED_CAST")
        val details = MovieViewModel::class.java.getDeclaredField("_detailsData").apply { isAccessible = true }
            .get(model) as MutableLiveData<MovieData?>
        // Only id 1001 and the empty lists are set. The null title must render as empty text.
        details.value = MovieData(null, 1001, null, null, null, 0, 0.0, 0, null, null, arrayListOf(), arrayListOf(),
            null, null, arrayListOf(), null, null, null, null)
        Details.waitText(activity, R.id.title, "")
    }
}
