/*
 * Handles the result of the image editor on top of AttachmentView2: an edit that changed nothing
 * and points to an already cached URI is skipped. Any other result raises requestedCount, shows
 * upload progress and copies the edited content into the app's file cache. The copy then goes to
 * one of two paths. If its URI is already known, cacheImage evicts the old entry and rebuilds the
 * cached sizes. Otherwise it goes to processMediaUri. Implementers supply the cache check and what
 * happens once a URI is ready.
 */
package app.altefen

import android.net.Uri
import app.imageeditor.ImageEditorResult
import app.util.errorLogger
import attachment.sheet.AttachmentBottomSheetClick
import app.util.FileHelper.getFileCacheDir
import app.util.streamUriToFile
import app.util.toContentUri
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.ui.feed.altefen.AttachmentView2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

interface GalleryCallbacks : AttachmentView2 {

    val sourceTag: String
    val editEvents: com.jakewharton.rxrelay2.PublishRelay<AttachmentBottomSheetClick>

    fun updateAttachmentOptions()
    fun onMediaRemoved()
    fun showMessageSnackbar()

    /**
     * Which attachment kinds the screen offers (camera, file, video, GIF, poll). A screen without
     * attachment buttons has nothing to show them on.
     */
    fun updateStates(camera: Boolean, file: Boolean, video: Boolean, gif: Boolean, poll: Boolean) {
    }

    /**
     * Hides or shows the host's navigation by setting its navigationVisible flag.
     */
    fun setBottomBarVisible(visible: Boolean) {
        host.navigationVisible = visible
    }

    fun onAttachmentCancelled() {
        hideLoading()
    }

    /**
     * Used twice in onEditResult: to skip unchanged edits and to choose between re-caching and
     * processMediaUri.
     */
    fun isAlreadyCached(uri: Uri?): Boolean

    fun onAttachmentUriReady(uri: Uri)

    /**
     * Evicts the entry keyed by the URI string first so the new sizes replace stale ones, then
     * builds MEDIUM and LARGEST_ATTACHMENT on the io scheduler and reports on the main thread. The
     * subscription goes into disposables so it is cleared with them. Errors are logged, loading is
     * hidden and a snackbar is shown.
     */
    private fun cacheImage(uri: Uri) {
        imageCache.evict(uri.toString())
        disposables.add(
            imageCache.cacheSizes(
                uri,
                configManager.serverUrl,
                uri.lastPathSegment ?: "",
                listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        errorLogger()(it)
                        hideLoading()
                        showMessageSnackbar()
                    },
                    onNext = {
                        onAttachmentUriReady(uri)
                        hideLoading()
                    }
                )
        )
    }

    /**
     * Copies the content of [uri1] into the app's file cache under the last path segment
     * of [uri] and returns a content URI for the copy.
     */
    fun copyToCache(uri: Uri?, uri1: Uri?): Uri {
        // The file name comes from the source URI, while the bytes come from uri1.
        val fileName = uri?.lastPathSegment ?: ""
        val destinationFile = File(getFileCacheDir(host.requireContext()), fileName)

        // With a null uri1 nothing is copied, yet a content URI for the destination path is still
        // returned.
        if (uri1 != null) {
            streamUriToFile(uri1, host.requireContext(), destinationFile)
        }
        return destinationFile.absolutePath.toContentUri(host.requireContext())
    }

    /**
     * Two nulls are not treated as the same URI.
     */
    private fun isSameUri(uri: Uri?, uri1: Uri?): Boolean = uri == uri1 && uri != null

    /**
     * For example, when sourceUri equals resultUri and that URI is cached, the method returns
     * before requestedCount or progress change.
     */
    fun onEditResult(result: ImageEditorResult) {
        if (isSameUri(result.sourceUri, result.resultUri) && isAlreadyCached(result.resultUri)) {
            timber.log.Timber.Forest.d("Edit was skipped, also skipping caching of the original")
            return
        }
        requestedCount++
        showUploadProgress()
        val mediaUri = copyToCache(result.sourceUri, result.resultUri)
        // A known URI is re-cached under the same key, and a new one is processed as fresh media.
        if (isAlreadyCached(mediaUri)) {
            cacheImage(mediaUri)
        } else {
            processMediaUri(mediaUri)
        }
    }
}
