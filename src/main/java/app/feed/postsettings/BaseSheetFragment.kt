package app.feed.postsettings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import com.welleno.android.core.ui.base.activity.BaseActivity

/**
 * Base of the post settings' screens, shown full screen or inside a sheet: fits the app bar to the
 * window once the view exists, and keeps the dialog it shows.
 */
abstract class BaseSheetFragment : Fragment() {

    private var dialog: Dialog? = null

    abstract fun applyAppBarInsets()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    fun getBrandingService(): BrandingColorizer = (requireActivity() as BaseActivity).brandingService

    /** Back presses go to [handler] first while it is set; null removes it. */
    fun setBackPressedHandler(handler: (() -> Boolean)?) {
        (activity as? BaseActivity)?.setBackPressedInterceptor(handler)
    }

    /** Keeps the dialog showing, so it is dismissed with the view. */
    fun showDialog(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
    }

    fun isInSheet(): Boolean = parentFragment is DialogFragment

    fun dismissSheet() {
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
