// A stand-in for the TMDb v3 web API (api.themoviedb.org), because tests and local runs cannot use it:
// answers the app's endpoints on 127.0.0.1 from tmdb-data.json, computing every answer from the request.
package com.renlanex.android.movieguide.tmdbstub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

const val DEFAULT_DATA_FILE = "stubs/tmdb-server/tmdb-data.json"
private const val PAGE_SIZE = 20

class TmdbStubServer(dataFile: File = File(DEFAULT_DATA_FILE)) {
    private val data = dataFile.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val genres = data.getAsJsonObject("genres")
    private val movies = data.getAsJsonArray("movies").map { it.asJsonObject }
    private val shows = data.getAsJsonArray("tv").map { it.asJsonObject }
    private val people = data.getAsJsonArray("people").map { it.asJsonObject }
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    /** The bound port, while started. */
    val port: Int
        get() = server!!.address.port

    /** "http://127.0.0.1:PORT/3/": the value for the app's "tmdb.base.url" setting. */
    val baseUrl: String
        get() = "http://127.0.0.1:$port/3/"

    /** Binds 127.0.0.1 (port 0: any free port) and returns [baseUrl]. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { respond(it) }
        s.start()
        server = s
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private class ApiError(val status: Int, val code: Int, override val message: String) : Exception(message)

    private fun respond(exchange: HttpExchange) {
        val (status, body) = try {
            200 to answer(exchange.requestURI.rawPath, query(exchange.requestURI.rawQuery))
        } catch (e: ApiError) {
            e.status to JsonObject().apply {
                addProperty("success", false)
                addProperty("status_code", e.code)
                addProperty("status_message", e.message)
            }
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun notFound(): Nothing = throw ApiError(404, 34, "The resource you requested could not be found.")

    private fun answer(path: String, q: Map<String, String>): JsonObject {
        // Any non-blank api_key passes here, while TMDb answers 401 with code 7 for a key it does
        // not know.
        if (q["api_key"].isNullOrBlank()) throw ApiError(401, 7, "Invalid API key: You must be granted a valid key.")
        if (!path.startsWith("/3/")) notFound()
        val parts = path.removePrefix("/3/").trimEnd('/').split('/')
        val today = LocalDate.now().toString()
        val byPopularity = "popularity.desc"
        // TMDb localizes titles and overviews by the language parameter, but these answers ignore
        // it. movie/upcoming also lacks the dates range that TMDb's answer carries.
        return when (parts.joinToString("/")) {
            "discover/movie" -> page(q, sorted(discover(movies, q, mapOf(
                "primary_release_date" to { m -> listOf(releaseDate(m)) },
                "release_date" to { m -> listOf(releaseDate(m)) })), q["sort_by"], ::movieEntry))
            "discover/tv" -> page(q, sorted(discover(shows, q, mapOf(
                "first_air_date" to { s -> airDates(s).take(1) },
                "air_date" to { s -> airDates(s) })), q["sort_by"], ::tvEntry))
            "movie/popular" -> page(q, sorted(movies, byPopularity, ::movieEntry))
            "movie/top_rated" -> page(q, sorted(movies, "vote_average.desc", ::movieEntry))
            "movie/upcoming" -> page(q, sorted(movies.filter { releaseDate(it) > today }, byPopularity, ::movieEntry))
            "tv/popular" -> page(q, sorted(shows, byPopularity, ::tvEntry))
            "tv/top_rated" -> page(q, sorted(shows, "vote_average.desc", ::tvEntry))
            "person/popular" -> page(q, sorted(people, byPopularity, ::personEntry))
            "search/multi" -> page(q, search(q["query"].orEmpty().trim().lowercase()))
            else -> byId(parts, q)
        }
    }

    private fun byId(parts: List<String>, q: Map<String, String>): JsonObject {
        val id = parts.getOrNull(1)?.toIntOrNull() ?: notFound()
        val items = when (parts[0]) {
            "movie" -> movies
            "tv" -> shows
            "person" -> people
            else -> notFound()
        }
        val item = items.firstOrNull { it.int("id") == id } ?: notFound()
        return when (parts.drop(2).joinToString("/")) {
            "" -> when (parts[0]) {
                "movie" -> movieDetails(item)
                "tv" -> tvDetails(item)
                else -> personDetails(item, q["language"].orEmpty(), q["append_to_response"].orEmpty().split(','))
            }
            "credits" -> if (items === people) notFound() else credits(item)
            "videos" -> if (items === people) notFound() else videos(item)
            "reviews" -> if (items === people) notFound() else page(q, item.objects("reviews").mapIndexed { i, r ->
                copy(r, JsonObject(), "author", "content").apply { addProperty("id", "$id-review-${i + 1}") }
            }).apply { addProperty("id", id) }
            else -> notFound()
        }
    }

    private fun page(q: Map<String, String>, results: List<JsonObject>): JsonObject {
        val raw = q["page"]
        val page = if (raw.isNullOrBlank()) 1 else raw.toIntOrNull() ?: 0
        if (page !in 1..500) {
            throw ApiError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.")
        }
        return JsonObject().apply {
            addProperty("page", page)
            add("results", array(results.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)))
            addProperty("total_pages", maxOf(1, (results.size + PAGE_SIZE - 1) / PAGE_SIZE))
            addProperty("total_results", results.size)
        }
    }

    // Filters as TMDb's discover: with_genres ("," all of, "|" any of), vote_average.gte/lte and, for each
    // date name, name.gte/lte kept when one of the item's dates falls inside.
    private fun discover(
        items: List<JsonObject>, q: Map<String, String>, dates: Map<String, (JsonObject) -> List<String>>
    ): List<JsonObject> = items.filter { item ->
        val ids = item.getAsJsonArray("genre_ids").map { it.asString }
        val wanted = q["with_genres"].orEmpty()
        val genresMatch = when {
            wanted.isBlank() -> true
            '|' in wanted -> wanted.split('|').any { it.trim() in ids }
            else -> wanted.split(',').all { it.trim() in ids }
        }
        val vote = item.get("vote_average").asDouble
        genresMatch &&
            q["vote_average.gte"]?.toDoubleOrNull().let { it == null || vote >= it } &&
            q["vote_average.lte"]?.toDoubleOrNull().let { it == null || vote <= it } &&
            dates.all { (name, datesOf) ->
                val gte = q["$name.gte"].orEmpty()
                val lte = q["$name.lte"].orEmpty()
                (gte.isBlank() && lte.isBlank()) ||
                    datesOf(item).any { (gte.isBlank() || it >= gte) && (lte.isBlank() || it <= lte) }
            }
    }

    // sort_by is "field.asc" or "field.desc" over the answer's fields (or the data's); items without it go last.
    private fun sorted(items: List<JsonObject>, sortBy: String?, entry: (JsonObject) -> JsonObject): List<JsonObject> {
        val by = sortBy?.takeIf { it.isNotBlank() } ?: "popularity.desc"
        val field = by.substringBeforeLast('.').let { if (it == "primary_release_date") "release_date" else it }
        val keyed = items.map { entry(it).let { e -> e to (e.get(field) ?: it.get(field))?.takeUnless(JsonElement::isJsonNull) } }
        val (valued, without) = keyed.partition { it.second != null }
        val order = Comparator<Pair<JsonObject, JsonElement?>> { a, b ->
            val x = a.second!!.asJsonPrimitive
            val y = b.second!!.asJsonPrimitive
            if (x.isNumber && y.isNumber) x.asDouble.compareTo(y.asDouble) else x.asString.compareTo(y.asString, true)
        }
        return (valued.sortedWith(if (by.endsWith(".asc")) order else order.reversed()) + without).map { it.first }
    }

    private fun search(text: String): List<JsonObject> {
        if (text.isEmpty()) return emptyList()
        fun JsonObject.matches(vararg keys: String) = keys.any { str(it)?.lowercase()?.contains(text) == true }
        return (movies.filter { it.matches("title", "original_title") }.map { typed(movieEntry(it), "movie") } +
            shows.filter { it.matches("name", "original_name") }.map { typed(tvEntry(it), "tv") } +
            people.filter { it.matches("name") }.map { typed(personEntry(it), "person") })
            .sortedByDescending { it.get("popularity").asDouble }
    }

    private fun releaseDate(movie: JsonObject) = day(movie.int("release_offset_days"))

    private fun airDates(show: JsonObject) =
        show.objects("seasons").flatMap { s -> s.getAsJsonArray("episode_offsets_days").map { day(it.asInt) } }.sorted()

    /**
     * Dates are offsets from today, so every date moves forward each day the server runs, whereas
     * TMDb's dates are fixed.
     */
    private fun day(offset: Int) = LocalDate.now().plusDays(offset.toLong()).toString()

