/*
 * Gathers the app's data sources behind one class: TMDb web requests made through Retrofit
 * services, and local history, favorites and watch list records reached through a ContentResolver.
 * Summary and page requests take a callback. They build a service with
 * ServiceGenerator.createService, start the call with enqueue and return at once, so a callback
 * class delivers the list later (with an Int as well, for pages). Detail requests are suspend
 * functions that build a fetch object, load it on Dispatchers.IO, then pass that same object and
 * the loaded result to a process step on Dispatchers.Default. Local reads and writes are suspend
 * wrappers that move each call onto Dispatchers.IO.
 */
package com.renlanex.android.movieguide.repository

import android.content.ContentResolver
import com.renlanex.android.movieguide.data.CastData
import com.renlanex.android.movieguide.data.MovieData
import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.data.ReviewData
import com.renlanex.android.movieguide.data.TVShowData
import com.renlanex.android.movieguide.data.TrailerData
import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.MovieResults
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.TVShow
import com.renlanex.android.movieguide.model.TVShowResults
import com.renlanex.android.movieguide.service.DiscoverService
import com.renlanex.android.movieguide.service.MovieService
import com.renlanex.android.movieguide.service.PersonService
import com.renlanex.android.movieguide.service.ServiceGenerator
import com.renlanex.android.movieguide.service.TVShowService
import com.renlanex.android.movieguide.utils.StringUtils
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Number of items per page.
 */
internal const val DEFAULT_PAGE_SIZE = 20

/**
 * Repository for all network calls and content provider access.
 */
class TMDbRepository {

    private val TAG = "TMDbRepository"

    /**
     * Get movies, now playing in theaters.
     */
    fun getHomeSummaryMovies(
        apiToken: String,
        language: String,
        page: Int,
        maxItems: Int,
        callbackFunction: (ArrayList<Movie>) -> Unit
    ) {
        // ServiceGenerator.createService builds a new OkHttp client and Retrofit instance on every
        // call, aimed at the tmdb.base.url system property or the public TMDb address. The request
        // asks for page `page`, sorted by popularity descending, between two dates from
        // StringUtils. enqueue returns at once. HomeSummaryMoviesCallback receives maxItems, this
        // repository and callbackFunction.
        ServiceGenerator.createService(
            DiscoverService::class.java
        )
            .inTheaters(
                apiToken, language, page, "popularity.desc",
                StringUtils.inTheatersLte(), StringUtils.inTheatersGte()
            )
            .enqueue(
                HomeSummaryMoviesCallback(
                    maxItems, this, callbackFunction
                )
            )
    }

    /**
     * Get tv shows, on the air.
     */
    fun getHomeSummaryTVShows(
        apiToken: String,
        language: String,
        page: Int,
        maxItems: Int,
        callbackFunction: (ArrayList<TVShow>) -> Unit
    ) {
        // Follows the same pattern as getHomeSummaryMovies, using DiscoverService.onTv. Its two
        // dates come from StringUtils.getDateOnTheAir and getDateToday, in that order, and
        // HomeSummaryTVShowsCallback gets maxItems.
        ServiceGenerator.createService(
            DiscoverService::class.java
        )
            .onTv(
                apiToken, language, page, "popularity.desc",
                StringUtils.getDateOnTheAir(), StringUtils.getDateToday()
            )
            .enqueue(
                HomeSummaryTVShowsCallback(
                    maxItems, this,
                    callbackFunction
                )
            )
    }

    /**
     * Get people, popular.
     */
    fun getHomeSummaryPeople(
        apiToken: String,
        language: String,
        page: Int, maxItems: Int,
        callbackFunction: (ArrayList<PersonPopular>) -> Unit
    ) {
        // Uses PersonService.popular, which takes no date or sort arguments. maxItems goes to
        // HomeSummaryPeopleCallback, not to the request.
        ServiceGenerator.createService(
            PersonService::class.java
        )
            .popular(apiToken, language, page)
            .enqueue(
                HomeSummaryPeopleCallback(
                    maxItems, this, callbackFunction
                )
            )
    }

    /**
     * A ContentResolver query blocks its thread, so the read runs on Dispatchers.IO. The calling
     * coroutine is suspended rather than blocked until the list is returned.
     */
    suspend fun getHistorySummaryMovies(
        contentResolver: ContentResolver
    ): ArrayList<Movie> {
        return withContext(Dispatchers.IO) {
            DBInterface.fetchHistoryMovies(contentResolver)
        }
    }

