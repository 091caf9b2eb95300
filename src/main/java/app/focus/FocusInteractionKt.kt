/*
 * Exposes whether an InteractionSource currently holds focus as Compose state, updated by
 * collecting its interactions in a coroutine tied to that source.
 */
package app.focus

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun collectIsFocusedAsState(interactionSource: InteractionSource): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(interactionSource) {
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions += interaction
                is FocusInteraction.Unfocus -> focusInteractions -= interaction.focus
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}
