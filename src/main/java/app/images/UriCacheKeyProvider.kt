/*
 * Builds an image cache key from a Uri: android.resource URIs get a hyphen and a digest of the
 * request's resource configuration appended, while other URIs use their plain string.
 */
package app.images

import android.net.Uri
import app.options.ConfigurationDigest
import coil.request.ImageRequest

class UriCacheKeyProvider : CacheKeyProvider<Uri> {
    override fun toCacheKey(data: Uri, request: ImageRequest): String {
        return if (data.scheme == "android.resource") {
            val uriString = data.toString()

            val configurationDigest: String = ConfigurationDigest.digest(request.context.resources.configuration)

            "$uriString-${configurationDigest}"
        } else {
            data.toString()
        }
    }
}
