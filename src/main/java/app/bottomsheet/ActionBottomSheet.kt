/*
 * Base bottom sheet showing an optional icon, title and description above one action button, built
 * on a ButtonRowBinding. Callers fill it through the setters once the view has been inflated,
 * since each setter writes to binding views. The title, description and icon setters also make
 * their view visible. In landscape the sheet is forced fully expanded, both when the view is
 * created and on later rotations.
 */
package app.bottomsheet

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding3.ButtonRowBinding
import androidx.core.content.ContextCompat
import app.ui.base.BindingFragment
import app.util.isPortrait
import app.util.isPortraitConfig
import java.lang.ref.WeakReference

abstract class ActionBottomSheet : BottomSheetDialogFragment(), BindingFragment<ButtonRowBinding> {
    /**
     * Set the action button text and callback.
     */
    fun setAction(actionText: String?, callback: WeakReference<Callback>?, shouldDismissOnClick: Boolean) {
        binding.button.text = actionText

        binding.button.setOnClickListener {
            // The callback is held weakly, so if it is null or its target has been collected the
            // click only dismisses, when asked to; the callback always runs before the dismiss.
            callback?.get()?.onAction()

            if (shouldDismissOnClick) {
                dismiss()
            }
        }
    }

    /**
     * Set the title.
     */
    fun setTitle(title: String?) {
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = title
    }

    /**
     * Set the description.
     */
    fun setDescription(description: String?) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = description
    }

    /**
     * Set the icon resource.
     */
    fun setIcon(iconResource: Int) {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResource))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ButtonRowBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // A null context gives null, not false, so the sheet is only expanded when the orientation
        // is known to be landscape.
        if (context?.isPortrait() == false) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a switch into landscape changes the state; returning to portrait keeps whatever
        // state the sheet has.
        if (!newConfig.isPortraitConfig()) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Implemented by the owner of the sheet to receive the button clicks wired up in setAction.
     */
    interface Callback {
        fun onAction()
    }
}
