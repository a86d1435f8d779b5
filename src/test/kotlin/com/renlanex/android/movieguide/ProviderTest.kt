/*
 * Exercises the favourites, watch list and history tables through TMDbRepository, DBInterface and
 * the raw ContentResolver. The helper builders fill only the id, the title or name and a poster
 * path ("/m550.jpg" for movie 550), leaving the other fields null or zero. The first test shows
 * that the kinds of item and the lists are independent even under a shared id, and that item URIs
 * touch one row. The second shows history trimming to the preferred size and a revisit replacing
 * rather than duplicating.
 */
package com.renlanex.android.movieguide

import android.content.ContentUris
import android.content.ContentValues
import androidx.preference.PreferenceManager
import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.data.MovieGuideContract.MovieGuideColumns
import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.repository.DBInterface
import com.renlanex.android.movieguide.repository.TMDbRepository
import com.renlanex.android.movieguide.utils.ActivityUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProviderTest {

    /**
     * Getters, so that context and resolver are read from the running application on each use
     * rather than held in fields.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val resolver get() = context.contentResolver
    private val repository = TMDbRepository()

    private fun movie(id: Int, title: String) = MovieData("/m$id.jpg", id, title, null, null, 0, 0.0, 0,
        null, null, null, null, null, null, null, 0L, 0L, null, null)

    private fun show(id: Int, name: String) = TVShowData(id, name, null, "/t$id.jpg", null, 0.0, 0, null, null,
        arrayListOf(), null, arrayListOf(), null, null, null, 0, 0)

    private fun person(id: Int) = PersonData("P$id", "/p$id.jpg", null, null, null, null, id, 0, null, null,
        null, null, null)

    @Test
    fun favouritesAreFoundByIdAndRemovingOneKindLeavesTheOthers() = runBlocking {
        AppHost.startServer()
        // Id 550 is reused across movie, show, person and watch list on purpose, so that later
        // removals can show that the tables do not affect each other.
        repository.favoritesAddMovie(resolver, movie(550, "Iron Meridian"))
        repository.favoritesAddMovie(resolver, movie(551, "Other"))
        repository.favoritesAddTVShow(resolver, show(550, "Harbor Lights"))
        repository.favoritesAddPerson(resolver, person(550))
        repository.watchListAddMovie(resolver, movie(550, "Iron Meridian"))
        // Rows come back with id, title and the poster path that movie() derived from the id.
        assertEquals(listOf("550 Iron Meridian /m550.jpg", "551 Other /m551.jpg"),
            DBInterface.fetchFavoriteMovies(resolver).map { "${it.id} ${it.title} ${it.posterPath}" })
        assertTrue(repository.getIsMovieInFavorites(resolver, 550))
        assertFalse(repository.getIsMovieInFavorites(resolver, 552))

        // an item URI with no selection updates and deletes its own row only
        resolver.update(ContentUris.withAppendedId(MovieGuideColumns.uriFavMovie, 551),
            ContentValues().apply { put("title", "Renamed") }, null, null)
        assertEquals(listOf("Iron Meridian", "Renamed"), DBInterface.fetchFavoriteMovies(resolver).map { it.title })
        repository.favoritesAddTVShow(resolver, show(551, "Northbound"))
        // Deleting TV show 551 by its item URI leaves show 550 in place.
        resolver.delete(ContentUris.withAppendedId(MovieGuideColumns.uriFavTVShow, 551), null, null)
        assertTrue(repository.getIsTVShowInFavorites(resolver, 550))

        // Removing movie 550 from favourites leaves movie 551, the show, the person and the
        // watch-list entry that share id 550.
        repository.favoritesRemoveMovie(resolver, 550)
        assertFalse(repository.getIsMovieInFavorites(resolver, 550))
        assertTrue(repository.getIsMovieInFavorites(resolver, 551))
        assertTrue(repository.getIsTVShowInFavorites(resolver, 550))
        assertTrue(repository.getIsPersonInFavorites(resolver, 550))
        assertTrue(repository.getIsMovieInWatchList(resolver, 550))
    }

    @Test
    fun historyKeepsItsSizeByDroppingTheOldestAndARevisitIsNoDuplicate() = runBlocking {
        AppHost.startServer()
        // The preference is stored as a string, and commit writes it before it is read back on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_history_items", "3").commit()
        val max = ActivityUtils.getPreferenceHistoryItems(context)
        // Four history rows with time_view 10, 20, 30 and 40, already more than the limit of 3.
        for (id in 1..4) {
            resolver.insert(MovieGuideColumns.uriHisMovie, ContentValues().apply {
                put("movieid", id); put("title", "M$id"); put("time_view", id * 10L) })
        }
        // After adding movie 5 there are five candidates. Keeping the 3 newest leaves 5, 4 and 3
        // in newest-first order; 1 and 2 are dropped.
        repository.historyAddMovie(resolver, max, movie(5, "M5"))
        assertEquals(listOf("5", "4", "3"), DBInterface.fetchHistoryMovies(resolver).map { it.id })

        for (id in 1..2) {
            resolver.insert(MovieGuideColumns.uriHisTVShow, ContentValues().apply {
                put("tvshowid", id); put("name", "T$id"); put("time_view", id * 10L) })
        }
        // T1 is already stored, so re-adding it moves it to the front: the result is [1, 2], two
        // rows rather than three.
        repository.historyAddTVShow(resolver, max, show(1, "T1"))
        assertEquals(listOf("1", "2"), DBInterface.fetchHistoryTVShows(resolver).map { it.id })
    }
}
