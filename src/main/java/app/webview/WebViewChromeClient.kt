/*
 * Routes WebChromeClient requests through the hosting BaseWebViewFragment's runtime permission
 * checks. A file chooser request first checks the camera permission, then hands the accept types
 * and capture flag to the fragment. The page's callback is kept in filePathCallback so the
 * fragment can deliver the chosen files through getFilePathCallback. Geolocation and media
 * requests are answered from the PermissionResult, and a permanent refusal shows a snackbar
 * linking to app settings. Load progress drives the binding's loading bar.
 */
package app.webview

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.di.ResourceIds
import app.ui.binding4.WebViewBinding
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.base.activity.PermissionResult
import androidx.core.view.isVisible
import ui.bottomsheet.BottomSheetFragment

/**
 * Handles WebView features that the standard web client does not provide, such as file selection,
 * geolocation and media permission requests.
 *
 * @property container View used as the anchor for snackbars
 */
open class WebViewChromeClient(
    private val container: View,
    private val baseFragment: BaseWebViewFragment
) : WebChromeClient() {

    private var permissionDialog: BottomSheetFragment? = null
    /**
     * Holds the most recent chooser callback until the fragment answers it. It is set both before
     * and after the permission check.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun requestCameraPermission(
        filePathCallback: ValueCallback<Array<Uri>>,
        acceptTypes: Array<String>,
        isCaptureEnabled: Boolean
    ) {
        // Stored before the asynchronous permission check so the callback is reachable whatever
        // the outcome.
        this.filePathCallback = filePathCallback
        baseFragment.run {
            checkPermissions({ result ->
                when (result) {
                    PermissionResult.OK -> openFileChooser(
                        filePathCallback,
                        acceptTypes,
                        isCaptureEnabled
                    )

                    // Passing null completes the page's chooser as cancelled. WebView expects
                    // every onShowFileChooser callback to be answered, or later chooser requests
                    // are not delivered.
                    PermissionResult.NEVER -> {
                        filePathCallback.onReceiveValue(null)
                        val cameraDeniedText = container.context.getString(
                            ResourceIds.cameraPermissionDeniedMessage,
                            container.context.getBuildConfigApplication().appName
                        )
                        Snackbar
                            .make(
                                container,
                                cameraDeniedText,
                                Snackbar.LENGTH_SHORT
                            )
                            .setAction(ResourceIds.settingsAction) {
                                openAppSettings()
                            }
                            .show()
                    }

                    else -> {
                        // Any other result, such as a one-time denial, cancels the chooser without
                        // a snackbar.
                        filePathCallback.onReceiveValue(null)
                        permissionDialog?.dismiss()
                    }
                }
            }, Manifest.permission.CAMERA)
        }
    }

    /**
     * The answer arrives asynchronously in onLocationPermissionResult, after this method has
     * already returned.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        baseFragment.run {
            checkPermissions(
                { result -> onLocationPermissionResult(callback, origin, this@WebViewChromeClient, result) },
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    private fun onLocationPermissionResult(
        callback: GeolocationPermissions.Callback,
        origin: String,
        webViewChromeClient: WebViewChromeClient,
        permissionResult: PermissionResult
    ) {
        when (permissionResult) {
            // The arguments are origin, allow and retain. Granting with retain true lets WebView
            // remember the origin. Refusals pass false for both, so the page is asked again next
            // time.
            PermissionResult.OK -> callback(origin, true, true)
            PermissionResult.NEVER -> {
                callback(origin, false, false)
                val locationDeniedText = container.context.getString(
                    ResourceIds.locationPermissionDeniedMessage,
                    container.context.getBuildConfigApplication().appName
                )
                val snackbar = Snackbar
                    .make(
                        container,
                        locationDeniedText,
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.setAction(ResourceIds.settingsAction) {
                    webViewChromeClient.onLocationSettingsClick()
                }
                snackbar.show()
            }

            else -> callback(origin, false, false)
        }
    }

    private fun WebViewChromeClient.onLocationSettingsClick() {
        baseFragment.run { openAppSettings() }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val hasProtectedMediaPermission = request?.resources?.run {
            any { isProtectedMediaPermission(it) }
        } ?: false
        // deny() returns Unit rather than null, so when the request holds a protected resource the
        // run branch below is skipped.
        hasProtectedMediaPermission.takeIf {
            it
        }?.let {
            // Requests for MIDI sysex or protected media resources are denied outright
            request?.deny()
        } ?: run {
            // The same three permissions are requested whatever resources the page asked for.
            // onMediaPermissionResult then grants or denies the whole request.
            baseFragment.run {
                checkPermissions(
                    { result -> onMediaPermissionResult(request, result) },
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                )
            }
        }
    }

    /**
     * Before Marshmallow only the protected media ID resource is treated as protected.
     */
    private fun isProtectedMediaPermission(
        permission: String
    ): Boolean = if (AndroidVersion.atLeastMarshmallow()) {
        permission == PermissionRequest.RESOURCE_MIDI_SYSEX ||
                permission == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
    } else {
        permission == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID
    }

    /**
     * OK grants every resource in the request, and any other result denies all of them. A null
     * request is ignored.
     */
    private fun onMediaPermissionResult(permissionRequest: PermissionRequest?, result: PermissionResult) {
        permissionRequest?.run {
            if (result == PermissionResult.OK) {
                grant(resources)
            } else {
                deny()
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        (baseFragment.binding as WebViewBinding?)?.loadingBar?.run {
            // Shown only while loading is partway done, so 45 shows the bar while 0 or 100 hides
            // it.
            isVisible = newProgress in 1..99
            progress = newProgress
        }
        super.onProgressChanged(view, newProgress)
    }

    /** Handles file upload requests from the web page. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        requestCameraPermission(
            filePathCallback,
            fileChooserParams.acceptTypes,
            fileChooserParams.isCaptureEnabled
        )
        // Returning true tells WebView that filePathCallback will be invoked later, by one of the
        // branches above or by the fragment.
        return true
    }

    @SuppressLint("CheckResult")
    private fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        acceptTypes: Array<String>,
        isCaptureEnabled: Boolean
    ) {
        this.filePathCallback = filePathCallback
        baseFragment.run {
            openFileChooser(acceptTypes, isCaptureEnabled)
        }
    }

    /**
     * Lets the fragment deliver the selected file URIs, or null, to the page.
     */
    fun getFilePathCallback() = filePathCallback
}
