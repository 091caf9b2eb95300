/*
 * Keeps formatted text for the share box and reads it back as markdown. The handlers in plugins
 * own the span types, and a text watcher attached at construction sees each edit. runTextChange
 * keeps the watcher's own changes from being handled again. refreshFormatting publishes the state
 * at the cursor after every panel action. Links go out to a sheet through the event bus and come
 * back through applyLinkAction. getTextAsMarkdown turns every span's start and end into tokens
 * placed around the characters.
 */
package com.welleno.android.ui.feed.altefen.editor

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import app.altefen.link.AlteFenLinkFragment
import app.editor.handlers.BulletListHandler
import app.editor.handlers.BulletListSpanHandler
import app.editor.handlers.CodeBlockHandler
import app.editor.handlers.DividerHandler
import app.editor.handlers.EditorPlugin
import app.editor.handlers.LinkSpanHandler
import app.editor.handlers.NumberedListSpanHandler
import app.editor.handlers.QuoteSpanHandler
import app.editor.handlers.RuleSpanHandler
import app.markdown.MarkdownRenderer
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.feed.AlteFenLinkAction
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction
import app.bottomsheet.ReportEvent
import markdown.SpanMapper
import markdown.SpanWithPosition
import ranges.SelectionRange
import relay.Relay
import theme.MarkupTheme

/**
 * The share box's text: mentions, and the formatting the editor panels ask for, each applied by
 * its handler; the text is read back as markdown.
 */
class RichEditText(context: Context, attrs: AttributeSet?) : BaseRichEditText(context, attrs) {

    /**
     * Must be set before setRichText gets text that is not Spanned, or reading it throws.
     */
    lateinit var listener: MarkdownRenderer

    /**
     * Must be set before a link or underline action reaches openLink.
     */
    lateinit var eventBus: EventBus

    /** The formatting at the cursor, after each edit and action. */
    val editorOptionStateRelay: Relay<EditorOptionState> = Relay.create()

    /**
     * Built once from the context's defaults and shared by the list, quote and divider handlers.
     */
    private val theme = MarkupTheme.builderWithDefaults(context).build()

    private val bold = RuleSpanHandler(this)
    private val italic = CodeBlockHandler(this)
    /**
     * currentTextColor is read once, at construction.
     */
    private val strike = LinkSpanHandler(this, currentTextColor, Color.LTGRAY)
    private val size = BulletListHandler(this, theme)
    private val bullet = BulletListSpanHandler(this, theme)
    private val numbered = NumberedListSpanHandler(this, theme)
    private val quote = QuoteSpanHandler(this, theme)
    private val divider = DividerHandler(this, theme)

    /**
     * refreshSpans and the formatting checks match spans against each handler's spanClass, so a
     * handler left out of this list has its empty spans kept.
     */
    @Suppress("UNCHECKED_CAST")
    val plugins: List<EditorPlugin<Any, *>> =
        listOf(bold, italic, strike, size, bullet, numbered, quote, divider) as List<EditorPlugin<Any, *>>

    private var previewCallback: (() -> Unit)? = null

    /**
     * True only while runTextChange is running an edit.
     */
    private var changing = false

    init {
        addTextChangedListener(EditorTextWatcher(this))
    }

    /** Runs an edit of the watcher's, whose own changes to the text are not handled again. */
    fun runTextChange(change: () -> Unit) {
        // A nested call is dropped, not queued, so the change made from inside the watcher is not
        // handled twice.
        if (changing) return
        changing = true
        try {
            change()
        } finally {
            changing = false
        }
    }

    fun updateAfterChange() = refreshSpans()

    fun afterTextProcessed() = refreshFormatting()

    /** Drops spans that an edit left empty. */
    fun refreshSpans() {
        // Only zero-length spans of a handler's class are removed; for example, a bold span left
        // at 5..5 after its text is deleted goes, while other spans stay.
        text.getSpans(0, text.length, Any::class.java)
            .filter { plugins.any { plugin -> plugin.spanClass.isInstance(it) } && text.getSpanStart(it) == text.getSpanEnd(it) }
            .forEach { text.removeSpan(it) }
    }

