/*
 * Builds and holds a Coil ImageLoader with memory, disk and network caching enabled and an
 * animated-image decoder chosen by platform version. useHttpClient rebuilds the loader around
 * another OkHttp client, and evict clears a key from both caches of whichever loader is current.
 */
package cache

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import coil.memory.MemoryCache
import coil.request.CachePolicy
import android.content.Context
import app.util.AndroidVersion
import okhttp3.OkHttpClient

class CacheManager(context: Context) {

    /**
     * Reassigned rather than mutated by useHttpClient, so anyone holding an earlier reference
     * keeps the old loader.
     */
    var cache: ImageLoader
        private set

    init {
        val initialCache = ImageLoader.Builder(context)

        val registry = ComponentRegistry.Builder()

        when {
            // ImageDecoderDecoder relies on the platform ImageDecoder, which exists from Pie on;
            // older versions fall back to GifDecoder.
            AndroidVersion.atLeastPie() -> registry.add(ImageDecoderDecoder.Factory())
            else -> registry.add(GifDecoder.Factory())
        }

        cache = initialCache
            .components(registry.build())
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    /**
     * Removes the key from both diskCache and memoryCache, skipping either one when it is null.
     */
    fun evict(key: String) {
        cache.diskCache?.remove(key)
        cache.memoryCache?.remove(MemoryCache.Key(key))
    }

    fun useHttpClient(okHttpClient: OkHttpClient) {
        // newBuilder keeps the current loader's settings and components and replaces only the HTTP
        // client.
        cache = cache.newBuilder().okHttpClient(okHttpClient).build()
    }
}
