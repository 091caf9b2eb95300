package input

/**
 * Tells how the user is working the app now: by touch or with a keyboard.
 */
interface InputTypeSource {
    val inputType: InputType
}
