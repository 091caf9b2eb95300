/*
 * Dismisses the dialog only when it is currently showing.
 */
package app.util

import android.app.Dialog

fun Dialog.dismissIfShowing() {
	if (!isShowing()) return
	dismiss()
}
