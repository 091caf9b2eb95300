package app.preview

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.auth.BaseFragment2
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the screens that show one attachment full screen, with a toolbar of their own and the
 * analytics properties of the screen that opened them.
 */
abstract class BaseAttachmentFragment : BaseFragment2() {

    /** The analytics properties the opening screen passed on. */
    abstract var trackingProps: Map<String, Any?>

    private var dialog: Dialog? = null

    /** The context to load resources from; throws when this screen is not attached. */
    fun resourceContext(): Context = requireContext()

    /** Keeps [dialog] so it is dismissed with the view; a dialog tracked before is dismissed. */
    fun trackDialog(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
    }

    /** Makes [toolbar] the activity's action bar, so the options menu of this screen shows in it. */
    fun setupToolbar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /** Shows or hides the host's bottom navigation while this screen is up. */
    fun setFooterVisible(visible: Boolean) {
        navigationVisible = visible
    }

    private var injected = false

    /** Fills the screen's injected fields from the component, once, on the first attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as PreviewFragmentInjector).injectPreviewFragment(this as PreviewFragment)
        }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
