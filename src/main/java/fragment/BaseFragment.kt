package fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.base.activity.PermissionResult

/**
 * Base of the app's fragments; the Hilt base of each screen extends it. Subclasses name
 * themselves for analytics and logging and apply their own window insets.
 */
abstract class BaseFragment : Fragment() {

    /** The name this screen reports to analytics; null when it reports none. */
    open val screenName: String?
        get() = null

    /** The tag this screen logs under. */
    open val loggingTag: String
        get() = javaClass.simpleName

    /** False when a back press must not leave this screen. */
    open val canGoBack: Boolean
        get() = true

    /** Applies the window insets to this screen's views, once they exist. */
    open fun setupInsets() {
    }

    /** Fits the toolbar to the window's insets once the view exists; screens with a toolbar override it. */
    open fun applyToolbarInsets() {
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbarInsets()
    }

    /** Sets up this screen's toolbar; screens with a toolbar of their own override it. */
    open fun setupToolbar() {
    }

    /** Brings this screen's app bar back into view; screens with an app bar override it. */
    open fun ensureAppBarVisible() {
    }

    /** The app's event bus, as the hosting activity holds it. */
    open val rxEventBus: EventBus
        get() = (requireActivity() as BaseActivity).rxEventBus

    /** The branding colours, as the hosting activity holds them. */
    open val brandingService: BrandingColorizer
        get() = (requireActivity() as BaseActivity).brandingService

    /** Whether the main screen's bottom navigation shows while this screen is up. */
    var navigationVisible: Boolean
        get() = activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility == View.VISIBLE
        set(value) {
            activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility =
                if (value) View.VISIBLE else View.GONE
        }

    /** The context this screen is attached to; throws when it is not attached. */
    fun getSafeContext(): Context = requireContext()

    /** Whether this screen is the one the user sees, as it last reported with [setVisibleToUser]. */
    var shownToUser: Boolean = false
        private set

    /** Screens that come and go without leaving the back stack, such as tabs, report here. */
    fun setVisibleToUser(visible: Boolean) {
        shownToUser = visible
    }

    /** Hides the soft keyboard of the activity. */
    open fun hideKeyboard() {
        (activity as? BaseActivity)?.hideKeyboard()
    }

    /** Shows the soft keyboard of the activity. */
    open fun showKeyboard() {
        (activity as? BaseActivity)?.showKeyboard()
    }

    /** Opens the system settings of the app, for example to grant a permission. */
    fun openAppSettings() {
        (activity as? BaseActivity)?.openAppSettings()
    }

    /** Asks the activity for [permissions]; [callback] gets the result. */
    fun checkPermissions(callback: (PermissionResult) -> Unit, vararg permissions: String) {
        (activity as? BaseActivity)?.requestPermissions(callback, *permissions)
    }

    /**
     * Back presses go to [handler] first while it is set: true consumes the press and removes the
     * handler. Null removes it.
     */
    fun setBackPressHandler(handler: (() -> Boolean)?) {
        (activity as? BaseActivity)?.setBackPressedInterceptor(handler)
    }

    /** The same as [setBackPressHandler]. */
    fun setBackPressedInterceptor(handler: (() -> Boolean)?) {
        setBackPressHandler(handler)
    }
}
