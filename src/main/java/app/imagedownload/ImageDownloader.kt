/*
 * Wraps a BitmapDownloader built from the same three dependencies and passes each download
 * straight to its loadBitmap.
 */
package app.imagedownload

import cache.CacheManager
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.DownloadRequest

/**
 * Facade for [BitmapDownloader].
 */
class ImageDownloader(coilSingleton: CacheManager, dataManager: DataManager, configManager: ConfigManager) {

    /**
     * Created once per facade, when the facade is constructed.
     */
    private val downloader = BitmapDownloader(coilSingleton, dataManager, configManager)

    fun download(downloadRequest: DownloadRequest, callback: ImageDownloadCallback) = downloader.loadBitmap(downloadRequest, callback)

}
