package base

import android.net.Uri
import app.ui.base.BaseFragment
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * Base of the search result pages: injected once on attach through the app's component, it keeps
 * its binding as the root view's tag and opens links through the activity.
 */
abstract class BaseFragment : BaseFragment() {

    /** Keeps this binding as its root's tag, where BindingFragment reads it back. */
    @JvmName("bindOwnBinding")
    fun <T : androidx.viewbinding.ViewBinding> T.bindBinding(): T = bindBinding(this)

    /** Whether the page's root takes the system window insets as padding. */
    fun applyFitSystemWindow(shouldFitSystemWindow: Boolean) {
        view?.fitsSystemWindows = shouldFitSystemWindow
    }

    /** Opens a link through the activity: in the app when it handles it, else in a browser. */
    fun openUri(uri: Uri) = (requireActivity() as BaseActivity).openUrl(uri, true)
}