    /**
     * Uses the same IO pattern as the movie history, but delegates to historyTVShows instead of
     * calling DBInterface directly.
     */
    suspend fun getHistorySummaryTVShows(
        contentResolver: ContentResolver
    ): ArrayList<TVShow> {
        return withContext(Dispatchers.IO) {
            historyTVShows(contentResolver)
        }
    }

    /**
     * Uses the same IO pattern, delegating to historyPeople.
     */
    suspend fun getHistorySummaryPeople(
        contentResolver: ContentResolver
    ): ArrayList<PersonPopular> {
        return withContext(Dispatchers.IO) {
            historyPeople(contentResolver)
        }
    }

    /**
     * The three favorites readers differ only in which DBInterface fetch they call and the list
     * type they return.
     */
    suspend fun getFavoriteSummaryMovies(
        contentResolver: ContentResolver
    ): ArrayList<Movie> {
        return withContext(Dispatchers.IO) {
            DBInterface.fetchFavoriteMovies(contentResolver)
        }
    }

    suspend fun getFavoriteSummaryTVShows(
        contentResolver: ContentResolver
    ): ArrayList<TVShow> {
        return withContext(Dispatchers.IO) {
            DBInterface.fetchFavoriteTVShows(contentResolver)
        }
    }

    suspend fun getFavoriteSummaryPeople(
        contentResolver: ContentResolver
    ): ArrayList<PersonPopular> {
        return withContext(Dispatchers.IO) {
            DBInterface.fetchFavoritePeople(contentResolver)
        }
    }

    /**
     * Only movie and TV show watch lists are read here, through fetchWatchlistSummaryMovies and
     * fetchWatchlistSummaryTVShows. No people watch list is read.
     */
    suspend fun getWatchlistSummaryMovies(
        contentResolver: ContentResolver
    ): ArrayList<Movie> {
        return withContext(Dispatchers.IO) {
            fetchWatchlistSummaryMovies(contentResolver)
        }
    }

    suspend fun getWatchlistSummaryTVShows(
        contentResolver: ContentResolver
    ): ArrayList<TVShow> {
        return withContext(Dispatchers.IO) {
            fetchWatchlistSummaryTVShows(contentResolver)
        }
    }

    /**
     * Get people, popular page.
     */
    fun getPersonPopularPage(
        apiToken: String, language: String,
        page: Int, callbackFunction: (
            ArrayList<PersonPopular>, Int
        ) -> Unit
    ) {
        // Unlike getHomeSummaryPeople, this passes no maxItems. callbackFunction takes a list and
        // an Int, and PersonPopularPageCallback receives it with this repository.
        ServiceGenerator.createService(
            PersonService::class.java
        )
            .popular(apiToken, language, page)
            .enqueue(
                PersonPopularPageCallback(
                    callbackFunction, this
                )
            )
    }

    /**
     * Get movies, discover page.
     */
    fun getDiscoverMoviesPage(
        apiToken: String, language: String,
        page: Int, genres: String, sortBy: String, minRating: String,
        callbackFunction: (ArrayList<Movie>, Int) -> Unit
    ) {
        // The service takes sortBy, minRating, genres in that order, while this method takes
        // genres, sortBy, minRating. Because all three are Strings, swapping them at this call
        // would still compile but send the wrong query values.
        ServiceGenerator.createService(
            DiscoverService::class.java
        )
            .discoverMovie(
                apiToken,
                language, page, sortBy, minRating, genres
            )
            .enqueue(
                DiscoverMoviesPageCallback(
                    callbackFunction, this
                )
            )
    }

    /**
     * Get tv shows, discover page.
     */
    fun getDiscoverTVShowsPage(
        apiToken: String, language: String,
        page: Int, genres: String, sortBy: String, minRating: String,
        callbackFunction: (ArrayList<TVShow>, Int) -> Unit
    ) {
        // The argument order needs the same care as in getDiscoverMoviesPage: sortBy, minRating,
        // genres go to discoverTv, while this method receives genres first.
        ServiceGenerator.createService(
            DiscoverService::class.java
        )
            .discoverTv(
                apiToken,
                language, page, sortBy, minRating, genres
            )
            .enqueue(
                DiscoverTVShowsPageCallback(
                    callbackFunction, this
                )
            )
    }

