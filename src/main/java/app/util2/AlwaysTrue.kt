package app.util2

/**
 * Helper class for filter functions that always return true.
 */
object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    override fun invoke(): Boolean = true
    /**
     * The argument is ignored, so both arities always give the same result.
     */
    override fun invoke(any: Any): Boolean = invoke()
}
