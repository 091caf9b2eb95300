/*
 * Each holder keeps at most one AlertDialog and dismisses the previous one when a new one is set.
 * showDialog wraps the dialog in a fresh holder and hands it over; it does not show the dialog.
 */
package com.welleno.android.core.ui.base.activity

import androidx.appcompat.app.AlertDialog
import app.util.dismissIfShowing

interface DialogHost {
    class DialogHolder {
        private var dialog: AlertDialog? = null

        fun dismissDialog() {
            dialog?.dismissIfShowing()
        }

        fun setDialog(dialog: AlertDialog?) {
            dismissDialog()
            this.dialog = dialog
        }
    }

    fun setDialogHolder(holder: DialogHolder)

    fun showDialog(dialog: AlertDialog) {
        val holder = DialogHolder()
        holder.setDialog(dialog)
        setDialogHolder(holder)
    }
}