    /**
     * Get movies page.
     */
    fun getMoviesPage(
        apiToken: String, language: String, page: Int,
        itemType: String,
        callbackFunction: (ArrayList<Movie>, Int) -> Unit
    ) {
        // lateinit lets each when branch assign call exactly once without a nullable type. The
        // when has no else branch, so itemType must be TopRatedMovies, NowPlayingMovies,
        // PopularMovies or UpcomingMovies. Any other value leaves call unassigned, and the enqueue
        // below throws UninitializedPropertyAccessException.
        lateinit var call: Call<MovieResults>
        // NowPlayingMovies reuses the discover query from getHomeSummaryMovies, while the other
        // three use MovieService lists. For example, "PopularMovies" with page 2 becomes
        // MovieService.popular(apiToken, language, 2).
        when (itemType) {
            "TopRatedMovies" -> call =
                ServiceGenerator.createService(
                    MovieService::class
                        .java
                )
                    .topRated(apiToken, language, page)
            "NowPlayingMovies" -> call =
                ServiceGenerator.createService(
                    DiscoverService::class
                        .java
                )
                    .inTheaters(
                        apiToken, language, page, "popularity.desc",
                        StringUtils.inTheatersLte(),
                        StringUtils.inTheatersGte()
                    )
            "PopularMovies" -> call = ServiceGenerator.createService(
                MovieService::class
                    .java
            )
                .popular(apiToken, language, page)
            "UpcomingMovies" -> call = ServiceGenerator.createService(
                MovieService::class
                    .java
            )
                .upcoming(apiToken, language, page)
        }
        // Every branch yields a Call<MovieResults>, so one MoviesPageCallback handles all four
        // lists.
        call.enqueue(
            MoviesPageCallback(
                callbackFunction,
                this
            )
        )
    }

    /**
     * Get tv shows page.
     */
    fun getTVShowsPage(
        apiToken: String, language: String, page: Int,
        itemType: String,
        callbackFunction: (ArrayList<TVShow>, Int) -> Unit
    ) {
        // As in getMoviesPage, itemType must be PopularTVShows, OnTheAirTVShows or
        // TopRatedTVShows. Otherwise call stays unassigned, and the enqueue below throws
        // UninitializedPropertyAccessException.
        lateinit var call: Call<TVShowResults>
        // OnTheAirTVShows uses the same dated discover query as getHomeSummaryTVShows. The other
        // two branches use TVShowService lists.
        when (itemType) {
            "PopularTVShows" -> call =
                ServiceGenerator.createService(
                    TVShowService::class
                        .java
                )
                    .popular(apiToken, language, page)
            "OnTheAirTVShows" -> call =
                ServiceGenerator.createService(
                    DiscoverService::class
                        .java
                )
                    .onTv(
                        apiToken, language,
                        page, "popularity.desc", StringUtils.getDateOnTheAir(),
                        StringUtils.getDateToday()
                    )
            "TopRatedTVShows" -> call = ServiceGenerator.createService(
                TVShowService::class
                    .java
            )
                .topRated(apiToken, language, page)
        }
        // All three branches produce a Call<TVShowResults>, so a single TVShowsPageCallback
        // handles them.
        call.enqueue(
            TVShowsPageCallback(
                callbackFunction,
                this
            )
        )
    }


    /**
     * Get movie details.
     */
    suspend fun getMovieDetails(
        apiToken: String,
        language: String,
        movieId: Int
    ): MovieData? {
        // The fetch object holds apiToken, language and movieId. The same instance goes to both
        // loadMovieDetails and processMovieDetails, so the process step works from the object that
        // made the request.
        val fetchDetails = FetchMovieDetails(
            apiToken, language, movieId
        )
        // Loading is blocking I/O, so it runs on Dispatchers.IO. The parse that follows runs on
        // Dispatchers.Default, the pool meant for CPU work, so neither step blocks the caller's
        // thread.
        val result = withContext(Dispatchers.IO) {
            loadMovieDetails(fetchDetails)
        }
        // Extract the data from the JSONObject.
        return withContext(Dispatchers.Default) {
            // The return type is nullable, so callers must handle a null MovieData from
            // processMovieDetails.
            processMovieDetails(fetchDetails, result)
        }
    }

    /**
     * Get movie trailers.
     */
    suspend fun getMovieTrailers(
        apiToken: String,
        language: String,
        movieId: Int
    ): ArrayList<TrailerData> {
        // Uses the same load-then-process sequence as getMovieDetails, but returns a non-null list
        // instead of a nullable object.
        val fetchTrailers = FetchMovieTrailers(
            apiToken, language, movieId
        )
        val result = withContext(Dispatchers.IO) {
            loadMovieTrailers(fetchTrailers)
        }
        return withContext(Dispatchers.Default) {
            processMovieTrailers(fetchTrailers, result)
        }
    }

