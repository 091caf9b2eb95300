package settings

import android.os.Bundle
import android.view.View
import app.bottomsheet.ActionBottomSheet
import app.di.DrawableRes
import app.di.ResourceIds
import java.lang.ref.WeakReference

class ConfirmDialogFragment : ActionBottomSheet() {

    /**
     * Set only by newInstance and not saved in arguments, so a copy the system recreates has no
     * listener. The weak reference means the dialog does not keep the listener alive.
     */
    private var buttonClickListener: WeakReference<Callback>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(ResourceIds.confirmTitle))
        setDescription(getString(ResourceIds.confirmDescription))
        setIcon(DrawableRes.confirmIcon)
        setAction(getString(ResourceIds.confirmButton), buttonClickListener, true)

    }

    companion object {
        private const val ARG_KEY = "javaClass"

        val argKey: String
            get() = ARG_KEY

        fun newInstance(buttonClickListener: ActionBottomSheet.Callback): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            fragment.buttonClickListener = WeakReference<ActionBottomSheet.Callback>(buttonClickListener)
            return fragment
        }
    }
}
