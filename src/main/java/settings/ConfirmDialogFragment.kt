/*
 * Bottom sheet that asks the user to confirm, with its title, description, icon and button text
 * all taken from fixed resources. newInstance stores the caller's callback only through a weak
 * reference, and onViewCreated passes that reference to setAction as the button's listener.
 */
package settings

import android.os.Bundle
import android.view.View
import app.bottomsheet.ActionBottomSheet
import app.di.DrawableRes
import resources.R
import java.lang.ref.WeakReference

class ConfirmDialogFragment : ActionBottomSheet() {

    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment created
     * another way has null here.
     */
    private var buttonClickListener: WeakReference<Callback>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.confirm_title))
        setDescription(getString(R.string.confirm_description))
        setIcon(DrawableRes.confirmIcon)
        setAction(getString(R.string.confirm_button), buttonClickListener, true)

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
