/*
 * Wraps an Int as a typed input kind, with Touch and Keyboard as its two named values.
 */
package input

@JvmInline
value class InputType(private val value: Int) {
    override fun toString(): String {
        // Matches by wrapped value; any other Int prints Error.
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }

    companion object {
        val Touch = InputType(1)
        val Keyboard = InputType(2)
    }
}
