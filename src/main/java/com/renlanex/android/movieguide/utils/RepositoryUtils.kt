/*
 * Converts lists of movies, TV shows and popular people into ImageItem lists. Each create method
 * walks its input in order and skips entries whose poster or profile path is null. It builds the
 * image URL by prefixing that path with a fixed base. Each item then goes to
 * addItemToListIfIsNotDuplicate, which keeps only the first item for any id or URL.
 */
package com.renlanex.android.movieguide.utils

import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.model.Movie
import com.renlanex.android.movieguide.model.PersonPopular
import com.renlanex.android.movieguide.model.TVShow

object RepositoryUtils {
    private val TAG = "RepositoryUtils"

    /**
     * Create the list of ImageItem, used to display data in the Images recycler views, from data
     * transferred from The Movie DB online service.
     */
    fun createListMovieItems(input: ArrayList<Movie>): ArrayList<ImageItem> {
        val output = ArrayList<ImageItem>()
        for (movie in input) {
            if (movie.posterPath != null) {
                val imagePath = "https://image.tmdb.org/t/p/w342" + movie.posterPath
                // When the path is present the id must also be non-null, because !! throws
                // otherwise.
                val imageId = movie.id!!.toInt()
                addItemToListIfIsNotDuplicate(output, ImageItem(imagePath, imageId, movie.title, null, null))
            }
        }
        return output
    }

    fun createListTVShowItems(input: ArrayList<TVShow>): ArrayList<ImageItem> {
        val output = ArrayList<ImageItem>()
        for (show in input) {
            if (show.posterPath != null) {
                val imagePath = "https://image.tmdb.org/t/p/w185" + show.posterPath
                val imageId = show.id!!.toInt()
                addItemToListIfIsNotDuplicate(output, ImageItem(imagePath, imageId, show.name, null, null))
            }
        }
        return output
    }

    fun createListPersonItems(input: ArrayList<PersonPopular>): ArrayList<ImageItem> {
        val output = ArrayList<ImageItem>()
        for (person in input) {
            if (person.profilePath != null) {
                val imagePath = "https://image.tmdb.org/t/p/w342" + person.profilePath
                val imageId = person.id!!.toInt()
                addItemToListIfIsNotDuplicate(output, ImageItem(imagePath, imageId, person.name, "", person.firstKnownFor))
            }
        }
        return output
    }

    /**
     * Each call scans the whole list, so building a list of n items takes quadratic time. Example:
     * adding id 5 with path /b after id 5 with path /a drops it because the ids match. A null path
     * on either side compares as an empty string.
     */
    fun addItemToListIfIsNotDuplicate(list: ArrayList<ImageItem>, item: ImageItem) {
        for (imageItem in list) {
            val path = if (imageItem.imagePath != null) imageItem.imagePath else ""
            val input = if (item.imagePath != null) item.imagePath else ""
            if (imageItem.imageId == item.imageId || path.contentEquals(input)) {
                return
            }
        }
        list.add(item)
    }
}
