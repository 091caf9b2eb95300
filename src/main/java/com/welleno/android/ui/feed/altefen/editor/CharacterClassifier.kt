package com.welleno.android.ui.feed.altefen.editor

/**
 * How the editor tells words apart: whitespace bounds a word, anything else is inside one, and
 * letters and digits are word characters. A missing character (null) is none of these.
 */
object CharacterClassifier {
    fun isBoundary(c: Char?): Boolean = c != null && c.isWhitespace()

    fun isInWord(c: Char?): Boolean = c != null && !c.isWhitespace()

    fun isWordCharacter(c: Char?): Boolean = c != null && c.isLetterOrDigit()
}
