/*
 * Keeps the current input type in Compose state, so composables that read inputType recompose when
 * setInputType changes it.
 */
package input

import androidx.compose.runtime.mutableStateOf

class InputTypeStore(
    initialState: InputType,
    private val onChange: (InputType) -> Boolean
) : InputTypeSource {

    private val state = mutableStateOf(initialState)

    override val inputType: InputType
        get() = state.value

    fun setInputType(inputType: InputType) {
        state.value = inputType
    }
}
