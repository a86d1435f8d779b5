/*
 * Checks that the TMDb JSON parsers turn JSON nulls, missing keys and incomplete entries into
 * nulls, zeros or shortened lists instead of failing, and that the repository turns a failed load
 * into null or an empty list. Each Fetch class takes a key, a language and an id, and its process
 * method maps one JSONObject to a model or a list. The id comes from the constructor, so parsed
 * models carry it even when the JSON has none. The last test goes through TMDbRepository after
 * AppHost.startServer(), using an id that the test expects every load to fail for.
 */
package com.renlanex.android.movieguide

import com.renlanex.android.movieguide.repository.FetchMovieCast
import com.renlanex.android.movieguide.repository.FetchMovieDetails
import com.renlanex.android.movieguide.repository.FetchMovieReviews
import com.renlanex.android.movieguide.repository.FetchMovieTrailers
import com.renlanex.android.movieguide.repository.FetchPersonDetails
import com.renlanex.android.movieguide.repository.FetchPersonDetailsBiographyInEnglish
import com.renlanex.android.movieguide.repository.FetchTVShowCast
import com.renlanex.android.movieguide.repository.FetchTVShowDetails
import com.renlanex.android.movieguide.repository.FetchTVShowTrailers
import com.renlanex.android.movieguide.repository.TMDbRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsingTest {

    @Test
    fun detailParsersGiveNullsAndDefaultsForMissingKeysAndJsonNulls() {
        // The JSON has no id and nothing but nulls, yet process still returns a model, so the
        // non-null assertion holds; movieId becomes 7 from the constructor.
        val movie = FetchMovieDetails("key", "en-US", 7).process(JSONObject(
            """{"title":null,"runtime":null,"vote_average":null,"budget":null,"production_countries":null,
            "genres":[{"name":null},{"id":18},{"name":"Drama"}]}"""))!!
        // Text fields come back null whether the key is JSON null (title) or absent (plot), and
        // numbers come back zero. List equality uses equals, so 0, 0.0 and 0L must match the real
        // boxed types: budget and revenue are Longs and voteAverage is a Double.
        assertEquals(listOf(7, null, null, 0, 0.0, 0, 0L, 0L),
            listOf(movie.movieId, movie.title, movie.plot, movie.duration, movie.voteAverage, movie.voteCount,
                movie.budget, movie.revenue))
        // Of the three genre entries, the one with a null name and the one with no name key are
        // dropped, leaving only "Drama".
        assertEquals(listOf("Drama"), movie.genres)
        // For a movie, a null production_countries gives an empty list rather than null.
        assertTrue(movie.originalCountries!!.isEmpty())

        val show = FetchTVShowDetails("key", "en-US", 8).process(JSONObject(
            """{"name":null,"origin_country":null,"number_of_seasons":null,"genres":null}"""))!!
        // For a show, a null origin_country gives a null originalCountries, unlike the movie's
        // empty list. A missing first_air_date is null and a null number_of_seasons is 0.
        assertEquals(listOf(8, null, null, null, 0, 0), listOf(show.tvShowId, show.name, show.originalCountries,
            show.firstAirDate, show.numSeasons, show.numEpisodes))
        // A null genres and an absent production_companies both give empty lists.
        assertTrue(show.genres.isEmpty() && show.productionCompanies.isEmpty())

        val person = FetchPersonDetails("key", "en-US", 9).process(JSONObject(
            """{"name":null,"popularity":null,"movie_credits":{"cast":[{"id":null,"title":null,"character":"Ava"}]}}"""))!!
        // A null popularity gives 0, and a missing deathday gives null.
        assertEquals(listOf(9, null, null, 0), listOf(person.personId, person.actorName, person.deathday, person.popularity))
        val credit = person.movieCreditCastList!!.single()
        // A null credit id becomes 0 and a null title stays null, while the character fills the
        // subtitle.
        assertEquals(listOf(0, null, "Ava"), listOf(credit.imageId, credit.imageTitle, credit.imageSubtitle))
        // movie_credits has no crew array, and the crew list comes back empty, not null.
        assertTrue(person.movieCreditCrewList!!.isEmpty())
        // A null biography makes the whole English-biography result null.
        assertNull(FetchPersonDetailsBiographyInEnglish("key", "en", 9).process(JSONObject("""{"biography":null}""")))
    }

    @Test
    fun listParsersGiveEmptyListsWithoutTheirArrayAndKeepTheEntriesBeforeAnIncompleteOne() {
        val none = JSONObject("{}")
        // With no cast or results array, every list parser gives an empty list.
        assertTrue(FetchMovieCast("key", "en-US", 7).process(none).isEmpty())
        assertTrue(FetchMovieReviews("key", "en-US", 7).process(none).isEmpty())
        assertTrue(FetchMovieTrailers("key", "en-US", 7).process(none).isEmpty())
        assertTrue(FetchTVShowCast("key", "en-US", 8).process(none).isEmpty())
        assertTrue(FetchTVShowTrailers("key", "en-US", 8).process(none).isEmpty())

        // Bo has no profile_path key at all, while Ava's is an explicit null.
        val cast = JSONObject("""{"cast":[{"name":"Ava","profile_path":null,"character":"Lead","id":3,"order":0},
            {"name":"Bo","character":"Aide","id":4,"order":1}]}""")
        // Parsing stops at Bo's incomplete entry, so only Ava is kept.
        assertEquals(listOf("Ava"), FetchMovieCast("key", "en-US", 7).process(cast).map { it.castName })
        val videos = JSONObject("""{"results":[{"key":"a1","name":"Teaser"},{"name":"No key"},{"key":"c3","name":"Late"}]}""")
        // The second video has no key, so "c3" is dropped as well, even though it is complete.
        // Only entries before the first incomplete one survive.
        assertEquals(listOf("a1"), FetchTVShowTrailers("key", "en-US", 8).process(videos).map { it.trailerPath })
    }

    @Test
    fun aFailedLoadGivesNullOrEmptyResultsThroughTheRepository() = runBlocking {
        AppHost.startServer()
        val repository = TMDbRepository()
        val id = 987654
        assertNull(repository.getMovieDetails("key", "en-US", id))
        assertTrue(repository.getMovieCast("key", "en-US", id).isEmpty())
        assertTrue(repository.getMovieReviews("key", "en-US", id).isEmpty())
        assertTrue(repository.getMovieTrailers("key", "en-US", id).isEmpty())
        assertNull(repository.getTVShowDetails("key", "en-US", id))
        assertTrue(repository.getTVShowCast("key", "en-US", id).isEmpty())
        assertTrue(repository.getTVShowTrailers("key", "en-US", id).isEmpty())
        assertNull(repository.getPersonDetails("key", "en-US", id))
        assertNull(repository.getPersonDetailsBiographyInEnglish("key", "en-US", id))
    }
}
