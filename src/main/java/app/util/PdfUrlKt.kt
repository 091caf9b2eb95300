package app.util

/** True when the text ends in ".pdf", in any letter case. */
fun String.endsWithPdf(): Boolean = endsWith(".pdf", ignoreCase = true)
