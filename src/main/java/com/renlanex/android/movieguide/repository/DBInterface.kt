/*
 * Saves and reads movie, TV show and person records through a caller-supplied ContentResolver, for
 * three lists: favorites (all three kinds), watch list (movies and TV shows) and history (all
 * three kinds). Add methods build ContentValues with a per-kind builder and insert them at the
 * list's URI, and remove methods delete the rows whose id column matches. History adds go through
 * historyTaskAddItem, which scans the table newest first, trims old rows and then updates or
 * inserts. Fetch methods query a fixed projection and map each row into a model object, reading
 * each column at its position in the projection array. No state is kept between calls.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.data.MovieGuideContract
import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.TVShow

object DBInterface {

    private val TAG = "DBInterface"

    /**
     * Checks if an ID of a movie or a person or tvShow is stored in the corresponding
     * content provider.
     *
     * @param contentResolver ContentResolver.
     * @param uri             URI to query into.
     * @param id              item ID to search for.
     * @return True if the ID is found or false otherwise.
     */
    fun fetchIsIDInTable(
        contentResolver: ContentResolver,
        uri: Uri,
        id: Long
    ): Boolean {
        // The id column depends on which URI is passed; a URI matching none of the five below,
        // such as a history URI, keeps "movieid".
        var column = "movieid"
        if ((uri == MovieGuideContract.MovieGuideColumns.uriFavMovie) || (uri == MovieGuideContract.MovieGuideColumns.uriWatMovie)) {
            column = "movieid"
        } else if ((uri == MovieGuideContract.MovieGuideColumns.uriFavTVShow) || (uri == MovieGuideContract.MovieGuideColumns.uriWatTVShow)) {
            column = "tvshowid"
        } else if (uri == MovieGuideContract.MovieGuideColumns.uriFavPerson) {
            column = "personid"
        }

        // The id is appended to the URI path rather than given as a selection, so the provider's
        // handling of that id-style URI decides which rows match; the projection names only the id
        // column.
        val queryResults: Cursor? = contentResolver.query(
            ContentUris.withAppendedId(
                uri,
                id
            ),
            arrayOf(column),
            null,
            null,
            null
        )
        var queryResult = false
        // A null cursor counts as not found, as does an empty one, so any row count above zero is
        // the only case that returns true.
        if ((queryResults != null) && (queryResults.count != 0)){
            //Cursor should always have a single element with the selected itemId.
            queryResult = true
        }
        // The cursor is closed only after its count has been read; the safe call covers the null
        // case.
        queryResults?.close()
        return queryResult
    }

    /**
     * Builds the full movie row shared by the favorites and watch list tables, so both lists store
     * the same columns. The keys must match the provider's column names; note that imdbUri is
     * written under "imdb_id" and posterPath under "path".
     */
    private fun createMovieContentValues(movieData: MovieData): ContentValues {
        val values = ContentValues()
        values.put("movieid", movieData.movieId)
        values.put("title", movieData.title)
        values.put("movieplot", movieData.plot)
        values.put("path", movieData.posterPath)
        values.put("year", movieData.year)
        values.put("duration", movieData.duration)
        values.put("vote_average", movieData.voteAverage)
        values.put("vote_count", movieData.voteCount)
        values.put("background_path", movieData.backgroundPath)
        values.put("original_language", movieData.originalLanguage)
        values.put("status", movieData.status)
        values.put("imdb_id", movieData.imdbUri)
        values.put("budget", movieData.budget)
        values.put("revenue", movieData.revenue)
        values.put("homepage", movieData.homepage)
        return values
    }

    /**
     * The insert does not check for an existing row. Callers can use fetchIsIDInTable with
     * uriFavMovie first to learn whether the movie is already stored.
     */
    fun favoritesAddMovie(contentResolver: ContentResolver, data: MovieData) {
        val values = createMovieContentValues(data)
        contentResolver.insert(
            MovieGuideContract.MovieGuideColumns.uriFavMovie,
            values
        )
    }

    /**
     * Deletes every favorite row whose movieid equals the id, passed as a bound argument rather
     * than built into the SQL text. An id with no matching row deletes nothing.
     */
    fun favoritesRemoveMovie(contentResolver: ContentResolver, movieId: Int) {
        contentResolver.delete(
            MovieGuideContract.MovieGuideColumns.uriFavMovie,
            "movieid = ?",
            arrayOf(movieId.toString())
        )
    }

    /**
     * Writes the same column set as favoritesAddMovie, only to the watch list URI, so the two
     * lists are kept independently.
     */
    fun watchListAddMovie(contentResolver: ContentResolver, data: MovieData) {
        val values = createMovieContentValues(data)
        contentResolver.insert(
            MovieGuideContract.MovieGuideColumns.uriWatMovie,
            values
        )
    }

    /**
     * Removes every watch list row with this movieid; favorites are untouched.
     */
    fun watchListRemoveMovie(contentResolver: ContentResolver, movieId: Int) {
        contentResolver.delete(
            MovieGuideContract.MovieGuideColumns.uriWatMovie,
            "movieid = ?",
            arrayOf(movieId.toString())
        )
    }

    /**
     * Builds the full TV show row shared by the favorites and watch list tables.
     */
    private fun createTVShowContentValues(tvShowData: TVShowData): ContentValues {
        val values = ContentValues()
        values.put("tvshowid", tvShowData.tvShowId)
        values.put("name", tvShowData.name)
        values.put("overview", tvShowData.overview)
        values.put("path", tvShowData.posterPath)
        values.put("background_path", tvShowData.backgroundPath)
        values.put("vote_average", tvShowData.voteAverage)
        values.put("vote_count", tvShowData.voteCount)
        values.put("original_language", tvShowData.originalLanguage)
        values.put("original_countries", tvShowData.originalCountries)
        // genres and productionCompanies are stored as the text of their toString, not as
        // structured values; no fetch method here reads these columns back.
        values.put("genres", tvShowData.genres.toString())
        values.put("status", tvShowData.status)
        values.put("production_companies", tvShowData.productionCompanies.toString())
        values.put("homepage", tvShowData.homepage)
        values.put("first_air_date", tvShowData.firstAirDate)
        values.put("last_air_date", tvShowData.lastAirDate)
        values.put("num_seasons", tvShowData.numSeasons)
        values.put("num_episodes", tvShowData.numEpisodes)
        return values
    }

    /**
     * Inserts the full TV show row into favorites; no duplicate check is made here.
     */
    fun favoritesAddTVShow(contentResolver: ContentResolver, data: TVShowData) {
        val values = createTVShowContentValues(data)
        contentResolver.insert(
            MovieGuideContract.MovieGuideColumns.uriFavTVShow,
            values
        )
    }

    /**
     * Deletes every favorite TV show row whose tvshowid matches; the id goes in as a bound
     * argument.
     */
    fun favoritesRemoveTVShow(contentResolver: ContentResolver, tvShowId: Int) {
        contentResolver.delete(
            MovieGuideContract.MovieGuideColumns.uriFavTVShow,
            "tvshowid = ?",
            arrayOf(tvShowId.toString())
        )
    }

    /**
     * Same column set as favoritesAddTVShow, written to the watch list URI.
     */
    fun watchListAddTVShow(contentResolver: ContentResolver, data: TVShowData) {
        val values = createTVShowContentValues(data)
        contentResolver.insert(
            MovieGuideContract.MovieGuideColumns.uriWatTVShow,
            values
        )
    }

    /**
     * Removes watch list TV show rows with this tvshowid only.
     */
    fun watchListRemoveTVShow(contentResolver: ContentResolver, tvShowId: Int) {
        contentResolver.delete(
            MovieGuideContract.MovieGuideColumns.uriWatTVShow,
            "tvshowid = ?",
            arrayOf(tvShowId.toString())
        )
    }

    /**
     * The person row has four columns; backgroundPath is stored as knownfor_poster_path, which
     * fetchFavoritePeople and fetchHistoryPeople later copy into firstKnownFor.
     */
    private fun createPersonContentValues(actorData: PersonData): ContentValues {
        val values = ContentValues()
        values.put("personid", actorData.personId)
        values.put("name", actorData.actorName)
        values.put("profile_path", actorData.profileImagePath)
        values.put("knownfor_poster_path", actorData.backgroundPath)
        return values
    }

    /**
     * Inserts into the favorite people table; there is no watch list for people.
     */
    fun favoritesAddPerson(contentResolver: ContentResolver, data: PersonData) {
        val values = createPersonContentValues(data)
        contentResolver.insert(
            MovieGuideContract.MovieGuideColumns.uriFavPerson,
            values
        )
    }

    /**
     * Deletes every favorite person row with this personid.
     */
    fun favoritesRemovePerson(contentResolver: ContentResolver, personId: Int) {
        contentResolver.delete(
            MovieGuideContract.MovieGuideColumns.uriFavPerson,
            "personid = ?",
            arrayOf(personId.toString())
        )
    }

    /**
     * Adds or updates an item in a history table, trimming the oldest entries
     * so that the table keeps at most maxHistoryItems rows.
     */
    private fun historyTaskAddItem(
        contentResolver: ContentResolver, maxHistoryItems: Int,
        uriHistory: Uri, itemId: Int, values: ContentValues
    ): Boolean {
        // Chooses the id column from the history URI; an unknown URI keeps "movieid".
        var idColumn = "movieid"
        if (uriHistory == MovieGuideContract.MovieGuideColumns.uriHisMovie) {
            idColumn = "movieid"
        } else if (uriHistory == MovieGuideContract.MovieGuideColumns.uriHisTVShow) {
            idColumn = "tvshowid"
        } else if (uriHistory == MovieGuideContract.MovieGuideColumns.uriHisPerson) {
            idColumn = "personid"
        }
        var itemCount = 0
        var isIdFound = false
        // Rows are read by the position of each name in this array, which assumes the cursor
        // returns columns in projection order.
        val projection = arrayOf(idColumn, "time_view")
        // Newest rows come first, so the row at which the limit is reached marks the newest
        // timestamp that will be removed, and everything at or below it goes.
        val cursor = contentResolver.query(uriHistory, projection,
            null, null, "time_view DESC")
        // A null or empty cursor skips the scan, leaving isIdFound false, so the item is inserted.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                itemCount += 1
                // Trims so that the table holds maxHistoryItems - 1 rows before the new row is
                // inserted. For example, with max 3 and time_view 50, 40, 30, 20, the third row
                // (30) removes 30 and 20 and keeps 50 and 40. The insert then brings the count
                // back to 3. A max of 1 or less empties the table on the first row. When the id
                // is already among the newer rows, it is only updated, so max rows are kept.
                if (itemCount >= maxHistoryItems + (if (isIdFound) 1 else 0)) {
                    val timeView = cursor.getLong(
                        projection.indexOf("time_view")
                    )
                    // The delete is by timestamp, not by id, so any newer row sharing the cutoff's
                    // second is removed too. For example, with max 3 and times 50, 40, 40, the
                    // third row deletes both rows at 40.
                    contentResolver.delete(
                        uriHistory,
                        "time_view <= ?",
                        arrayOf(timeView.toString())
                    )
                    break
                }
                val id = cursor.getInt(
                    projection.indexOf(idColumn)
                )
                // The id test runs after the limit check, so a matching id found on the cutoff row
                // itself has already been deleted and stays not found, which leads to an insert
                // instead of an update.
                if (id == itemId) {
                    isIdFound = true
                }
            }
        }
        cursor?.close()
        // An existing entry is updated in place, which rewrites its time_view and moves it to the
        // top of the newest-first order; otherwise a new row is inserted.
        if (isIdFound) {
            contentResolver.update(
                uriHistory,
                values,
                "$idColumn = ?",
                arrayOf(itemId.toString())
            )
        } else {
            contentResolver.insert(uriHistory, values)
        }
        // Always returns true, whatever the update or insert did; the history add methods ignore
        // the result.
        return true
    }

    /**
     * History keeps only the id, title, poster path and view time, not the full movie row used by
     * favorites and the watch list.
     */
    fun historyAddMovie(
        contentResolver: ContentResolver,
        maxHistoryItems: Int, data: MovieData
    ) {
        val values = ContentValues()
        values.put("movieid", data.movieId)
        values.put("title", data.title)
        values.put("path", data.posterPath)
        // time_view is stored in seconds, not milliseconds. For example, 5_250 ms becomes 5.
        // Two views within the same second get equal timestamps.
        val seconds: Long = System.currentTimeMillis() / 1000
        values.put("time_view", seconds)
        // If movieId is null, !! throws NullPointerException; the values are already built, but
        // nothing is written.
        historyTaskAddItem(
            contentResolver, maxHistoryItems,
            MovieGuideContract.MovieGuideColumns.uriHisMovie,
            data.movieId!!, values
        )
    }

    /**
     * Stores only the id, name, poster path and view time; time_view is in whole seconds, as for
     * movies.
     */
    fun historyAddTVShow(
        contentResolver: ContentResolver,
        maxHistoryItems: Int, data: TVShowData
    ) {
        val values = ContentValues()
        values.put("tvshowid", data.tvShowId)
        values.put("name", data.name)
        values.put("path", data.posterPath)
        val seconds: Long = System.currentTimeMillis() / 1000
        values.put("time_view", seconds)
        // The same trim-then-update-or-insert rules as for movies apply, keyed on tvshowid.
        historyTaskAddItem(
            contentResolver, maxHistoryItems,
            MovieGuideContract.MovieGuideColumns.uriHisTVShow,
            data.tvShowId, values
        )
    }

    /**
     * Person history stores the same four columns as a favorite person, plus time_view.
     */
    fun historyAddPerson(
        contentResolver: ContentResolver,
        maxHistoryItems: Int, data: PersonData
    ) {
        val values = ContentValues()
        values.put("personid", data.personId)
        values.put("name", data.actorName)
        values.put("profile_path", data.profileImagePath)
        values.put("knownfor_poster_path", data.backgroundPath)
        val seconds: Long = System.currentTimeMillis() / 1000
        values.put("time_view", seconds)
        // Keyed on personid; the limit and same-second deletion rules of historyTaskAddItem apply
        // here too.
        historyTaskAddItem(
            contentResolver, maxHistoryItems,
            MovieGuideContract.MovieGuideColumns.uriHisPerson,
            data.personId, values
        )
    }

    /**
     * Get the arraylist Movies for history.
     *
     * @return The arraylist of Movie objects.
     */
    fun fetchHistoryMovies(contentResolver: ContentResolver): ArrayList<Movie> {
        val array = ArrayList<Movie>()
        val projection = arrayOf("path", "movieid",
            "title", "time_view")
        // Sorted newest first, the same order historyTaskAddItem uses for trimming, so the list
        // shows the most recent views at the top.
        val cursor = contentResolver.query(
            MovieGuideContract.MovieGuideColumns.uriHisMovie,
            projection, null, null,
            "time_view DESC"
        )
        // A null or empty cursor yields an empty list, never null.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val movie = Movie()
                val moviePoster = cursor.getString(projection.indexOf("path"))
                movie.posterPath = moviePoster
                val movieId = cursor.getInt(projection.indexOf("movieid"))
                // The integer id becomes its decimal text, e.g. 550 gives "550", because the
                // model's id field is set as a string.
                movie.id = String.format("%s", movieId)
                val movieName = cursor.getString(projection.indexOf("title"))
                movie.title = movieName
                val movieTimeStamp: Long =
                    cursor.getLong(
                        projection
                            .indexOf("time_view")
                    )
                // timeStamp holds the stored value in seconds since the epoch, not milliseconds.
                movie.timeStamp = movieTimeStamp
                array.add(movie)
            }
        }
        cursor?.close()
        return array
    }

    /**
     * Get the arraylist of TV Shows for history.
     *
     * @return The arraylist of TVShow objects.
     */
    fun fetchHistoryTVShows(contentResolver: ContentResolver): ArrayList<TVShow> {
        val array = ArrayList<TVShow>()
        val projection = arrayOf(
            "path", "tvshowid",
            "name", "time_view"
        )
        // Newest first, as in the movie history query.
        val cursor = contentResolver.query(
            MovieGuideContract.MovieGuideColumns.uriHisTVShow,
            projection, null, null, "time_view DESC"
        )
        // A null or empty cursor returns an empty list.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val tvShow = TVShow()
                val tvShowPoster = cursor.getString(
                    projection.indexOf("path")
                )
                tvShow.posterPath = tvShowPoster
                val tvShowId = cursor.getInt(
                    projection.indexOf("tvshowid")
                )
                // The integer tvshowid is stored on the model as decimal text.
                tvShow.id = String.format("%s", tvShowId)
                val tvShowName = cursor.getString(
                    projection.indexOf("name")
                )
                tvShow.name = tvShowName
                val tvShowTimeStamp: Long =
                    cursor.getLong(
                        projection.indexOf("time_view")
                    )
                // Seconds since the epoch, as written by historyAddTVShow.
                tvShow.timeStamp = tvShowTimeStamp
                array.add(tvShow)
            }
        }
        cursor?.close()
        return array
    }

    /**
     * Get the arraylist of people for history.
     *
     * @return The arraylist of PersonPopular objects.
     */
    fun fetchHistoryPeople(contentResolver: ContentResolver): ArrayList<PersonPopular> {
        val array = ArrayList<PersonPopular>()
        val projection = arrayOf(
            "profile_path", "personid", "name",
            "knownfor_poster_path", "time_view"
        )
        // Newest first; all four stored person columns plus time_view are read.
        val cursor = contentResolver.query(
            MovieGuideContract.MovieGuideColumns.uriHisPerson,
            projection, null, null, "time_view DESC"
        )
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val popular = PersonPopular()
                val profilePath = cursor.getString(
                    projection.indexOf("profile_path")
                )
                popular.profilePath = profilePath
                val personId = cursor.getInt(
                    projection.indexOf("personid")
                )
                // The integer personid is stored on the model as decimal text.
                popular.id = String.format("%s", personId)
                val personName = cursor.getString(
                    projection.indexOf("name")
                )
                popular.name = personName
                val actorPoster = cursor.getString(
                    projection.indexOf(
                        "knownfor_poster_path"
                    )
                )
                // knownfor_poster_path holds the backgroundPath saved at insert time.
                popular.firstKnownFor = actorPoster
                val actorTimeStamp: Long =
                    cursor.getLong(
                        projection.indexOf("time_view")
                    )
                // Seconds since the epoch, as written by historyAddPerson.
                popular.timeStamp = actorTimeStamp
                array.add(popular)
            }
        }
        cursor?.close()
        return array
    }

    /**
     * Get the Array of favorite movies.
     *
     * @return Array of favs movies.
     */
    fun fetchFavoriteMovies(contentResolver: ContentResolver): ArrayList<Movie> {
        val favMovies = ArrayList<Movie>()
        val projection = arrayOf("path", "movieid", "title")
        // No sort order is passed, so the rows come back in the provider's default order.
        val cursor = contentResolver.query(
            MovieGuideContract.MovieGuideColumns.uriFavMovie, projection, null,
            null, null
        )
        // A null or empty cursor returns an empty list rather than null.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val movie = Movie()
                val moviePoster = cursor.getString(
                    projection.indexOf("path")
                )
                movie.posterPath = moviePoster
                val movieId = cursor.getInt(
                    projection.indexOf("movieid")
                )
                // The integer movieid is turned into decimal text for the model's string id.
                movie.id = String.format("%s", movieId)
                val movieName = cursor.getString(
                    projection.indexOf("title")
                )
                movie.title = movieName
                favMovies.add(movie)
            }
        }
        cursor?.close()
        return favMovies
    }

    /**
     * Get the Array of favorite TV Show.
     *
     * @return Array of favs tv shows.
     */
    fun fetchFavoriteTVShows(contentResolver: ContentResolver): ArrayList<TVShow> {
        val favTVShows = ArrayList<TVShow>()
        // Only the poster path, id and name are read; the other stored TV show columns are left
        // unread.
        val projection = arrayOf("path", "tvshowid", "name")
        val cursor =
            contentResolver.query(
                MovieGuideContract.MovieGuideColumns.uriFavTVShow,
                projection, null, null, null
            )
        // A null or empty cursor returns an empty list.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val tvShow = TVShow()
                val tvShowPoster = cursor.getString(
                    projection.indexOf("path")
                )
                tvShow.posterPath = tvShowPoster
                val tvShowId = cursor.getInt(
                    projection.indexOf("tvshowid")
                )
                // The integer tvshowid becomes decimal text on the model.
                tvShow.id = String.format("%s", tvShowId)
                val tvShowName = cursor.getString(
                    projection.indexOf("name")
                )
                tvShow.name = tvShowName
                favTVShows.add(tvShow)
            }
        }
        cursor?.close()
        return favTVShows
    }

    /**
     * Get the Array of favorite people.
     *
     * @return Array of favs people.
     */
    fun fetchFavoritePeople(contentResolver: ContentResolver): ArrayList<PersonPopular> {
        val favPeople = ArrayList<PersonPopular>()
        val projection = arrayOf("profile_path", "personid", "name", "knownfor_poster_path")
        // No sort order is given, so the order is the provider's default.
        val cursor =
            contentResolver.query(
                MovieGuideContract.MovieGuideColumns.uriFavPerson, projection, null,
                null, null
            )
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val popular = PersonPopular()
                val profilePath = cursor.getString(
                    projection.indexOf("profile_path")
                )
                popular.profilePath = profilePath
                val personId = cursor.getInt(
                    projection.indexOf("personid")
                )
                // The integer personid becomes decimal text on the model.
                popular.id = String.format("%s", personId)
                val personName = cursor.getString(
                    projection.indexOf("name")
                )
                popular.name = personName
                val actorPoster = cursor.getString(
                    projection.indexOf(
                        "knownfor_poster_path"
                    )
                )
                // firstKnownFor receives the poster path saved from backgroundPath.
                popular.firstKnownFor = actorPoster
                favPeople.add(popular)
            }
        }
        cursor?.close()
        return favPeople
    }

    /**
     * Get the Array of watch list movies.
     *
     * @return Array of movies.
     */
    fun fetchWatchlistMovies(contentResolver: ContentResolver): ArrayList<Movie> {
        val watMovies = ArrayList<Movie>()
        val projection = arrayOf("path", "movieid", "title")
        // Unsorted; rows come in the provider's default order.
        val cursor =
            contentResolver.query(
                MovieGuideContract.MovieGuideColumns.uriWatMovie, projection, null, null,
                null
            )
        // A null or empty cursor returns an empty list.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val movie = Movie()
                val moviePoster = cursor.getString(
                    projection.indexOf("path")
                )
                movie.posterPath = moviePoster
                val movieId = cursor.getInt(
                    projection.indexOf("movieid")
                )
                // The integer movieid becomes decimal text on the model.
                movie.id = String.format("%s", movieId)
                val movieName = cursor.getString(
                    projection.indexOf("title")
                )
                movie.title = movieName
                watMovies.add(movie)
            }
        }
        cursor?.close()
        return watMovies
    }

    /**
     * Get the Array of watch list tv shows.
     *
     * @return Array of tv shows.
     */
    fun fetchWatchlistTVShows(contentResolver: ContentResolver): ArrayList<TVShow> {
        val watTVShows = ArrayList<TVShow>()
        val projection = arrayOf("path", "tvshowid", "name")
        // Unsorted, like the other favorites and watch list queries.
        val cursor =
            contentResolver.query(
                MovieGuideContract.MovieGuideColumns.uriWatTVShow, projection,
                null, null, null
            )
        // A null or empty cursor returns an empty list.
        if ((cursor != null) && (cursor.count != 0)) {
            while (cursor.moveToNext()) {
                val tvShow = TVShow()
                val tvShowPoster = cursor.getString(
                    projection.indexOf("path")
                )
                tvShow.posterPath = tvShowPoster
                val tvShowId = cursor.getInt(
                    projection.indexOf("tvshowid")
                )
                // The integer tvshowid becomes decimal text on the model.
                tvShow.id = String.format("%s", tvShowId)
                val tvShowName = cursor.getString(
                    projection.indexOf("name")
                )
                tvShow.name = tvShowName
                watTVShows.add(tvShow)
            }
        }
        cursor?.close()
        return watTVShows
    }
}
