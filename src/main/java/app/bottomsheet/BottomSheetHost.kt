package app.bottomsheet

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A screen that may be shown inside a bottom sheet. Lists in it switch the sheet's dragging off
 * while they scroll, so the gesture moves the list rather than the sheet.
 */
interface BottomSheetHost {
    fun getParentFragment(): Fragment?

    /** Sets whether the nearest enclosing bottom sheet may be dragged; nothing when there is none. */
    fun setDragEnabled(enabled: Boolean) {
        var parent = getParentFragment()
        while (parent != null && parent !is BottomSheetDialogFragment) {
            parent = parent.parentFragment
        }
        ((parent as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog)?.behavior?.isDraggable = enabled
    }

    /** Opens the nearest enclosing bottom sheet to its full height; nothing when there is none. */
    fun matchSheetHeight() {
        var parent = getParentFragment()
        while (parent != null && parent !is BottomSheetDialogFragment) {
            parent = parent.parentFragment
        }
        ((parent as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