    /**
     * Get movie cast.
     */
    suspend fun getMovieCast(
        apiToken: String,
        language: String,
        movieId: Int
    ): ArrayList<CastData> {
        // The load and process steps share fetchCast, as in the other detail methods, and the
        // result is a non-null list of CastData.
        val fetchCast = FetchMovieCast(
            apiToken, language, movieId
        )
        val result = withContext(Dispatchers.IO) {
            loadMovieCast(fetchCast)
        }
        return withContext(Dispatchers.Default) {
            processMovieCast(fetchCast, result)
        }
    }

    /**
     * Get movie reviews.
     */
    suspend fun getMovieReviews(
        apiToken: String,
        language: String,
        movieId: Int
    ): ArrayList<ReviewData> {
        // Reviews follow the same two-dispatcher sequence. The fetch object is shared by
        // loadMovieReviews and processMovieReviews.
        val fetchReviews = FetchMovieReviews(
            apiToken, language, movieId
        )
        val result = withContext(Dispatchers.IO) {
            loadMovieReviews(fetchReviews)
        }
        return withContext(Dispatchers.Default) {
            processMovieReviews(fetchReviews, result)
        }
    }

    /**
     * Get tv show details.
     */
    suspend fun getTVShowDetails(
        apiToken: String,
        language: String,
        tvShowId: Int
    ): TVShowData? {
        // This mirrors getMovieDetails for TV shows, keyed by tvShowId. A null TVShowData can be
        // returned.
        val fetchDetails = FetchTVShowDetails(
            apiToken, language, tvShowId
        )
        val result = withContext(Dispatchers.IO) {
            loadTVShowDetails(fetchDetails)
        }
        // Extract the data from the JSONObject.
        return withContext(Dispatchers.Default) {
            processTVShowDetails(fetchDetails, result)
        }
    }

    /**
     * Get tv show trailers.
     */
    suspend fun getTVShowTrailers(
        apiToken: String,
        language: String,
        tvShowId: Int
    ): ArrayList<TrailerData> {
        // The fetch object is built once and passed to both the load and process steps.
        val fetchTrailers =
            FetchTVShowTrailers(apiToken, language, tvShowId)
        val result = withContext(Dispatchers.IO) {
            loadTVShowTrailers(fetchTrailers)
        }
        return withContext(Dispatchers.Default) {
            processTVShowTrailers(fetchTrailers, result)
        }
    }

    /**
     * Get tv show cast.
     */
    suspend fun getTVShowCast(
        apiToken: String,
        language: String,
        tvShowId: Int
    ): ArrayList<CastData> {
        // The same IO-then-Default split applies. The result is a non-null list of CastData.
        val fetchCast = FetchTVShowCast(apiToken, language, tvShowId)
        val result = withContext(Dispatchers.IO) {
            loadTVShowCast(fetchCast)
        }
        // Extract the data from the JSONObject.
        return withContext(Dispatchers.Default) {
            processTVShowCast(fetchCast, result)
        }
    }

    /**
     * Get person details.
     */
    suspend fun getPersonDetails(
        apiToken: String,
        language: String,
        personId: Int
    ): PersonData? {
        // This is keyed by personId. processPersonDetails may yield null, so the result is
        // nullable.
        val fetchDetails =
            FetchPersonDetails(apiToken, language, personId)
        val result = withContext(Dispatchers.IO) {
            loadPersonDetails(fetchDetails)
        }
        // Extract the data from the JSONObject.
        return withContext(Dispatchers.Default) {
            processPersonDetails(fetchDetails, result)
        }
    }

    /**
     * Get person details, biography in English.
     */
    suspend fun getPersonDetailsBiographyInEnglish(
        apiToken: String,
        language: String,
        personId: Int
    ): String? {
        // It takes the same apiToken, language and personId as getPersonDetails, but builds its
        // own fetch object and makes a separate request.
        val fetchPersonInEnglish =
            FetchPersonDetailsBiographyInEnglish(
                apiToken,
                language,
                personId
            )
        // The loaded result is parsed by processPersonDetailsBiographyInEnglish on
        // Dispatchers.Default, which may return null.
        val result = withContext(Dispatchers.IO) {
            loadPersonDetailsBiographyInEnglish(fetchPersonInEnglish)
        }
        return withContext(Dispatchers.Default) {
            processPersonDetailsBiographyInEnglish(fetchPersonInEnglish, result)
        }
    }