    private fun movieEntry(m: JsonObject) = copy(m, JsonObject(), "id", "title", "original_title", "original_language",
        "overview", "poster_path", "backdrop_path", "genre_ids", "popularity", "vote_average", "vote_count")
        .apply { addProperty("release_date", releaseDate(m)) }

    private fun tvEntry(s: JsonObject) = copy(s, JsonObject(), "id", "name", "original_name", "original_language",
        "overview", "poster_path", "backdrop_path", "genre_ids", "origin_country", "popularity", "vote_average", "vote_count")
        .apply { addProperty("first_air_date", airDates(s).firstOrNull()) }

    private fun personEntry(p: JsonObject) =
        copy(p, JsonObject(), "id", "name", "profile_path", "popularity", "known_for_department").apply {
            add("known_for", array(knownFor(p)))
        }

    // The person's three most popular movies and TV shows, as cast or crew.
    private fun knownFor(p: JsonObject): List<JsonObject> {
        val id = p.int("id")
        fun List<JsonObject>.withPerson() = filter { w -> (w.objects("cast") + w.objects("crew")).any { it.int("person_id") == id } }
        return (movies.withPerson().map { typed(movieEntry(it), "movie") } + shows.withPerson().map { typed(tvEntry(it), "tv") })
            .sortedByDescending { it.get("popularity").asDouble }.take(3)
    }

