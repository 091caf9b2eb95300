/*
 * Sends chat attachments, photos and profile images to the server as multipart uploads and reports
 * their progress. Each public upload method either copies the source into a temporary file or uses
 * a path it is given, then builds a multipart part and subscribes to the matching service call.
 * Each upload is keyed by its URI path. That key is used both in the shared map of live
 * subscriptions and to filter the single progress relay that request bodies and result handlers
 * feed. Chat uploads first insert a local message. After a successful upload they record the send
 * and delete the temporary file.
 */
package app.upload

import relay.Relay
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.social.SocialActionType
import app.util.errorLogger
import app.util.getContentUriForFile
import app.util.getFilePathOrEmpty
import app.util.getMimeType
import app.util.getUriPathOrEmpty
import app.util.newMessageId
import app.util.queryFileName
import app.util.queryFileSize
import logging.Logger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.StringIds
import com.welleno.android.core.data.model.remote.message.AttachmentAdditionalData
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.remote.AuthenticatedService
import network.api.ApiClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.Collections

class AttachmentUploadManager(
    private val apiService: ApiClient,
    private val dataManager: DataManager,
    private val messagingService: MessageRepository,
    private val configManager: ConfigManager,
    private val imageCache: ImageSource,
    private val context: Context
) {
    /**
     * Single progress stream shared by every upload in this manager. Request bodies, success and
     * error handlers and removeUpload all push into it, and each caller sees only its own events
     * through UploadIdMatcher.
     */
    private val uploadStates = Relay.create<UploadProgress>()
    /**
     * Live upload subscriptions keyed by URI path. The map is synchronized because uploads start
     * from io-scheduler threads.
     */
    private val disposables: MutableMap<String, Disposable> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Exposes the same relay instance, so outside code may also push events into it.
     */
    val uploadStateObservable: Relay<UploadProgress>
        get() = uploadStates

    /**
     * Builds an attachment message from data whose temporaryUri already holds a local file path,
     * and uploads that file with attachmentData.id as the upload id.
     */
    fun uploadAttachment(
        conversationId: String,
        messageId: String,
        attachmentData: AttachmentAdditionalData,
        parentId: String?,
        threadId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        val tempFile = File(attachmentData.temporaryUri)
        val messageText = context.getString(
            StringIds.messageFormat,
            context.getString(StringIds.attachmentLabel)
        )
        val newMessage = NewMessage.attachmentMessage(
            messageId = messageId,
            message = messageText,
            attachmentData = attachmentData,
            parentMessageId = parentId,
            aliasId = threadId
        )
        return uploadFile(
            tempFile,
            newMessage,
            attachmentData.fileName.orEmpty(),
            conversationId,
            attachmentData.id,
            parentId,
            shouldSendNotification
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Treats fileUri as a plain filesystem path rather than a parsed URI, and uploads it as a
     * photo message.
     */
    fun uploadFileUri(
        fileUri: String,
        conversationId: String,
        messageId: String,
        fileName: String,
        attachmentId: String,
        parentId: String?,
        threadId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        val tempFile = File(fileUri)
        return uploadPhotoFile(
            tempFile,
            fileName,
            conversationId,
            messageId,
            attachmentId,
            parentId,
            threadId,
            shouldSendNotification
        )
    }

    /**
     * Copies the content into an app-owned temporary file before uploading, so the upload does not
     * depend on the content provider staying readable.
     */
    fun uploadContentUri(
        contentUri: Uri,
        conversationId: String,
        messageId: String,
        parentId: String?,
        threadId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        val uploadId = newMessageId()
        // Size and name are queried right away on the calling thread; only the copy is deferred to
        // the io scheduler.
        val fileSize = queryFileSize(contentUri, context.contentResolver)
        // The extension is the text after the last dot: "report.pdf" gives "pdf", while a name
        // with no dot such as "README" gives the whole name. A size of zero or less is stored as
        // null.
        val fileName = queryFileName(contentUri, context.contentResolver)
        // Deferring the copy means no temporary file is created until someone subscribes. A null
        // result from copyUriToFile becomes an error.
        return Observable.defer {
            context.copyUriToFile(contentUri, uploadId)?.let {
                Observable.just(it)
            } ?: Observable.error(Throwable("Error creating temporary file"))
        }
            .subscribeOn(Schedulers.io())
            .flatMap { tempFile ->
                val attachmentData = AttachmentAdditionalData(
                    id = uploadId,
                    temporaryUri = tempFile.absolutePath,
                    fileName = fileName,
                    extension = fileName.split(".").lastOrNull(),
                    fileSize = if (fileSize > 0) fileSize else null
                )
                val messageText = context.getString(
                    StringIds.messageFormat,
                    context.getString(StringIds.attachmentLabel)
                )
                val newMessage = NewMessage.attachmentMessage(
                    messageId = messageId,
                    message = messageText,
                    attachmentData = attachmentData,
                    parentMessageId = parentId,
                    aliasId = threadId
                )
                uploadFile(
                    tempFile,
                    newMessage,
                    fileName,
                    conversationId,
                    uploadId,
                    parentId,
                    shouldSendNotification
                )
            }
    }

    /**
     * Fills the local image cache for the requested sizes, keyed by the new upload id, before
     * copying and uploading the original image.
     */
    fun uploadImage(
        contentUri: Uri,
        localCacheSizes: List<ImageSize>,
        conversationId: String,
        messageId: String,
        parentId: String?,
        threadId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        val uploadId = newMessageId()
        val fileName = queryFileName(contentUri, context.contentResolver)
        return imageCache.getSources(
            source = contentUri,
            serverUrl = configManager.serverUrl,
            messageId = uploadId,
            sizesNeeded = localCacheSizes
        ).flatMap {
            // This runs once for each item getSources emits, so each emission triggers its own
            // copy and upload.
            context.copyUriToFile(contentUri, uploadId)?.let { tempFile ->
                Observable.just(tempFile)
            } ?: Observable.error(Throwable("Error creating temporary file"))
        }
            .subscribeOn(Schedulers.io())
            .flatMap { tempFile ->
                uploadPhotoFile(
                    tempFile,
                    fileName,
                    conversationId,
                    messageId,
                    uploadId,
                    parentId,
                    threadId,
                    shouldSendNotification
                )
            }
    }

    /**
     * Uploads go straight through the shared service with no local message or temp file. The
     * stream returned starts with 0% progress for this path.
     */
    fun uploadAccountPhoto(uri: Uri?): Observable<UploadProgress> {
        val fileName = uri?.let { queryFileName(it, context.contentResolver) }.orEmpty()
        val path = getUriPathOrEmpty(uri)
        // The file name and path are worked out before this check, so a null uri yields an empty
        // name and path and then stops here with an error.
        if (uri?.path == null) {
            return Observable.error(Throwable("Unable to access photo."))
        }
        val part = buildAttachmentPart(uri, context, fileName, uploadStates)
        // A new upload of the same path cancels the one still running for it, so only one
        // subscription per key stays in the map.
        disposables[path]?.dispose()
        val disposable = getService().postAccountPhoto(part)
            .subscribe(UploadSuccessHandler(this, path),
                UploadErrorHandler(this, path),
                {})

        // The handlers receive this manager and the path; removeUpload uses the same path key.
        disposables[path] = disposable
        Logger.log("UploadObserverSize ${disposables.size}")
        return uploadStates.filter(UploadIdMatcher(path)).startWith(UploadProgress.createInProgress(0, path, fileName))
    }

    /**
     * Same flow as uploadAccountPhoto, but posts to the group photo endpoint for groupId.
     */
    fun uploadGroupPhoto(uri: Uri?, groupId: String): Observable<UploadProgress> {
        val fileName = uri?.let { queryFileName(it, context.contentResolver) }.orEmpty()
        val uriPath = getUriPathOrEmpty(uri)
        if (uri?.path == null) {
            return Observable.error(Throwable("Unable to access photo."))
        }
        val part = buildAttachmentPart(uri, context, fileName, uploadStates)
        disposables[uriPath]?.dispose()
        val disposable = getService().postGroupPhoto(groupId, part)
            .subscribe(UploadSuccessHandler(this, uriPath),
                UploadErrorHandler(this, uriPath),
                {})

        disposables[uriPath] = disposable
        Logger.log("UploadObserverSize ${disposables.size}")
        return uploadStates.filter(UploadIdMatcher(uriPath)).startWith(UploadProgress.createInProgress(0, uriPath, fileName))
    }

    /**
     * Same flow as uploadAccountPhoto, but posts to the conversation photo endpoint.
     */
    fun uploadConversationPhoto(uri: Uri?, conversationId: String): Observable<UploadProgress> {
        val fileName = uri?.let { queryFileName(it, context.contentResolver) }.orEmpty()
        val path = getUriPathOrEmpty(uri)
        if (uri?.path == null) {
            return Observable.error(Throwable("Unable to access photo."))
        }
        val part = buildAttachmentPart(uri, context, fileName, uploadStates)
        disposables[path]?.dispose()
        val disposable = getService().postConversationPhoto(conversationId, part)
            .subscribe(UploadSuccessHandler(this, path),
                UploadErrorHandler(this, path),
                {})

        disposables[path] = disposable
        Logger.log("UploadObserverSize ${disposables.size}")
        return uploadStates.filter(UploadIdMatcher(path)).startWith(UploadProgress.createInProgress(0, path, fileName))
    }

    /**
     * uploadId must be the same path key used in the disposables map, or nothing is disposed. A
     * cancelled event is still emitted for that id either way. The local message is deleted only
     * when messageId is given.
     */
    fun removeUpload(uploadId: String, messageId: String? = null) {
        disposables.remove(uploadId)?.dispose()
        uploadStates.accept(UploadProgress.createCancelled(uploadId))
        if (messageId != null) {
            messagingService.deleteMessage(messageId)
                .subscribeBy(onError = errorLogger())
        }
    }

    /**
     * Fire-and-forget deletion on the io scheduler. The Boolean from delete is ignored, and only
     * exceptions reach errorLogger.
     */
    @SuppressLint("CheckResult")
    fun deleteFileAsync(file: File) {
        Observable.defer {
            Logger.log("Deleting temp file ${getFilePathOrEmpty(file)}")
            file.delete()
            Observable.empty<Unit>()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorLogger())
    }

    private fun getService(): AuthenticatedService {
        return apiService.uploadService
    }

    // Content URIs are read through the content resolver, anything else as a plain file.
    private fun buildAttachmentPart(
        uri: Uri,
        context: Context,
        fileName: String?,
        uploadProgress: Relay<UploadProgress>
    ): MultipartBody.Part {
        val file: RequestBody = if (uri.scheme == "content") {
            UriRequestBody(
                mediaType = (uri.toString().getMimeType() ?: "image/*").toMediaType(),
                contentResolver = context.contentResolver,
                uri = uri,
                fileName = fileName.orEmpty(),
                listener = uploadProgress
            )
        } else {
            // Files from Uri.fromFile have the file scheme and take this branch.
            FileRequestBody(
                mediaType = (uri.toString().getMimeType() ?: "image/*").toMediaType(),
                file = File(uri.path),
                listener = uploadProgress
            )
        }

        // The form field is always "attachment". Only a null name falls back to "upload_file"; an
        // empty string is sent as is.
        return MultipartBody.Part.createFormData("attachment", fileName ?: "upload_file", file)
    }

    /**
     * Wraps deferUpload with the success side effects shared by non-photo chat uploads.
     */
    private fun uploadFile(
        file: File,
        newMessage: NewMessage,
        fileName: String,
        conversationId: String,
        uploadId: String,
        parentId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        // Uri.fromFile gives a file-scheme URI, whose path is the file's path and serves as the
        // progress and disposable key.
        val fileUri = Uri.fromFile(file)
        return deferUpload(fileUri, newMessage, fileName, conversationId, parentId, uploadId)
            .doOnNext { uploadProgress ->
                if (uploadProgress.success) {
                    // These run on every successful progress event seen by a subscriber, and the
                    // temp file is deleted only after success. On failure or cancellation it stays
                    // on disk.
                    dataManager.trackMessageSent(shouldSendNotification, conversationId)
                    dataManager.saveSocialAction(SocialActionType.Message)
                    deleteFileAsync(file)
                }
            }
    }

    /**
     * Everything runs lazily on subscribe: insert the local message, start the network call, then
     * return the filtered progress stream.
     */
    private fun deferUpload(
        fileUri: Uri?,
        newMessage: NewMessage,
        fileName: String,
        conversationId: String,
        parentId: String?,
        uploadId: String
    ): Observable<UploadProgress> {
        return Observable.defer {
            // The local message is inserted before the path check, so it exists even when the call
            // below returns an error.
            dataManager.insertLocalMessage(
                conversationId,
                newMessage
            )
            val uriPath = getUriPathOrEmpty(fileUri)
            if (fileUri?.path == null) {
                return@defer Observable.error(Throwable("Unable to access photo."))
            }
            val filePart = buildAttachmentPart(
                fileUri,
                context,
                fileName,
                uploadStates
            )
            disposables[uriPath]?.dispose()
            // The attachment id and the optional alias id go as separate form parts next to the
            // file. alias_id is omitted when the message has no aliasId.
            val disposable = getService().postConversationAttachment(
                conversationId,
                messageId = newMessage.id,
                parentMessageId = parentId,
                fileMetaData = MultipartBody.Part.createFormData("attachment_id", uploadId),
                firstFile = newMessage.aliasId?.let { MultipartBody.Part.createFormData("alias_id", it) },
                file = filePart
            )
                .doOnError { dataManager.insertLocalMessage(conversationId, newMessage, true) }
                .subscribe(
                    UploadSuccessHandler(this, uriPath),
                    UploadErrorHandler(this, uriPath),
                    {}
                )

            // Stored only after subscribe returns, so a handler that completes synchronously runs
            // before this entry exists.
            disposables[uriPath] = disposable

            Logger.log("UploadObserverSize ${disposables.size}")

            // startWith makes a subscriber see 0% at once, even if no relay event has arrived yet.
            return@defer uploadStates
                .filter(UploadIdMatcher(uriPath))
                .startWith(UploadProgress.createInProgress(0, uriPath, fileName))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Builds a photo message whose temporaryUri is a content URI for the file. The upload itself
     * still reads the file through a file-scheme URI.
     */
    private fun uploadPhotoFile(
        file: File,
        fileName: String,
        conversationId: String,
        messageId: String,
        fileId: String,
        parentId: String?,
        threadId: String?,
        shouldSendNotification: Boolean
    ): Observable<UploadProgress> {
        val fileUri = Uri.fromFile(file)
        val messageText = context.getString(
            StringIds.messageFormat,
            context.getString(StringIds.photoLabel)
        )
        // Unlike uploadFile, the stored message keeps a content URI for the local copy rather than
        // the raw path.
        val uri = getContentUriForFile(file, context).toString()
        return deferUpload(fileUri, NewMessage.photoMessage(
            messageId = messageId,
            message = messageText,
            photoData = PhotoAdditionalData(
                id = fileId,
                temporaryUri = uri,
                fileName = fileName
            ),
            parentMessageId = parentId,
            aliasId = threadId

        ),
            fileName = fileName,
            conversationId = conversationId,
            uploadId = fileId,
            parentId = parentId)
            .doOnNext { uploadProgress ->
                if (uploadProgress.success) {
                    // Same success handling as uploadFile: record the send, save the social action
                    // and delete the temporary file.
                    dataManager.trackMessageSent(shouldSendNotification, conversationId)
                    dataManager.saveSocialAction(SocialActionType.Message)
                    deleteFileAsync(file)
                }
            }
    }
}