    /**
     * Membership checks query through the ContentResolver, so they run on Dispatchers.IO. Ids
     * arrive here as Long, while the remove methods below take Int ids.
     */
    suspend fun getIsMovieInFavorites(
        contentResolver: ContentResolver,
        movieId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            isMovieInFavorites(contentResolver, movieId)
        }
    }

    /**
     * Uses the same IO wrapper as the favorites check, reading the movie watch list.
     */
    suspend fun getIsMovieInWatchList(
        contentResolver: ContentResolver,
        movieId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            isMovieInWatchList(contentResolver, movieId)
        }
    }

    suspend fun getIsTVShowInFavorites(
        contentResolver: ContentResolver,
        tvShowId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            isTVShowInFavorites(contentResolver, tvShowId)
        }
    }

    suspend fun getIsTVShowInWatchList(
        contentResolver: ContentResolver,
        tvShowId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            isTVShowInWatchList(contentResolver, tvShowId)
        }
    }

    suspend fun getIsPersonInFavorites(
        contentResolver: ContentResolver,
        personId: Long
    ): Boolean {
        return withContext(Dispatchers.IO) {
            isPersonInFavorites(contentResolver, personId)
        }
    }

    /**
     * The write runs on Dispatchers.IO. The returned value is Unit, so the caller learns only of
     * completion, or of any exception from DBInterface, when the coroutine resumes.
     */
    suspend fun favoritesAddMovie(
        contentResolver: ContentResolver,
        data: MovieData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesAddMovie(contentResolver, data)
        }
    }

    /**
     * Removal is keyed by an Int movieId, while getIsMovieInFavorites takes a Long.
     */
    suspend fun favoritesRemoveMovie(
        contentResolver: ContentResolver,
        movieId: Int
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesRemoveMovie(contentResolver, movieId)
        }
    }

    suspend fun watchListAddMovie(
        contentResolver: ContentResolver,
        data: MovieData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.watchListAddMovie(contentResolver, data)
        }
    }

    suspend fun watchListRemoveMovie(
        contentResolver: ContentResolver,
        movieId: Int
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.watchListRemoveMovie(contentResolver, movieId)
        }
    }

    /**
     * The TV show favorites add and remove pair wraps DBInterface the same way as the movie pair.
     */
    suspend fun favoritesAddTVShow(
        contentResolver: ContentResolver,
        data: TVShowData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesAddTVShow(contentResolver, data)
        }
    }

    suspend fun favoritesRemoveTVShow(
        contentResolver: ContentResolver,
        tvShowId: Int
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesRemoveTVShow(contentResolver, tvShowId)
        }
    }

    suspend fun watchListAddTVShow(
        contentResolver: ContentResolver,
        data: TVShowData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.watchListAddTVShow(contentResolver, data)
        }
    }

    suspend fun watchListRemoveTVShow(
        contentResolver: ContentResolver,
        tvShowId: Int
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.watchListRemoveTVShow(contentResolver, tvShowId)
        }
    }

    /**
     * People have favorites add and remove methods but no watch list methods here.
     */
    suspend fun favoritesAddPerson(
        contentResolver: ContentResolver,
        data: PersonData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesAddPerson(contentResolver, data)
        }
    }

    suspend fun favoritesRemovePerson(
        contentResolver: ContentResolver,
        personId: Int
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.favoritesRemovePerson(contentResolver, personId)
        }
    }

    /**
     * maxHistoryItems goes to DBInterface.historyAddMovie with the movie data. This method adds no
     * check of its own, so any limit on history length is applied there.
     */
    suspend fun historyAddMovie(
        contentResolver: ContentResolver,
        maxHistoryItems: Int,
        data: MovieData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.historyAddMovie(contentResolver, maxHistoryItems, data)
        }
    }

    /**
     * Like historyAddMovie, maxHistoryItems is passed through unchanged.
     */
    suspend fun historyAddTVShow(
        contentResolver: ContentResolver,
        maxHistoryItems: Int,
        data: TVShowData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.historyAddTVShow(contentResolver, maxHistoryItems, data)
        }
    }

    /**
     * maxHistoryItems is passed through unchanged with the person data.
     */
    suspend fun historyAddPerson(
        contentResolver: ContentResolver,
        maxHistoryItems: Int,
        data: PersonData
    ) {
        return withContext(Dispatchers.IO) {
            DBInterface.historyAddPerson(contentResolver, maxHistoryItems, data)
        }
    }

}
