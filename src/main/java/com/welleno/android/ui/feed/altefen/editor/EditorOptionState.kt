/*
 * Holds the formatting active at the cursor and which editor actions are allowed. Every flag
 * defaults to false and heading to null, so the default instance means no styling.
 */
package com.welleno.android.ui.feed.altefen.editor

data class EditorOptionState(
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isLink: Boolean = false,
    val isQuote: Boolean = false,
    val isHighlight: Boolean = false,
    val isOrderedList: Boolean = false,
    val isBulletList: Boolean = false,
    val heading: Heading? = null,
    val canIndentState: Boolean = false,
    val canDecreaseIndentState: Boolean = false,
    val canPreviewState: Boolean = false,
    val canLinkState: Boolean = false,
    val canStyleState: Boolean = false
) {
    class Heading(val value: Int)

    /**
     * This is true only when neither ordered nor bullet list is active.
     */
    val isNotList: Boolean
        get() = !isOrderedList && !isBulletList
    val isNotQuote: Boolean
        get() = !isQuote
}
