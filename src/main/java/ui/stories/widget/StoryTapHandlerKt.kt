/*
 * Turns taps on a story into start or end navigation by screen half and reports press-and-hold
 * state through onPress.
 */
package ui.stories.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.storyTapHandler(
    width: Int,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit,
    onPress: (Boolean) -> Unit,
): Modifier = this.pointerInput(
    key1 = Unit,
) {
    // Every press reports false on release or cancel, and only a long press reports true before
    // that.
    detectTapGestures(
        onLongPress = {
            onPress(true)
        },
        onPress = {
            tryAwaitRelease()
            onPress(false)
        },
        onTap = {
            if (it.x < width / 2) {
                onStartClick()
            } else {
                onEndClick()
            }
        },
    )
}
