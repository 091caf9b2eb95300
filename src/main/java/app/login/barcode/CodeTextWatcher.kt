/*
 * Submits a typed import code: after each edit the text goes through stripNonAlphanumeric and is
 * sent to the fragment's presenter.
 */
package app.login.barcode

import android.text.Editable
import android.text.TextWatcher
import app.util.stripNonAlphanumeric

class CodeTextWatcher(
    private val codeLength: Int,
    private val fragment: BarcodeCaptureFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        val qrCode = s?.toString()?.stripNonAlphanumeric()

        // A cleaned code is sent only at exactly codeLength characters; shorter or longer text is
        // ignored.
        if (qrCode != null && qrCode.length == codeLength) {
            fragment.importCodePresenter.processImportCode(qrCode)
        }
    }
}
