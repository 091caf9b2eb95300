/*
 * Three fixed alignment values backed by an Int, created only through the companion's constants.
 */
package app.value

@JvmInline
value class Alignment private constructor(private val value: Int) {
    companion object {
        val Start: Alignment = Alignment(0)

        val Center: Alignment = Alignment(1)

        val End: Alignment = Alignment(2)
    }
}
