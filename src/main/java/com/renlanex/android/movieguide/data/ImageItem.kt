package com.renlanex.android.movieguide.data

/**
 * Immutable holder for one image entry; its values are fixed at construction and exposed only
 * through getters.
 */
class ImageItem(private val imagePath: String, private val imageId: Int,
                private val imageTitle: String, private val imageSubtitle: String,
                private val backgroundImagePath: String) {

    fun getImagePath(): String {
        return imagePath
    }

    fun getImageId(): Int {
        return imageId
    }

    fun getImageTitle(): String {
        return imageTitle
    }

    fun getImageSubtitle(): String {
        return imageSubtitle
    }

    fun getBackgroundImagePath(): String {
        return backgroundImagePath
    }
}
