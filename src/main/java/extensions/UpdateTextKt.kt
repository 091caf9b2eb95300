package extensions

import android.widget.TextView

/** Sets the text unless that very text is already shown. */
fun TextView.updateText(value: CharSequence) {
    if (text !== value) text = value
}
