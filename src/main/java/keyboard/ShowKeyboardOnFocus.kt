package keyboard

import android.widget.EditText

/** Whether focusing the field opens the soft keyboard. */
fun EditText.setShowKeyboardOnFocus(show: Boolean) {
    showSoftInputOnFocus = show
}
