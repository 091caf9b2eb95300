/*
 * Models whether a feed item carries a carousel, holding it when present.
 */
package com.welleno.android.core.data.model.ui.feed

sealed class HasCarousel {
    data class True(val carousel: Carousel) : HasCarousel()
    data object False : HasCarousel()
}
