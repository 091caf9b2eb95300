package imageloader

import android.content.Context
import app.image.loading.AttachmentImageSource
import app.upload.ImageSource
import cache.CacheManager

/**
 * Module that provides
 * [CacheManager] and the [ImageSource] built on it
 * (through [AttachmentImageSource]).
 */

class ImageLoaderModule() {
    /**
     * Every call builds a new CacheManager; this module keeps no instance of its own.
     */
    fun provideCoil(context: Context) =
        CacheManager(context)

    fun provideImageLoader(
        context: Context,
        coil: CacheManager
    ): ImageSource {
        return AttachmentImageSource(context, coil)
    }
}
