/*
 * Drives the person detail screen end to end through the Details and AppHost helpers: start the
 * activity with given preferences, open a person card on the home screen, wait for texts, then
 * check the biography, the credits and the favourites menu. The first test covers the English
 * biography fallback and adding and removing a favourite person. The second covers a native
 * biography and the pref_max_cast_items limit.
 */
package com.renlanex.android.movieguide

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renlanex.android.movieguide.data.MovieGuideContract.MovieGuideColumns
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.ui.PersonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonDetailsTest {

    @Test
    fun homeCardOpensThePersonWithEnglishBiographyFallbackCreditsAndFavourites() {
        // Spanish queries: this person has only an English biography
        val activity = Details.start("pref_query_language" to "es-ES")
        // The card is kept so that its PersonPopular tag can be compared with the stored favourite
        // later.
        val card = Details.openHomeCard(activity, R.id.recycler_people, "Tobias Wrenfield")
        Details.waitText(activity, R.id.person, "Tobias Wrenfield")
        assertTrue(Details.screen(activity) is PersonFragment)
        // The queries are in Spanish, but this biography is in English, so the text can only come
        // from the English biography request.
        Details.waitText(activity, R.id.biography,
            "Tobias Wrenfield is a Welsh actor who moved from stage to adventure films.")
        val root = Details.view(activity)
        // cast of three movies: the posters grid and one row each
        assertEquals(3, Details.gridCount(activity, R.id.credit_movies_data))
        val rows = root.findViewById<LinearLayout>(R.id.credit_cast_data)
        assertEquals(3, rows.childCount)
        val texts = AppHost.texts(root)
        // Each cast row reads "Title (Character)". The texts list is the failure message, so a
        // mismatch shows what was rendered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Iron Meridian (Captain Vell)",
            "Night Shift at Gallow Street (Dr. Amos Pell)", "Beyond the Tidewall (Bosun Garrick)")))
        // This person has no crew credits, so the whole crew section is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.credit_crew_data).visibility)

        // Before adding, the menu offers only the add action.
        assertEquals(setOf(R.id.action_add_favorites), Details.visibleItems(activity))
        // 3002 is the person id expected in uriFavPerson, and true means a row for it must exist
        // after the tap.
        Details.menuTap(activity, R.id.action_add_favorites, MovieGuideColumns.uriFavPerson, 3002, true)
        // stored with the poster of the card it was opened from
        val poster = (card.tag as PersonPopular).firstKnownFor
        // moveToFirst must succeed, which proves that a favourite row exists before its poster
        // column is read.
        Details.context.contentResolver.query(MovieGuideColumns.uriFavPerson, arrayOf("knownfor_poster_path"),
            null, null, null)!!.use { assertTrue(it.moveToFirst()); assertEquals(poster, it.getString(0)) }
        // The menu flips to the delete action once the person is stored, and flips back after
        // removal.
        assertEquals(setOf(R.id.action_del_favorites), Details.visibleItems(activity))
        Details.menuTap(activity, R.id.action_del_favorites, MovieGuideColumns.uriFavPerson, 3002, false)
        assertEquals(setOf(R.id.action_add_favorites), Details.visibleItems(activity))
    }

    @Test
    fun ownBiographyWinsOverTheEnglishOneAndMaxCastItemsLimitsCredits() {
        // With a limit of 2, the poster grid shrinks while the cast rows keep all three credits.
        val activity = Details.start("pref_query_language" to "es-ES", "pref_max_cast_items" to 2)
        Details.openHomeCard(activity, R.id.recycler_people, "Mara Quillon")
        Details.waitText(activity, R.id.person, "Mara Quillon")
        val own = "Mara Quillon es una actriz francesa conocida por papeles de detective y de época."
        Details.waitText(activity, R.id.biography, own)
        val biography = Details.view(activity).findViewById<TextView>(R.id.biography)
        // waitUntil returns false when its condition never holds within 1000 ms. This proves that
        // a late English biography never overwrites the Spanish one.
        assertFalse(AppHost.waitUntil(1000) { biography.text.toString() != own })
        assertEquals(2, Details.gridCount(activity, R.id.credit_movies_data))
        assertEquals(3, Details.view(activity).findViewById<LinearLayout>(R.id.credit_cast_data).childCount)
    }
}
