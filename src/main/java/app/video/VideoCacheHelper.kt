/*
 * Builds one cache-backed data source factory when constructed. Reads go through a disk cache in
 * the app's cache directory, limited by least-recently-used eviction. Reads the cache cannot serve
 * fall through to an OkHttp source that uses the data manager's video streaming client.
 */
package app.video

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.welleno.android.core.data.DataManager
import java.io.File

class VideoCacheHelper(private val dataManager: DataManager) {
    /**
     * Built eagerly when the helper is constructed, so the cache folder and its database are
     * opened at that point.
     */
    val cacheFactory: CacheDataSource.Factory = createCacheFactory()

    private fun createCacheFactory(): CacheDataSource.Factory {
        val factory = OkHttpDataSource.Factory(dataManager.serviceClient.videoStreamingOkHttpClient)
            .setUserAgent("User-Agent")
        // DefaultDataSource serves local URI schemes itself and passes network URIs to the OkHttp
        // factory.
        val upstreamFactory = DefaultDataSource.Factory(dataManager.context, factory)

        // The eviction limit is 20 * 1024 * 1024 = 20,971,520 bytes; once that is exceeded, the
        // least recently used cached spans are dropped.
        val cache = SimpleCache(
            File(dataManager.context.cacheDir, "acme-video-cache"),
            LeastRecentlyUsedCacheEvictor(20 * 1024 * 1024L),
            StandaloneDatabaseProvider(dataManager.context)
        ) // 20MB cache size

        return CacheDataSource.Factory()
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCache(cache)
    }

}
