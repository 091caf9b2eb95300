/*
 * Deletes the file cache folder and downloads attachments to a given file path, reporting a
 * content URI for each finished file. Each interface method hands the implementing manager to the
 * FileCacheHelper object as _this, through which the helper reaches its context and authenticated
 * service. cleanupDisposable holds the latest cleanup subscription, and each new scheduling call
 * disposes the previous one first. A download chooses between the full-URL and relative service
 * calls, writes each response body to filePath and deletes that file when the stream fails.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import app.download2.DownloadStatus
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import app.util.FileHelper
import app.util.copyStream
import app.util.errorLogger
import app.util.getContentUriForFile

interface FileCacheManager : ServiceProvider, Refreshable {

    var cleanupDisposable: Disposable?

    fun scheduleCacheCleanup() {
        FileCacheHelper.scheduleCacheCleanup(this)
    }

    object FileCacheHelper {

        fun scheduleCacheCleanup(_this: FileCacheManager) {
            _this.cleanupDisposable?.dispose()
            // Single.defer runs cleanTempDirectory only when subscribeBy subscribes, right here,
            // and with no subscribeOn the folder is deleted on the calling thread before this
            // method returns.
            _this.cleanupDisposable = Single.defer { cleanTempDirectory(_this) }
                    .subscribeBy(
                            onSuccess = { onCleanupComplete(it) },
                            onError = errorLogger()
                    )
        }

        /**
         * The Boolean returned by deleteRecursively is ignored, so true only means nothing was
         * thrown, not that every file went; a thrown error becomes false, and the errorLogger
         * handler is reached only by failures outside this try.
         */
        private fun cleanTempDirectory(_this: FileCacheManager): Single<Boolean> {
            val folder = FileHelper.getFileCacheDir(_this.context)
            return try {
                folder.deleteRecursively()
                Single.just(true)
            } catch (t: Throwable) {
                Timber.Forest.e(t, "Error cleaning temp directory")
                Single.just(false)
            }
        }

        private fun onCleanupComplete(result: Boolean) {
            Timber.Forest.i("File cache cleanup complete")
        }

        /**
         * A urlPath that begins with scheme (for example a scheme of https and a path starting
         * with it) goes to downloadFullUrl; any other path goes to downloadFile, and each response
         * body is mapped to one DownloadStatus.Completed.
         */
        fun downloadFile2(
            _this: FileCacheManager,
            cellId: Long,
            urlPath: String,
            filePath: String,
            attachmentMimeType: String?,
            refreshToken: String?,
            scheme: String
        ): Observable<DownloadStatus> {
            // Paths that already carry the scheme are full URLs
            val downloadObservable = if (urlPath.startsWith(scheme)) {
                _this.authenticatedService.downloadFullUrl(urlPath, refreshToken)
            } else {
                _this.authenticatedService.downloadFile(urlPath, refreshToken)
            }.subscribeOn(Schedulers.io())
            return downloadObservable
                    .map { body -> writeResponseToFile(filePath, _this, attachmentMimeType, body) }
                    .doOnError { t -> onDownloadError(urlPath, filePath, t) }
        }

        private fun writeResponseToFile(
            filePath: String,
            _this: FileCacheManager,
            attachmentMimeType: String?,
            body: ResponseBody
        ): DownloadStatus {
            val file = File(filePath)
            // createNewFile returns false and leaves an existing file in place, and
            // FileOutputStream then truncates it, so an older copy at filePath is overwritten.
            file.createNewFile()
            copyStream(FileOutputStream(file), body.byteStream())
            val uri = getContentUriForFile(file, _this.context)
            return DownloadStatus.Completed(uri, attachmentMimeType)
        }

        /**
         * Runs through doOnError before the error reaches the subscriber, removing any partly
         * written file so a failed download leaves nothing at filePath; the error still
         * propagates.
         */
        private fun onDownloadError(urlPath: String, filePath: String, exception: Throwable) {
            Timber.Forest.e(exception, "Error downloading file: $urlPath")
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }

    }

}
