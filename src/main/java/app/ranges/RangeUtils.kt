package app.ranges

object RangeUtils {
    /**
     * [value], or [max] when value is larger.
     */
    fun limit(value: Int, max: Int): Int = value.coerceAtMost(max)
}
