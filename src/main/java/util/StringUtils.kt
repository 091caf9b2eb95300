package util

/**
 * Static string helpers for callers that use them as StringUtils.x.
 */
object StringUtils {
    /**
     * Joins two parts with ", ", leaving out an empty or null part: ("a", "b") gives "a, b",
     * (null, "b") gives "b", and two empty parts give "".
     */
    @JvmStatic
    fun joinNonEmpty(first: String?, second: String?): String =
        listOf(first, second).filterNot { it.isNullOrEmpty() }.joinToString(", ")

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}
