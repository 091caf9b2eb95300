/*
 * Uploads files over the tus protocol and turns each upload into an Observable of UploadEvent.
 * createUploadObservable points the shared tusClient at the configured URL and sets its headers
 * per subscription. After a 1 ms timer on Schedulers.io(), it calls performUpload with an
 * UploadTask. performUpload runs the task's attempts and handles a ProtocolException by status: it
 * retries after 10 s on 423, finishes or retries on 409, and renews the token through
 * uploadWithToken on 401. activeUploads is the state shared between UploadTask, which adds and
 * removes uploaders, and cancelUploads, which finishes them and clears the map.
 */
package com.welleno.android.core.data.managers

import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusUpload
import io.tus.java.client.TusUploader
import android.annotation.SuppressLint
import android.os.Build
import com.welleno.android.core.data.BaseDataManager
import network.api.ApiClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.tus.java.client.ProtocolException
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import logging.AppLogger
import app.util.AndroidVersion
import app.util.getBuildConfigApplication

interface FileUploadManager : SessionManager, BaseDataManager, Refreshable {

    /**
     * One client serves every upload, so its headers and creation URL are whatever the latest call
     * set.
     */
    val tusClient: TusClient

    /**
     * Keyed by upload fingerprint; an entry lives from the start of makeAttempt until that upload
     * finishes or cancelUploads clears the map.
     */
    val activeUploads: MutableMap<String, TusUploader>

    /**
     * Each uploader's finish() runs on Schedulers.io(). The map is cleared after the stream terminates,
     * whatever the outcome. A NullPointerException from a() is logged and the remaining uploaders
     * are still processed.
     */
    @SuppressLint("CheckResult")
    fun cancelUploads() {
        Observable.fromIterable(activeUploads.values)
            .subscribeOn(Schedulers.io())
            .doAfterTerminate {
                activeUploads.clear()
            }
            .subscribe({
                try {
                    it.finish()
                } catch (e: NullPointerException) {
                    AppLogger.logger.error(e, "Error cancelling upload - Safe to continue as upload will be stopped anyway.")
                }
            })
    }

    /**
     * Runs a single upload and reports to emitter. Its uploader is registered in activeUploads
     * under fileUpload.fingerprint so that cancelUploads can reach it.
     */
    class UploadTask(
        private val fileUploadManager: FileUploadManager,
        private val fileUpload: TusUpload,
        private val emitter: ObservableEmitter<UploadEvent>
    ) :
        TusExecutor() {
        override fun makeAttempt() {
            // Registering under the fingerprint replaces any uploader that an earlier attempt of
            // the same upload left in the map.
            val uploader = fileUploadManager.tusClient.resumeOrCreateUpload(fileUpload).also {
                fileUploadManager.activeUploads[fileUpload.fingerprint] = it
            }
            // 1 * 1024 * 1024 = 1,048,576 bytes per uploadChunk call.
            uploader.chunkSize = 1 * 1024 * 1024

            val logger = AppLogger.logger

            do {
                val chunkUploaded = uploader.uploadChunk()

                val totalBytes = fileUpload.size
                val bytesUploaded = uploader.offset

                // Example: offset 524,288 of a 2,097,152-byte file gives 25.0; the value is only
                // used in the log line.
                val progress = bytesUploaded.toDouble() / totalBytes * 100

                // Progress carries the byte count that uploadChunk returned, not the percentage;
                // the last pass, where uploadChunk returns -1, still emits Progress(-1) before the
                // loop exits.
                emitter.onNext(UploadEvent.Progress(chunkUploaded))

                logger.info("Upload ${fileUpload.fingerprint} at $progress%.")
            } while (chunkUploaded > -1)
            // finish() runs after the last chunk, and only then is the map entry removed and
            // Finished emitted.
            uploader.finish()

            fileUploadManager.activeUploads.remove(fileUpload.fingerprint)

            emitter.onNext(UploadEvent.Finished)
            emitter.onComplete()

            logger.info("Upload finished ${fileUpload.fingerprint} ${uploader.uploadURL}")
        }
    }

    /**
     * Runs executor.makeAttempts() and routes failures. An IOException goes to the emitter as an error; a
     * ProtocolException is handled by its response code.
     */
    fun performUpload(
        executor: TusExecutor,
        emitter: ObservableEmitter<UploadEvent>
    ) {
        try {
            // Only exceptions that makeAttempts lets through reach the handlers below.
            executor.makeAttempts()
        } catch (exception: IOException) {
            emitter.onError(exception)
        } catch (exception: ProtocolException) {
            // causingConnection supplies the status code and, for 409, the method of the request
            // that failed.
            when (exception.causingConnection.responseCode) {
                423 -> { // Locked: retry after a delay
                    Observable.timer(10L, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe {
                            // The retry reuses the same executor and emitter on the timer's io
                            // thread.
                            performUpload(executor, emitter)
                        }
                }
                409 -> {
                    val requestMethod = exception.causingConnection.requestMethod
                    when (requestMethod) {
                        "POST" -> { // Treated as a finished upload
                            emitter.onNext(UploadEvent.Finished)
                            emitter.onComplete()
                        }
                        "PATCH" -> { // Retry the upload
                            performUpload(executor, emitter)
                        }
                    }
                }
                401 -> {
                    // A 401 fetches a token and then repeats the whole performUpload call.
                    uploadWithToken(executor, emitter)
                }
                else -> {
                    emitter.onError(exception)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun uploadWithToken(
        executor: TusExecutor,
        emitter: ObservableEmitter<UploadEvent>
    ) {
        // Each token this stream emits rewrites the Authorization header and starts performUpload
        // again; an error ends the upload stream.
        observeAccessHowToken.subscribe({
            // If the client has no headers, the token is not added and null is set.
            tusClient.headers?.apply {
                put("Authorization", "Bearer $it")
            }.also { headers ->
                tusClient.headers = headers
            }
            performUpload(executor, emitter)
        }, {
            AppLogger.logger.debug("error $it")
            emitter.onError(it)
        })
    }

    fun createUploadObservable(upload: TusUpload): Observable<UploadEvent> {

        // Set when this method is called, not when the returned Observable is subscribed.
        tusClient.uploadCreationURL = URL(configManager.getTusUrl())

        return Observable.create<UploadEvent> { emitter ->
            val headers = hashMapOf(
                "Accept" to ApiClient.contentType,
                "Blink-OS-Name" to "Android",
                "Blink-App-Name" to appName,
                "Blink-OS-Version" to AndroidVersion.sdkInt().toString(),
                "Blink-App-Version" to context.getBuildConfigApplication().versionName,
                "Blink-Device-Model" to Build.MODEL,
                "Blink-Device-Manufacturer" to Build.MANUFACTURER,
                "Blink-Client-Type" to "Android",
                "Authorization" to "Bearer ${readStoredAccessToken()}"
            )
            // Replaces the shared client's headers, including an Authorization value read from
            // storage at subscription time.
            tusClient.headers = headers
            val uploadTask = UploadTask(this, upload, emitter)
            // Hands performUpload to Schedulers.io() through a 1 ms timer instead of running it
            // inside the create block.
            emitter.setDisposable(Observable.timer(1L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    // Disposing the returned Observable disposes this timer, so an upload disposed
                    // within that first millisecond never starts.
                    performUpload(uploadTask, emitter)
                })
        }
            .subscribeOn(Schedulers.io())
    }
}
