/*
 * Shows styled text cut off before its fourth line break or at 150 characters, followed by a
 * tappable show-more label, and swaps in the full text with a show-less label when expanded.
 * setTruncatableText stores the text and callbacks and counts line breaks through
 * setLineBreakState. It then shows the text whole, or routes to showTruncated or showExpanded.
 * Those two build the text plus its label, mark the label with an opposite-edge alignment span and
 * a clickable span, and hand the result to applyText. The label spans call expand and collapse,
 * which switch forms and report the new state through onExpandChange.
 */
package com.welleno.android.ui.widget

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.di.ColorRes
import app.di.StringIds
import app.markdown.MarkdownRenderer
import app.util.AndroidVersion
import app.util.applyLinkHandler
import app.util.copyStyledText
import com.welleno.android.core.data.DataManager
import extensions.updateText
import javax.inject.Inject

/**
 * Shows long text truncated, with a label to expand it to the whole content
 */
class ReadMoreTextView(
    context: Context,
    attrs: AttributeSet?
) : ReadMoreTextViewBase(context, attrs) {

    @Inject
    lateinit var dataManager: DataManager

    /** Full text being shown */
    private var fullText: Spanned? = null

    /**
     * Both callbacks are replaced on every setTruncatableText call. onLinkClick is used only when
     * no markdown renderer is passed.
     */
    private var onExpandChange: ((Boolean) -> Unit)? = null
    private var onLinkClick: ((String) -> Unit)? = null

    /** Whether the whole text is shown, collapsed by default */
    var expanded: Boolean = false

    /**
     * Set by setLineBreakState. truncated is true when the text has five or more line breaks, and
     * truncateIndex is then the offset of the fourth one.
     */
    private var truncated: Boolean = false
    private var truncateIndex: Int = 0

    /**
     * The leading newline puts the show-more label in its own paragraph, so the alignment span
     * over it moves only the label.
     */
    private val moreLabel = "\n… " + context.getString(StringIds.show_more)
    private val lessLabel = "… " + context.getString(StringIds.show_less)

    @ColorInt
    private val expandColor = ContextCompat.getColor(context, ColorRes.link_text)

    @ColorInt
    private val collapseColor = ContextCompat.getColor(context, ColorRes.link_text)

    private var underlined = false
    init {
        // A long press copies the full text, not the shortened form on screen, and returns true so
        // no click follows. The toast appears only up to Android 12, since later versions show
        // their own clipboard notice.
        setOnLongClickListener {
            context.copyStyledText(fullText)
            if (AndroidVersion.isAtMostS()) {
                Toast.makeText(context, StringIds.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            }
            true
        }
    }

    // Re-applies the truncated form of the current text
    private fun refreshTruncated(renderer: MarkdownRenderer?) = fullText?.let { text ->
        showTruncated(renderer, text)
    }

    private val lineBreakRegex = "(\\n)".toRegex()

    /**
     * Example: with six line breaks, index ends at 6, truncateIndex holds the start of the fourth
     * break, and truncated is true. With three breaks, truncated is false and truncateIndex is
     * left at the third break.
     */
    private fun setLineBreakState(text: CharSequence) {
        var index = 0
        lineBreakRegex.findAll(text)
            .forEach { result ->
                if (++index < 5) {
                    truncateIndex = result.range.first
                }
            }
        this.truncated = index >= 5
    }

    private fun showTruncated(renderer: MarkdownRenderer?, text: Spanned) {
        this.text = null
        // With five or more breaks the cut falls at the fourth break, otherwise at 150 characters.
        // The second limitLength below caps either result at 150, so four long lines still end at
        // character 150.
        val sub = if (truncated) {
            text.subSequence(0, truncateIndex)
        } else {
            text.subSequence(0, limitLength(fullText.toString()))
        } as Spanned
        val builder = SpannableStringBuilder(text.subSequence(0, limitLength(sub.toString())))
            .append("…")
            .append(moreLabel)
        val spannable = expandSpan(renderer)
        // Align the label to the opposite edge.
        builder.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
            builder.length - moreLabel.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            spannable,
            builder.length - moreLabel.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping anywhere on the view also expands, not just the label.
        setOnClickListener {
            expand(renderer)
        }
        // LinkMovementMethod is what lets the ClickableSpan on the label receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        expanded = false
        applyText(renderer, builder)
    }

    private fun showExpanded(renderer: MarkdownRenderer?) {
        text = null
        // Lifts any line limit so the whole text can show.
        maxLines = Integer.MAX_VALUE
        val builder = SpannableStringBuilder(fullText)
            .append("\n")
            .append(lessLabel)
        val spannable = collapseSpan(renderer)
        // Align the label to the opposite edge.
        builder.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
            builder.length - lessLabel.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            spannable,
            builder.length - lessLabel.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // In the expanded form only the show-less label collapses; a tap elsewhere on the view
        // does nothing.
        setOnClickListener(null)
        movementMethod = LinkMovementMethod.getInstance()
        expanded = true
        applyText(renderer, builder)
    }

    /**
     * Collapse this text view.
     */
    private fun collapse(renderer: MarkdownRenderer?) {
        // The rebuild is posted to run after the current span click returns, while the callback
        // fires at once. expanded stays true until the posted showTruncated runs.
        post {
            refreshTruncated(renderer)
        }
        onExpandChange?.invoke(false)
    }

    private fun expand(renderer: MarkdownRenderer?) {
        showExpanded(renderer)
        onExpandChange?.invoke(true)
    }

    private fun collapseSpan(renderer: MarkdownRenderer?): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                collapse(renderer)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
                ds.color = collapseColor
            }
        }
    }

    private fun expandSpan(renderer: MarkdownRenderer?): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                expand(renderer)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
                ds.color = expandColor
            }
        }
    }

    fun setTruncatableText(
        renderer: MarkdownRenderer?,
        text: Spanned,
        onLinkClick: ((String) -> Unit)? = null,
        onExpandChange: ((Boolean) -> Unit)? = null
    ) {
        this.onExpandChange = onExpandChange
        this.onLinkClick = onLinkClick
        this.fullText = text
        movementMethod = LinkMovementMethod.getInstance()

        setLineBreakState(text)

        // Hide the more option if it's already short enough to be fully visible
        if (text.length <= limitLength(fullText.toString()) + 30 && !truncated) {
            // Example: a 170-character text with two line breaks passes, since 170 ≤ 150 + 30, and
            // is shown whole with no label. At 181 characters, or with five breaks, it is
            // truncated instead.
            setOnClickListener(null)
            applyText(renderer, text)
            return
        }

        // Keep the current expanded state
        if (expanded) {
            // expanded is public, so a caller can set it before this call to reopen the text in
            // its expanded form.
            showExpanded(renderer)
        } else {
            showTruncated(renderer, text)
        }
    }

    /**
     * With a renderer, the markdown renderer sets the text itself. Otherwise links are wired to
     * onLinkClick through applyLinkHandler.
     */
    private fun applyText(renderer: MarkdownRenderer?, text: Spanned) {
        if (renderer != null) {
            renderer.setMarkdownText(this, text)
        } else {
            updateText(SpannableString(text).applyLinkHandler(onLinkClick))
        }
    }

    private fun limitLength(string: String): Int = string.length.coerceAtMost(150)

    companion object
}
