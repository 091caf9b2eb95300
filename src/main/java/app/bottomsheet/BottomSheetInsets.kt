/*
 * When the given view attaches to a window, the sheet container gets an insets listener that
 * returns insets unchanged; the container must exist by then or the non-null lookup throws.
 */
package app.bottomsheet

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.attach(viewInDialog: View) {
    viewInDialog.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Hands the insets back unchanged instead of letting the sheet apply them itself
            (findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout).setOnApplyWindowInsetsListener { _, insets ->
                insets
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
}
