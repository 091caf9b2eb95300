package input

import Q0.v1_2

class InputTypeStore(
    initialState: InputType,
    private val onChange: (InputType) -> Boolean
) : InputTypeSource {

    private val state = v1_2.i(initialState)

    override val inputType: InputType
        get() = state.value

    /**
     * The inputType getter reads back whatever this last stored.
     */
    fun setInputType(inputType: InputType) {
        state.value = inputType
    }
}
