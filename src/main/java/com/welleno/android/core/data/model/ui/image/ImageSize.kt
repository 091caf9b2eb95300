package com.welleno.android.core.data.model.ui.image

/**
 * The square sizes, in pixels, an image is requested at; the size goes into the image url as
 * "/NxN".
 */
enum class ImageSize(val size: Int) {
    SMALL(100),
    MEDIUM(300),
    LARGE(600),
    LARGEST_ATTACHMENT(1200),
    MASSIVE(2048)
}
