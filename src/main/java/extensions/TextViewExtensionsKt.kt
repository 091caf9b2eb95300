package extensions

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StyleRes

fun TextView.applyTextAppearance(@StyleRes style: Int) = setTextAppearance(style)

fun TextView.applyTextStyle(@StyleRes style: Int) = setTextAppearance(style)

/**
 * Space between the text and its compound drawables.
 */
fun TextView.setCompoundDrawables(drawablePadding: Int) {
    compoundDrawablePadding = drawablePadding
}

fun EditText.moveCursorToEnd() = setSelection(text.length)

/**
 * Limits input to [maxLength] characters.
 */
class MaxLengthFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength)
