package util

/** The characters of [text] without their spans, so that two editors' texts compare; null gives "". */
fun toComparableText(text: CharSequence?): String = text?.toString() ?: ""
