/*
 * Routes a tapped folder item to a viewer: openFolderItem decides whether authentication is needed
 * first, dispatchFolderClick picks a handler by content type, and each handler records the open,
 * builds an Action2 with tracking properties and hands it to launchAction. The LaunchBehaviour
 * passed into openFolderItem travels unchanged through the whole chain and decides in launchAction
 * whether the navigator is called directly or the action is posted on the event bus. The only
 * mutable state is the pending organisation lookup of the biometrics path. loadFolderWithLoading
 * syncs a folder by id behind a progress dialog and then feeds the result back through
 * openFolderItem using the bus.
 */
package app.folder2

import logging.Logger
import actions.ExternalServiceWebViewAction
import actions.HubAction
import actions.LightboxAction
import actions.LightboxAction.LightboxSource
import actions.Action2
import actions.PreviewAction
import actions.WebViewAction
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import app.auth.AuthRequester
import app.image.loader.ImageRequestBuilder
import app.util.isSpreadsheetMime
import analytics2.EntryPoint
import analytics2.HubDocumentType
import analytics2.PinTarget
import branding.DialogHelper
import app.bottomsheet.ReportEvent
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.model.ui.base.action.GenericErrorAction
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.managers.scheduleFolderRefresh
import folder.FolderItemHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.navigation3.FeedActions

/**
 * Opens folder items either directly in a bottom sheet or by posting the matching action on the
 * bus, asking for biometric authentication first where the item requires it.
 */
