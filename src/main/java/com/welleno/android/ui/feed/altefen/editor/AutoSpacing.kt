package com.welleno.android.ui.feed.altefen.editor

/**
 * A new line gets a selected placeholder space, so that the line's formatting can carry on to it;
 * typing replaces the space.
 */
object AutoSpacing {
    fun shouldAppendSpace(c: Char): Boolean = c == '\n'
}
