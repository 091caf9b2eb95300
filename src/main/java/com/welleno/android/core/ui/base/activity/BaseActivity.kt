/*
 * Serves as the common activity base. onCreate applies branding and markdown theming, caps the
 * font scale and calls installSecurityProvider. It also subscribes to a bus event that finishes
 * the activity, and onResume re-applies edge-to-edge system bars. Fragments go either to a
 * navigation host or into the content container, and URLs open in a Custom Tab or through a view
 * intent. Permission requests report through one stored callback, back presses reach an optional
 * interceptor first, and onDestroy releases the stored disposable and the bus subscription.
 */
package com.welleno.android.core.ui.base.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import network.api.ApiClient
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.action.RestartMainActivity as SettingsList
import com.welleno.android.core.ui.IdResourceIds
import com.welleno.android.core.ui.UiColorIds
import app.navigation3.NavigationContracts
import delegates.ActivityDefaults
import delegates.ContextHolder
import app.util.Refreshable
import app.util.addFragment
import app.util.getColorCompat
import extension.isAppInForeground
import extension.isDarkMode
import app.util.toggleKeyboard
import host.WindowHost
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import app.markdown.MarkdownRenderer
import app.fragment.FragmentNavigator
import navigation.findNavigationHost
import app.upload.AttachmentUploadManager

