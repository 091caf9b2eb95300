package com.welleno.android.ui.feed.altefen.editor

/**
 * Formatting toggles and allowed actions for the editor; every flag defaults to off.
 */
data class EditorOptionState(
    val bold: Boolean = false,
    val italic: Boolean = false,
    val link: Boolean = false,
    val quote: Boolean = false,
    val highlight: Boolean = false,
    val orderedList: Boolean = false,
    val bulletList: Boolean = false,
    val heading: Heading? = null,
    val canIndent: Boolean = false,
    val canDecreaseIndent: Boolean = false,
    val canPreview: Boolean = false,
    val canLink: Boolean = false,
    val canStyle: Boolean = false
) {
    /**
     * A null heading in EditorOptionState means no heading is applied.
     */
    class Heading(val value: Int)

    val isNotList: Boolean
        get() = !orderedList && !bulletList
    val isNotQuote: Boolean
        get() = !quote
}
