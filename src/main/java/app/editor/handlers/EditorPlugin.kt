package app.editor.handlers

import com.welleno.android.ui.feed.altefen.editor.RichEditText
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction

/**
 * One formatting of the share box's editor: the span class it owns and how a span of it is copied
 * when the editor re-applies spans after an edit.
 */
interface EditorPlugin<Span : Any, Action : PanelAction> {
    val editText: RichEditText

    val spanClass: Class<Span>

    fun createSpan(span: Any): Span

    /** The editor's text was cleared. */
    fun onSequenceCleared() = Unit

    /** The editor's text is empty after an edit. */
    fun onEmptyText() = Unit
}
