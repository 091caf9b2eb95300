package util

/**
 * The string itself, or null when it is null or empty: "" gives null, "a" gives "a".
 */
fun String?.orNullIfEmpty(): String? = if (isNullOrEmpty()) null else this