    private fun movieDetails(m: JsonObject) = movieEntry(m).apply {
        remove("genre_ids")
        add("genres", genreList(m))
        copy(m, this, "runtime", "tagline", "imdb_id", "homepage", "budget", "revenue", "production_companies", "production_countries")
        // Only Released or Post Production is given, decided by date. TMDb also has statuses such
        // as Rumored, Planned, In Production and Canceled.
        addProperty("status", if (m.int("release_offset_days") <= 0) "Released" else "Post Production")
    }

    private fun tvDetails(s: JsonObject) = tvEntry(s).apply {
        val today = LocalDate.now().toString()
        val dates = airDates(s)
        remove("genre_ids")
        add("genres", genreList(s))
        copy(s, this, "status", "homepage", "production_companies")
        addProperty("in_production", s.str("status") != "Ended")
        addProperty("last_air_date", dates.lastOrNull { it <= today })
        addProperty("number_of_episodes", dates.size)
        addProperty("number_of_seasons", s.objects("seasons").size)
        add("seasons", array(s.objects("seasons").map { season ->
            val episodes = season.getAsJsonArray("episode_offsets_days").map { day(it.asInt) }.sorted()
            JsonObject().apply {
                add("season_number", season.get("season_number"))
                addProperty("name", "Season ${season.int("season_number")}")
                addProperty("episode_count", episodes.size)
                addProperty("air_date", episodes.firstOrNull())
            }
        }))
    }

    private fun personDetails(p: JsonObject, language: String, append: List<String>) =
        copy(p, JsonObject(), "id", "name", "profile_path", "place_of_birth", "birthday", "deathday", "popularity",
            "imdb_id", "homepage", "known_for_department").apply {
            // As TMDb: the biography in the asked language, empty when there is none in it.
            val biography = p.getAsJsonObject("biography").get(language.substringBefore('-').lowercase())
            addProperty("biography", biography?.asString ?: "")
            if ("movie_credits" in append) add("movie_credits", movieCredits(p.int("id")))
        }

    private fun movieCredits(id: Int) = JsonObject().apply {
        for ((list, fields) in listOf("cast" to arrayOf("character"), "crew" to arrayOf("job", "department"))) {
            add(list, array(movies.flatMap { m ->
                m.objects(list).filter { it.int("person_id") == id }.map { copy(it, movieEntry(m), *fields) }
            }))
        }
        addProperty("id", id)
    }

    private fun credits(item: JsonObject) = JsonObject().apply {
        add("id", item.get("id"))
        add("cast", array(item.objects("cast").mapIndexed { i, c ->
            copy(c, personRef(c), "character").apply { addProperty("order", i) }
        }))
        add("crew", array(item.objects("crew").map { copy(it, personRef(it), "job", "department") }))
    }

    private fun personRef(credit: JsonObject): JsonObject {
        val person = people.first { it.int("id") == credit.int("person_id") }
        return copy(person, JsonObject(), "id", "name", "profile_path", "popularity", "known_for_department")
            .apply { add("original_name", person.get("name")) }
    }

    private fun videos(item: JsonObject) = JsonObject().apply {
        add("id", item.get("id"))
        add("results", array(item.objects("videos").mapIndexed { i, v ->
            copy(v, JsonObject(), "key", "name", "type").apply {
                addProperty("id", "${item.int("id")}-video-${i + 1}")
                // Every video gets YouTube as its site and en and US as its language and country,
                // while TMDb gives each video its own values.
                addProperty("site", "YouTube")
                addProperty("iso_639_1", "en")
                addProperty("iso_3166_1", "US")
            }
        }))
    }

    private fun genreList(item: JsonObject) = array(item.getAsJsonArray("genre_ids").map { id ->
        JsonObject().apply {
            add("id", id)
            add("name", genres.get(id.asString))
        }
    })

    private fun typed(entry: JsonObject, mediaType: String) = entry.apply { addProperty("media_type", mediaType) }

    private fun copy(from: JsonObject, to: JsonObject, vararg keys: String) = to.apply {
        for (key in keys) from.get(key)?.let { add(key, it.deepCopy()) }
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun JsonObject.int(key: String) = get(key).asInt

    private fun JsonObject.str(key: String) = get(key)?.takeUnless(JsonElement::isJsonNull)?.asString

    private fun JsonObject.objects(key: String) = getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
}

/** Runs the stand-in alone: arguments [port] [data file]; prints the base URL. */
fun main(args: Array<String>) {
    val server = TmdbStubServer(File(args.getOrNull(1) ?: DEFAULT_DATA_FILE))
    println(server.start(args.getOrNull(0)?.toInt() ?: 0))
}
