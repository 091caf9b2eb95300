package app.images

import coil.request.ImageRequest

/**
 * Gives the key an image loaded from [T] is cached under, so two requests for the same data share
 * one cached image.
 */
interface CacheKeyProvider<T : Any> {
    fun toCacheKey(data: T, request: ImageRequest): String
}
