package fragment

import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.base.activity.BaseActivity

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

    /** The app's event bus, as the hosting activity holds it. */
    open val rxEventBus: EventBus
        get() = (requireActivity() as BaseActivity).rxEventBus

    /** The branding colours, as the hosting activity holds them. */
    open val brandingService: BrandingColorizer
        get() = (requireActivity() as BaseActivity).brandingService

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
