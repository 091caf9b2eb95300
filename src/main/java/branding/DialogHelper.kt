/*
 * Shows a titled dialog holding a branded progress view and gives the caller a function that
 * dismisses it. The caller's runnable decides when that happens.
 */
package branding

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.dismissIfShowing

object DialogHelper {

    private fun createDialog(context: Context, titleRes: Int, runnable: (() -> Unit) -> Unit) {
        val dialogView = BrandingProgressView(context)
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .setTitle(titleRes)
            .show()
        // The runnable is invoked right after show; the dialog stays open until the runnable calls
        // the lambda it receives.
        runnable { dismissDialog(dialog) }
    }


    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismissIfShowing()
    }

    fun showProgressDialog(activity: Activity, titleRes: Int, runnable: (() -> Unit) -> Unit) {
        createDialog(activity, titleRes, runnable)
    }
}
