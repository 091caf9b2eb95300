package strings

/**
 * The first letter of each of the first count words, upper-cased: "team chat".firstCharsUpperCase(2)
 * gives "TC". Blank text gives "".
 */
fun String.firstCharsUpperCase(count: Int): String =
    trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(count).joinToString("") { it.first().uppercase() }