abstract class BaseActivity
    : AppCompatActivity()
    ,
    ProviderInstallCallback
    ,
    ActivityDefaults
    ,
    WindowHost
    ,
    ContextHolder
    ,
    BaseActivityView
    ,
    FragmentNavigator
    ,
    ActivityCompat.OnRequestPermissionsResultCallback
{
    // Created on the first keyboard toggle and reused afterwards.
    private var handler: Handler? = null
    // Returns true when it has consumed the back press; onBackPressed clears and restores it.
    private var backPressedInterceptor: (() -> Boolean)? = null

    // Holds a single pending callback: a new requestPermissions call replaces it, and
    // deliverPermissionResult clears it.
    private var permissionCallback: ((PermissionResult) -> Unit)? = null
    // Reflects only what setKeyboardVisible was last told; nothing in this class watches the
    // keyboard itself.
    private var keyboardVisible = false

    private var disposable: Disposable? = null

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var brandingService: BrandingColorizer

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var markdownProvider: MarkdownRenderer

    @Inject
    lateinit var analyticsService: AttachmentUploadManager

    @Inject
    override lateinit var contracts: NavigationContracts

    @Inject
    lateinit var apiService: ApiClient

    private var eventSubscription: Disposable? = null

    // Looked up on first read and cached for the activity's lifetime.
    private val rootViewLazy = lazy { findViewById<View>(android.R.id.content).rootView }

    override val selfActivity: BaseActivity
        get() = this

    private val resumeCheckEnabled = true

    // Subclasses return false to skip the edge-to-edge setup in onResume.
    protected open fun isResumeCheckEnabled(): Boolean {
        return resumeCheckEnabled
    }

    // Mutates the given configuration and pushes it into the base context's resources. For
    // example, a font scale of 2.5 on a density of 3.0 becomes 2.0, giving a scaledDensity of 6.0;
    // scales of 2.0 or less are left alone.
    fun limitFontScale(configuration: Configuration) {
        val fontScale = configuration.fontScale
        if (fontScale > MAX_FONT_SCALE) {
            Logger.warn("fontScale = %s", fontScale)
            Logger.warn("Font too big, scaling down")
            configuration.fontScale = MAX_FONT_SCALE

            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)

            metrics.scaledDensity = configuration.fontScale * metrics.density

            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The injected lateinit fields must already be set when these lines run, since reading an
        // unset one throws.
        brandingService.updateTheme(isDarkMode(this))

        markdownProvider.updateIfThemeChanged(this)

        limitFontScale(resources.configuration)

        installSecurityProvider()

        // Each SettingsList event observed on rxEventBus finishes this activity; the returned
        // subscription is disposed in onDestroy.
        eventSubscription = rxEventBus.observe(SettingsList::class.java)
            .subscribe { this.finish() }
    }

    override fun onPostResume() {
        super.onPostResume()
        checkProviderInstall()
    }

    override fun onResume() {
        super.onResume()

        if (isResumeCheckEnabled()) {
            // Both scrims are transparent (0). The lambda makes the bars dark-styled when the
            // system is in dark mode or isPrimaryDarkLight() is false, and light-styled otherwise.
            enableEdgeToEdge(SystemBarStyle.auto(0, 0) {
                isDarkMode(this) || !brandingService.isPrimaryDarkLight()
            })
        }
    }

    override fun onBackPressed() {
        backPressedInterceptor?.let { interceptor ->
            // Cleared while it runs, so a handler that presses back itself gets the default.
            backPressedInterceptor = null
            // An interceptor that returns true stays cleared unless it installed a new one while
            // running. One that returns false is put back, overwriting any replacement it set, and
            // the default handling runs.
            if (interceptor()) {
                return
            }
            backPressedInterceptor = interceptor
        }

        // Default behaviour
        super.onBackPressed()
    }

    override fun onUserInteraction() {
        // The application must implement Refreshable, otherwise this cast throws on the first
        // touch or key event.
        val mainApplication = application as Refreshable
        mainApplication.refresh()
        super.onUserInteraction()
    }

    override fun showKeyboard() {
        setKeyboardVisibility(false)
    }

    override fun hideKeyboard() {
        setKeyboardVisibility(true)
    }

    private fun setKeyboardVisibility(show: Boolean) {
        // Falls back to the root view when nothing has focus.
        var focus: View? = currentFocus
        if (focus == null) {
            focus = rootView
        }

        if (focus != null) {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, normally the main thread.
            if (handler == null) {
                handler = Handler()
            }

            handler?.let {
                toggleKeyboard(focus, it, show)
            }
        }
    }

    override fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    override fun setKeyboardVisible(visible: Boolean) {
        keyboardVisible = visible
    }

    override fun getActivityWindow(): Window {
        return window
    }

    // Only the latest disposable is held; onDestroy disposes just that one.
    override fun setDisposable(d: Disposable?) {
        this.disposable = d
    }

    open fun getDisposable(): Disposable? {
        return disposable
    }

    fun openUrl(url: Uri?, ensureHttp: Boolean, openInChrome: Boolean = false) {
        // Does nothing while the app is in the background.
        if (!isAppInForeground(this)) {
            return
        }

        Logger.info("Opening %s", url.toString())

        val finalUrl = if (ensureHttp && (url?.scheme == null)) Uri.parse("http://$url") else url

        try {
            if (openInChrome) {
                // Sends a plain ACTION_VIEW intent, so whichever app handles the URI opens it.
                startActivity(Intent(Intent.ACTION_VIEW, finalUrl))
            } else {
                val isCustom = dataManager.hasCustomBranding

                // With custom branding only the toolbar takes the branding primary; otherwise
                // colorSix colours both the toolbar and the navigation bar.
                val primaryColor = if (isCustom) brandingService.getPrimary() else this.getColorCompat(
                    UiColorIds.colorSix)
                val builder = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(primaryColor)

                if (!isCustom) builder.setNavigationBarColor(primaryColor)

                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(false)
                    .setDefaultColorSchemeParams(builder.build())
                    .build()

                if (finalUrl != null) {
                    customTabsIntent.launchUrl(this, finalUrl)
                } else {
                    Logger.info("Error launching url - uri null")
                }
            }
        } catch (e: ActivityNotFoundException) {
            Logger.error(e, "Could not launch CustomTabs URL")
        }
    }

    override fun onProviderInstalled() {
        super<ProviderInstallCallback>.onProviderInstalled()
    }

    override fun onProviderInstallUnavailable() {
        Logger.debug("Google Play Services not available. Could not install TLS 1.2")
        pushFragment(TlsUpgradeFailedFragment.newInstance(), TlsUpgradeFailedFragment.TAG)
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        super<ProviderInstallCallback>.onProviderInstallFailed(errorCode, recoveryIntent)
    }

    override fun handleActivityResult(resultCode: Int) {
        super<ProviderInstallCallback>.handleActivityResult(resultCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the provider-install handling, whatever the request code.
        handleActivityResult(resultCode)
    }

    protected fun pushFragmentWithTransition(
        view: View, transitionName: String?,
        fragment: Fragment, fragmentName: String) {

        // Without a transition name pushFragment's defaults apply, so no back-stack entry is made,
        // unlike the shared-element path.
        if (transitionName == null) {
            // Do the default transition
            pushFragment(fragment, fragmentName)
        } else {
            // Replaces the content container while keeping the shared element, records the
            // transaction on the back stack under fragmentName, and allows reordering of its
            // operations.
            supportFragmentManager.beginTransaction()
                .addSharedElement(view, transitionName)
                .addToBackStack(fragmentName)
                .replace(IdResourceIds.CONTENT, fragment)
                .setReorderingAllowed(true)
                .commit()
        }
    }

    protected fun pushFragmentToBackStack(fragment: Fragment, fragmentName: String) {
        pushFragment(fragment, fragmentName, true)
    }

    // Uses the navigation host when there is one, otherwise adds the fragment here
    protected fun pushFragment(addToBackStack: Boolean, fragment: Fragment, fragmentName: String) {
        // When a navigation host exists it takes the fragment, and addToBackStack and fragmentName
        // go unused.
        val navigationHost = findNavigationHost(this)
        if (navigationHost != null) {
            navigationHost.navigateToFragment(fragment)
        } else if (addToBackStack) {
            pushFragmentToBackStack(fragment, fragmentName)
        } else {
            pushFragment(fragment, fragmentName)
        }
    }

    // The defaults put the fragment in the CONTENT container without a back-stack entry.
    protected fun pushFragment(
        fragment: Fragment,
        fragmentName: String,
        addToBackStack: Boolean = false,
        containerId: Int = IdResourceIds.CONTENT) {
        val fragmentManager = supportFragmentManager
        fragmentManager.addFragment(containerId, fragment, fragmentName, false, addToBackStack = addToBackStack)
    }

    // Releases the stored disposable and the bus subscription before the platform teardown.
    override fun onDestroy() {
        val disposable = getDisposable()
        if (disposable != null) {
            disposable.dispose()
        }

        if (eventSubscription != null) {
            eventSubscription!!.dispose()
        }

        super.onDestroy()
    }

    override fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI points the settings screen at this app. The flags open it in its own
        // task, kept out of history and recents.
        intent.data = Uri.parse("package:" + packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }

    // Invokes the callback and then clears it, so only the first result per request reaches it;
    // later deliveries find null and do nothing.
    private fun deliverPermissionResult(result: PermissionResult) {
        val fn = permissionCallback
        fn?.invoke(result)
        permissionCallback = null
    }


    // Checks every permission; if any one is not granted, all of them are requested together, the
    // granted ones included. The rationale check only logs.
    override fun requestPermissions(
        onPermissionRequestedCallback: (PermissionResult) -> Unit,
        vararg permissions: String) {
        permissionCallback = onPermissionRequestedCallback
        var requestNeeded = false
        for (permission in permissions) {
            val permissionStatus = ContextCompat.checkSelfPermission(this, permission)
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Logger.info("They've denied this permission once, would could give more information here")
                }
                requestNeeded = true
            }
        }

        if (requestNeeded) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        } else {
            // All requested permissions have been granted
            onPermissionRequestedCallback(PermissionResult.OK)
            permissionCallback = null
        }
    }

    // Results with other request codes go straight to super. An empty result array delivers
    // nothing and leaves the callback pending.
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    var allPermissionsGranted = true
                    // The first denial decides the result. For example, with CAMERA denied without
                    // rationale and then RECORD_AUDIO denied with rationale, the callback gets
                    // NEVER and the later DENY reaches no one. OK goes out only when no entry was
                    // denied.
                    for (i in grantResults.indices) {
                        val permResult = grantResults[i]
                        val permission = permissions[i]
                        if (permResult ==
                            PackageManager.PERMISSION_DENIED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(
                                this, permission)) {
                            // This is denied, and we should not request again
                            deliverPermissionResult(PermissionResult.NEVER)
                            allPermissionsGranted = false
                        } else if (permResult ==
                            PackageManager.PERMISSION_DENIED) {
                            // Denied
                            deliverPermissionResult(PermissionResult.DENY)
                            allPermissionsGranted = false
                        }
                    }

                    if (allPermissionsGranted) {
                        deliverPermissionResult(PermissionResult.OK)
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun getSystemDimensionPixelSize(systemResourceName: String): Int {
        // getIdentifier returns 0 for an unknown name, so a missing framework dimen yields 0
        // instead of throwing.
        val resourceId = resources.getIdentifier(systemResourceName, "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    protected val rootView: View
        get() = rootViewLazy.value

    override val activity: BaseActivity
        get() = this

    override fun getDialogWindow() = super<ActivityDefaults>.getDialogWindow()

    override fun notifyReady() {
        super<ActivityDefaults>.notifyReady()
    }

    // Status bar height in pixels from the framework resource, or 0 where the device defines none.
    val statusBarHeight: Int
        get() = getSystemDimensionPixelSize("status_bar_height")

    override fun setupDefaults() {
        super<ActivityDefaults>.setupDefaults()
    }

    override fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The fragment's class name serves as its tag.
        pushFragment(fragment, fragment.javaClass.name, addToBackStack)
    }

    fun getBackPressedInterceptor(): (() -> Boolean)? {
        return backPressedInterceptor
    }

    fun setBackPressedInterceptor(backPressedInterceptor: (() -> Boolean)?) {
        this.backPressedInterceptor = backPressedInterceptor
    }

    // MAX_FONT_SCALE is the cap used by limitFontScale. PERMISSION_REQUEST_CODE tags requests from
    // requestPermissions, so onRequestPermissionsResult can pick out their results.
    companion object {
        const val DELAY_MILLIS: Long = 150
        @JvmField
        val DELAY_UNIT = TimeUnit.MILLISECONDS

        private const val MAX_FONT_SCALE = 2.0f
        private const val PERMISSION_REQUEST_CODE = 102
    }
}
