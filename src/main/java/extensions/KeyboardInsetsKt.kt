package extensions

import android.view.View
import android.view.WindowInsets

/**
 * Calls [onDelta] with the change in the keyboard's height each time it changes, in pixels:
 * positive as the keyboard opens, negative as it closes.
 */
fun View.onKeyboardInset(onDelta: (Int) -> Unit) {
    var keyboardHeight = 0
    setOnApplyWindowInsetsListener { view, insets ->
        val height = insets.getInsets(WindowInsets.Type.ime()).bottom
        if (height != keyboardHeight) {
            onDelta(height - keyboardHeight)
            keyboardHeight = height
        }
        view.onApplyWindowInsets(insets)
    }
}

fun View.addScrollListener(onDelta: (Int) -> Unit) = onKeyboardInset(onDelta)

fun setScrollChangeListener(view: View, onDelta: (Int) -> Unit) = view.onKeyboardInset(onDelta)
