package com.renlanex.android.movieguide.data

/**
 * Details of one person. The credit lists hold one ImageItem per movie: poster path, movie id,
 * title, character (cast) or job (crew), backdrop path.
 */
class PersonData(
    val actorName: String?,
    val profileImagePath: String?,
    val placeOfBirth: String?,
    val birthday: String?,
    val deathday: String?,
    val biography: String?,
    val personId: Int,
    val popularity: Int,
    val imdbId: String?,
    val homepage: String?,
    val movieCreditCastList: ArrayList<ImageItem>?,
    val movieCreditCrewList: ArrayList<ImageItem>?,
    val otherIds: HashMap<String, String>?
) {
    /** Poster path stored with the person in favourites and history. */
    var backgroundPath: String? = null
}
