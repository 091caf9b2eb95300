package com.welleno.android.core.ui.base.activity

import androidx.appcompat.app.c_2
import app.util.dismissIfShowing

interface DialogHost {
    class DialogHolder {
        private var dialog: c_2? = null

        fun dismissDialog() {
            dialog?.dismissIfShowing()
        }

        /**
         * Any earlier dialog is dismissed before the new one is stored, so a holder shows at most
         * one dialog.
         */
        fun setDialog(dialog: c_2?) {
            dismissDialog()
            this.dialog = dialog
        }
    }

    fun setDialogHolder(holder: DialogHolder)

    /**
     * Each call makes a fresh holder. An earlier holder's dialog is dismissed only if
     * setDialogHolder does it.
     */
    fun showDialog(dialog: c_2) {
        val holder = DialogHolder()
        holder.setDialog(dialog)
        setDialogHolder(holder)
    }
}
