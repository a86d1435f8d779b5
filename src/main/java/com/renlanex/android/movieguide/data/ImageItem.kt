package com.renlanex.android.movieguide.data

/**
 * Immutable holder for one image entry; its values are fixed at construction.
 */
class ImageItem(val imagePath: String?, val imageId: Int,
                val imageTitle: String?, val imageSubtitle: String?,
                val backgroundImagePath: String?)