class FolderActionHandler(override val rxEventBus: EventBus,
                          override val dataManager: DataManager,
                          private val hubBottomSheetNavigator: FeedActions,
                          private val folderAnalyticsRecorder: FolderOpenTracker,
                          private val configManager: ConfigManager
): AuthRequester {

    /**
     * Holds the organisation lookup started by enforceBiometricsThenOpen; each new call disposes
     * the previous one, so a quick second tap cancels the first before it can dispatch anything.
     */
    private var subscription: Disposable? = null

    private fun openPage(folderAction: FolderItemHolder,
                         screenName: EntryPoint.ContextualEntryPoint,
                         launchBehaviour: LaunchBehaviour) {
        val previewId = folderAction.item.id
        // Recorded before the action is built, so the open is tracked even when the page id or
        // version is null.
        folderAnalyticsRecorder.trackFolderOpened(previewId)

        // analyticsUserId carries the language tag only when translation is enabled, and is null
        // otherwise.
        val analyticsUserId = if (dataManager.isTranslationEnabled) {
            dataManager.languageTag
        } else {
            null
        }

        // Page id and published version name are both null when the item has no page content; they
        // are passed on to createPage as they are.
        val pageAction = WebViewAction.createPage(
            folderAction.item.content?.page?.id,
            folderAction.item.content?.page?.publishedVersion?.name,
            analyticsUserId,
            mapOf(
                    "screen_title" to folderAction.item.displayName(),
                    "screen_action" to screenName.name,
                    "web_view_type" to PinTarget.PageTarget.name
            )
        )
        // The lambda runs only for DirectBehaviour; with BusBehaviour the same pageAction is
        // posted on the bus instead.
        launchAction(launchBehaviour, pageAction) { hubBottomSheetNavigator.openWebView(pageAction) }
    }

    private fun enforceBiometricsThenOpen(folderAction: FolderItemHolder,
                                          enableSearch: Boolean,
                                          screenName: EntryPoint.ContextualEntryPoint,
                                          launchBehaviour: LaunchBehaviour) {
        // Disposing first keeps a single lookup alive, so overlapping taps cannot both reach the
        // dispatch.
        subscription?.dispose()
        // take(1) reads the current organisation once and then completes; observeOn moves the
        // report, the authentication request and the dispatch onto the main thread.
        subscription = dataManager.observeOrganisation()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { localState ->
                    fun dispatchAfterAuth() {
                        // Shared by the success callback and the no-biometrics branch, so both
                        // dispatch with the original arguments.
                        dispatchFolderClick(folderAction, enableSearch, screenName, launchBehaviour)
                    }

                    // Three outcomes: a known policy that is not allowed opens nothing; no policy,
                    // or an allowed policy that enforces biometrics, asks for authentication; an
                    // allowed policy without biometrics opens straight away.
                    if (localState.contentPolicy != null && localState.contentPolicy?.isAllowed() != true) { // The content policy blocks this content
                        rxEventBus.post(ReportEvent(ProtectedContentFragment.newInstance()))
                    } else if (localState.contentPolicy == null || localState.contentPolicy?.isBiometricsEnforced() == true) {
                        // No policy known yet, or the policy enforces biometrics
                        requestAuthentication(
                                success = {
                                    dispatchAfterAuth()
                                }
                        )
                    } else {
                        // The policy allows opening without biometrics
                        dispatchAfterAuth()
                    }
                }
    }

    private fun openShortcut(
        folderAction: FolderItemHolder,
        screenName: EntryPoint.ContextualEntryPoint,
        launchBehaviour: LaunchBehaviour
    ) {
        folderAnalyticsRecorder.trackFolderOpened(folderAction.item.id)
        // Only a shortcut reporting isMicroApp true is tagged MicroAppTarget; false or a missing
        // shortcut gives ShortcutTarget.
        val webViewTarget = if (folderAction.item.content?.shortcut?.isMicroApp() == true) {
            PinTarget.MicroAppTarget
        } else {
            PinTarget.ShortcutTarget
        }

        // Any non-null samlConfigId marks the open as SSO in the tracking properties.
        val isSSO = folderAction.item.samlConfigId != null

        val trackingProperties = mapOf(
            "screen_title" to folderAction.item.displayName(),
            "screen_action" to screenName.name,
            "web_view_type" to webViewTarget.name,
            "is_sso" to isSSO
        )

        val shortcutUrl = folderAction.item.content?.shortcut?.url

        // Link to the browser
        if (folderAction.item.content?.shortcut?.isMicroApp() == false) {
            // Only an explicit false reaches Custom Tabs; a missing shortcut makes isMicroApp
            // evaluate to null and falls into the web view branch.
            val uri = Uri.parse(shortcutUrl)
            rxEventBus.post(CustomTabsAction(uri, trackingProperties))

        // Otherwise show the shortcut in a web view
        } else {
            // Header colours come from the shortcut and stay null when it has none.
            val shortcutAction = WebViewAction(
                shortcutUrl,
                folderAction.item.displayName(),
                headerPrimaryColor = folderAction.item.content?.shortcut?.headerPrimaryColor,
                headerSecondaryColor = folderAction.item.content?.shortcut?.headerSecondaryColor,
                trackingProps = trackingProperties
            )
            launchAction(
                launchBehaviour,
                shortcutAction
            ) { hubBottomSheetNavigator.openWebView(shortcutAction) }
        }
    }

    private fun openDocument(
        folderAction: FolderItemHolder,
        screenName: EntryPoint.ContextualEntryPoint,
        launchBehaviour: LaunchBehaviour
    ) {
        val item = folderAction.item
        val content = item.content
        // A null content is logged and dropped before tracking, so no open event is recorded for
        // it.
        if (content == null) {
            Logger.warn(item.id + " Folder content empty, shouldn't be getting here")
            return
        }

        folderAnalyticsRecorder.trackFolderOpened(item.id)

        val folderDocument = content.document
        // documentId may be null; the lightbox and preview actions below substitute an empty
        // string.
        val documentId = folderDocument?.id

        val trackingProperties = mapOf(
            "screen_title" to item.displayName(),
            "screen_action" to screenName.name,
            "preview_type" to HubDocumentType.HubDocument.name
        )
        // isImageOrVideo selects this branch, but the source comes from the document's own flags;
        // if neither isImage nor isNativeVideo holds, image stays null and nothing launches.
        if (content.isImageOrVideo()) {
            val image = if (folderDocument != null && folderDocument.isImage) {
                LightboxSource.FeedImage(documentId ?: "")
            } else if (folderDocument != null && folderDocument.isNativeVideo) {
                // Each dimension falls back on its own: a video with width 1280 and no height gets
                // 1280f and the ratio's heightRatio as a float.
                val defaultRatio = ImageRequestBuilder.AspectRatio.Ratio16x9
                // Fall back to a 16x9 format when the document has no dimensions
                LightboxSource.FeedVideo(
                        documentId ?: "",
                        (folderDocument?.width ?: defaultRatio.widthRatio).toFloat(),
                        (folderDocument?.height ?: defaultRatio.heightRatio).toFloat()
                )
            } else {
                null
            }

            // Only launch when the document is an image or a native video
            image?.let {
                val action = LightboxAction(
                        listOf(it),
                        title = item.displayName(),
                        viewOnly = item.viewOnly,
                        trackingProps = trackingProperties
                )
                launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openLightbox(action) }
            }

        // If not an image then we reach out to the preview action
        } else if (folderDocument != null) {
            // Reached when the content is not an image or video but has a document; with no
            // document at all nothing opens, although the open is already tracked.
            val action = PreviewAction(
                documentId ?: "",
                item.displayName(),
                folderDocument.fileName,
                folderDocument.mimeType,
                folderDocument.fileExt,
                viewOnly = item.viewOnly,
                trackingProps = trackingProperties
            )
            launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openPreview(action) }
        }
    }

    private fun openFolder(
        folderAction: FolderItemHolder,
        enableSearch: Boolean,
        screenName: EntryPoint.ContextualEntryPoint,
        launchBehaviour: LaunchBehaviour
    ) {
        folderAnalyticsRecorder.trackFolderOpened(folderAction.item.id)

        // Uses the raw name, or an empty string when it is null, rather than displayName.
        val trackingProperties = mapOf(
            "screen_title" to (folderAction.item.name ?: ""),
            "screen_action" to screenName.name
        )

        // hasDefaultContent is true whenever the item has any defaultChildContent; enableSearch
        // comes through from openFolderItem.
        val hubAction = HubAction(
            folderAction.item.id,
            null,
            title = folderAction.item.name,
            hasDefaultContent = folderAction.item.defaultChildContent != null,
            enableSearch = enableSearch,
            trackingProps = trackingProperties
        )
        launchAction(launchBehaviour, hubAction) { hubBottomSheetNavigator.openHub(hubAction) }
    }

    /**
     * Branch order matters: images first, then the null guard, then PDF, then spreadsheets, and
     * anything else becomes a PDF preview built from the preview URL.
     */
    fun openServiceDocument(it: FolderItemHolder,
                            screenAction: EntryPoint.ContextualEntryPoint,
                            launchBehaviour: LaunchBehaviour) {
        folderAnalyticsRecorder.trackFolderOpened(it.item.id)

        val trackingProperties = mapOf(
            "screen_title" to it.item.displayName(),
            "screen_action" to screenAction.name,
            "preview_type" to HubDocumentType.HubServiceDocument.name
        )
        when {
            // isImage == true implies a non-null service document, so the null check below only
            // sees non-image items.
            it.item.content?.serviceDocument?.isImage == true -> {
                openImagePreview(it, trackingProperties, launchBehaviour)
            }

            // Nothing launches here, yet the open has already been tracked above.
            it.item.content?.serviceDocument == null -> {
                // Nothing to open without a service document
            }

            it.item.content?.serviceDocument?.isPdf == true -> {
                // A PDF keeps the document's own mime type and is loaded from the folder content
                // URL.
                val action = createServiceDocumentAction(it, trackingProperties)
                launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openPreview(action) }
            }

            // Spreadsheets are rendered in the external web view
            isSpreadsheetMime(it.item.content?.serviceDocument?.mimeType) -> {

                // The spreadsheet opens at the item's form URL and carries a preview action built
                // with an empty tracking map.
                val action = ExternalServiceWebViewAction(
                    uri = configManager.getFormUrl(it.item.id),
                    title = it.item.displayName(),
                    previewAction = createServiceDocumentAction(it),
                    trackingProps = trackingProperties
                )
                launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openExternalService(action) }
            }

            else -> {
                // Every other type is fetched from the preview URL and declared as application/pdf
                // whatever its own mime type.
                val action = createPdfAction(it, trackingProperties)
                launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openPreview(action) }
            }
        }
    }

    /**
     * Runs the bottom sheet action directly or posts the action on the bus, depending on the
     * launch behaviour.
     */
    fun launchAction(launchBehaviour: LaunchBehaviour, action: Action2, bottomSheetAction: () -> Unit) = when (launchBehaviour) {
        is LaunchBehaviour.DirectBehaviour -> bottomSheetAction.invoke()
        is LaunchBehaviour.BusBehaviour -> rxEventBus.post(action)
    }

    /**
     * Loads the contents of a folder behind a progress dialog and opens it.
     */
    @SuppressLint("CheckResult")
    fun loadFolderWithLoading(activity: Activity, folderId: String, screenAction: EntryPoint.ContextualEntryPoint) {
        // onComplete is invoked in both the error and the next handlers, so the dialog callback
        // finishes once a folder arrives or the sync fails.
        DialogHelper.showProgressDialog(activity, StringRes.loadingMessage) { onComplete ->
            val folder = dataManager.syncFolder(folderId)
            // Emits once after 500 ms; combineLatest waits for both sources, so a sync finishing
            // in 100 ms still opens at about 500 ms, while one taking 800 ms opens at about 800
            // ms.
            val minTime = Flowable.just(1).delay(500, TimeUnit.MILLISECONDS)
            // take(1) keeps only the first synced folder so later emissions do not reopen it; the
            // result goes through openFolderItem with BusBehaviour, so biometrics still apply, and
            // the subscription is not kept.
            Flowables.combineLatest(
                    folder,
                    minTime
            ) { t1, _ -> t1 }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribeBy(
                            onError = {
                                rxEventBus.post(GenericErrorAction(StringRes.genericError))
                                onComplete.invoke()
                            },
                            onNext = {
                                openFolderItem(
                                    folderAction = FolderItemHolder(item = FolderItem.from(it)),
                                    screenAction = screenAction,
                                    launchBehaviour = LaunchBehaviour.BusBehaviour
                                )
                                onComplete.invoke()
                            }
                    )
        }
    }

    fun openImagePreview(
        it: FolderItemHolder,
        trackingProps: Map<String, String>,
        launchBehaviour: LaunchBehaviour
    ) {
        // The image source is the folder content URL for the item rather than a document id, and
        // viewOnly is not passed.
        LightboxAction(
                data = listOf(
                        LightboxSource.FeedImage(
                                configManager.getFolderContentUrl(it.item.id)
                        )
                ),
                title = it.item.displayName(),
                trackingProps = trackingProps
        ).also { action ->
            launchAction(launchBehaviour, action) { hubBottomSheetNavigator.openLightbox(action) }
        }
    }

    fun createPdfAction(
        it: FolderItemHolder,
        trackingProps: Map<String, String>
    ): PreviewAction {
        // The URL comes from getFolderPreviewUrl and the mime type is fixed to application/pdf.
        return PreviewAction(
                configManager.getFolderPreviewUrl(it.item.id),
                it.item.displayName(),
                it.item.content?.serviceDocument?.fileName,
                "application/pdf",
                it.item.content?.serviceDocument?.fileExt,
                viewOnly = it.item.viewOnly,
                trackingProps = trackingProps
        )
    }

    fun createServiceDocumentAction(
        it: FolderItemHolder,
        trackingProps: Map<String, String> = mapOf()
    ): PreviewAction {
        // Uses the folder content URL with the service document's own name, mime type and
        // extension; the empty default map serves the spreadsheet wrapper.
        return PreviewAction(
                configManager.getFolderContentUrl(it.item.id),
                it.item.displayName(),
                it.item.content?.serviceDocument?.fileName,
                it.item.content?.serviceDocument?.mimeType,
                it.item.content?.serviceDocument?.fileExt,
                viewOnly = it.item.viewOnly,
                trackingProps = trackingProps
        )
    }

    @SuppressLint("CheckResult")
    fun openFolderItem(
        folderAction: FolderItemHolder,
        enableSearch: Boolean = true,
        screenAction: EntryPoint.ContextualEntryPoint,
        launchBehaviour: LaunchBehaviour
    ) {
        // Items that enforce biometrics dispatch later, on the main thread, after the organisation
        // check; all others dispatch synchronously within this call.
        if (folderAction.item.enforceBiometrics()) {
            enforceBiometricsThenOpen(folderAction, enableSearch, screenAction, launchBehaviour)
        } else {
            dispatchFolderClick(folderAction, enableSearch, screenAction, launchBehaviour)
        }
    }

    private fun dispatchFolderClick(folderAction: FolderItemHolder,
                                    enableSearch: Boolean,
                                    screenName: EntryPoint.ContextualEntryPoint,
                                    launchBehaviour: LaunchBehaviour) {
        // Every handled type passes the same launchBehaviour through; unknown types are only
        // logged.
        when (folderAction.item.contentType) {
            FolderType.Folder -> {
                openFolder(folderAction, enableSearch, screenName, launchBehaviour)
            }

            FolderType.Shortcut -> {
                openShortcut(folderAction, screenName, launchBehaviour)
            }

            FolderType.Page -> {
                openPage(folderAction, screenName, launchBehaviour)
            }

            FolderType.Document -> {
                openDocument(folderAction, screenName, launchBehaviour)
            }

            FolderType.ServiceDocument -> {
                openServiceDocument(folderAction, screenName, launchBehaviour)
            }

            else -> {
                Logger.warn("Unhandled Folder Click Type")
            }
        }

        // Runs after every branch, unhandled types included, once the synchronous part of the
        // handler has returned.
        dataManager.scheduleFolderRefresh(folderAction.item)
    }
}