    fun refreshFormatting() {
        // selectionStart is -1 when the view has no selection, so the check falls back to position
        // 0.
        val at = selectionStart.coerceAtLeast(0)
        fun has(type: Class<*>) = text.getSpans(at, at, type).isNotEmpty()
        editorOptionStateRelay.accept(
            EditorOptionState(
                isBold = has(bold.spanClass),
                isItalic = has(italic.spanClass),
                isLink = has(URLSpan::class.java),
                isQuote = has(quote.spanClass),
                isOrderedList = has(numbered.spanClass),
                isBulletList = has(bullet.spanClass),
                canPreviewState = text.isNotBlank(),
                canLinkState = selectionEnd > selectionStart,
                canStyleState = true
            )
        )
    }

    fun applyEditorAction(action: PanelAction) {
        when (action) {
            is PanelAction.BoldAction -> bold.applyAction(action)
            is PanelAction.ItalicAction -> italic.applyAction(action)
            is PanelAction.StrikeAction -> strike.applyAction(action)
            is PanelAction.SizeAction -> size.toggleList(action)
            is PanelAction.BulletAction -> bullet.applyAction(action)
            is PanelAction.SubheadingAction -> numbered.applyAction(action)
            is PanelAction.HeadingAction -> quote.applyAction(action)
            is PanelAction.ReservedAction -> divider.insertDivider(action)
            // The underline button is the link's: the large panel selects it on a link and shows it on a selection.
            is PanelAction.LinkAction, is PanelAction.UnderlineAction -> openLink()
            is PanelAction.ImageAction -> previewCallback?.invoke()
            else -> Unit
        }
        // Runs for every action, including those that change nothing, so the panel always matches
        // the cursor.
        refreshFormatting()
    }

    /** Opens the link sheet for the selection, with the link already on it. */
    private fun openLink() {
        // The range goes to the sheet inside SelectionRange and comes back on the
        // AlteFenLinkAction that applyLinkAction takes.
        val start = selectionStart
        val end = selectionEnd
        val link = text.getSpans(start, end, URLSpan::class.java).firstOrNull()
        eventBus.post(
            ReportEvent(
                AlteFenLinkFragment.newInstance(
                    SelectionRange(start, end),
                    text.subSequence(start, end).toString(),
                    link?.url
                )
            )
        )
    }

    fun applyLinkAction(action: AlteFenLinkAction) {
        when (action) {
            is AlteFenLinkAction.Link -> {
                // The label falls back to the URL: replacing 4..9 with the label "docs" leaves a
                // link span over 4..8.
                val start = action.selection.start
                val label = action.text?.takeIf { it.isNotEmpty() } ?: action.url.orEmpty()
                // Links already in the range are removed first, so the new text carries only the
                // new URL.
                text.getSpans(start, action.selection.end, URLSpan::class.java).forEach { text.removeSpan(it) }
                text.replace(start, action.selection.end, label)
                text.setSpan(URLSpan(action.url), start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            is AlteFenLinkAction.Remove ->
                text.getSpans(action.selection.start, action.selection.end, URLSpan::class.java).forEach { text.removeSpan(it) }
        }
    }

    /** Shows text that came from elsewhere (an edited post, the writing assistant) as markdown. */
    fun setRichText(richText: CharSequence) {
        // Spanned text already carries its formatting; plain text is rendered as markdown with the
        // current theme.
        if (richText is Spanned) {
            setText(richText)
        } else {
            listener.updateIfThemeChanged(context)
            setText(listener.render(richText.toString()))
        }
        // Puts the cursor after the last character.
        setSelection(text.length)
    }

    fun getTextAsMarkdown(): String {
        val spans = text.getSpans(0, text.length, Any::class.java)
            .map { SpanWithPosition(it, text.getSpanStart(it), text.getSpanEnd(it)) }
        val tokens = SpanMapper().toMarkdownTokens(spans)
        val markdown = StringBuilder()
        // The loop runs one past the last character so tokens at text.length, such as a closing
        // marker, are written; a token at i goes before the character at i.
        for (i in 0..text.length) {
            tokens[i]?.forEach { markdown.append(it.token) }
            if (i < text.length) markdown.append(text[i])
        }
        return markdown.toString()
    }

    fun insertMention(mention: Mention) = super.insertMention(mention)

    fun setOnPreviewCallback(callback: () -> Unit) {
        // Until this is set, the image action does nothing.
        previewCallback = callback
    }
}
