/*
 * Stores the arguments of each onTextChanged call and processes them in afterTextChanged inside
 * editor.runTextChange. Processing runs auto-spacing after inserts, paragraph-style removal on a
 * double newline, backspace handling for net deletions, and list and word span repair. It then
 * notifies plugins, calls editor.updateAfterChange, removes empty spans and finishes with
 * editor.afterTextProcessed. onTextChanged must come before afterTextChanged for anything to
 * happen.
 */
package com.welleno.android.ui.feed.altefen.editor

import timber.log.Timber
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle
import android.text.style.URLSpan
import java.util.Arrays
import app.editor.spans.findSpansEndingAtRange
import app.editor.spans.getLineRangeAt
import app.editor.spans.getPreviousLineRange
import app.editor.spans.getSpansInRange
import app.editor.spans.getWordRangeAtSelection
import app.editor.spans.reapplySpans
import app.editor.spans.removeEmptySpans
import app.editor.spans.removeSpansInRange
import app.editor.spans.truncateSpansToPreviousLine
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.OrderedListItemSpan
import ve.l_2

class EditorTextWatcher(private val editor: RichEditText) : TextWatcher {
    /**
     * These hold the arguments of the latest onTextChanged until afterTextChanged; null means no
     * change is pending.
     */
    private var lastText: CharSequence? = null
    private var lastStart: Int? = null
    private var lastBefore: Int? = null
    private var lastCount: Int? = null

    private fun flushPendingChange() {
        // It returns without work if any value is missing, e.g. afterTextChanged with no
        // onTextChanged before it.
        val text = lastText ?: return
        val start = lastStart ?: return
        val before = lastBefore ?: return
        val count = lastCount ?: return

        Timber.Forest.d("After TextChanged: $start, $before, $count")
        onTextChangedInternal(text, start, before, count)

        // The values are cleared so that a later afterTextChanged with no new onTextChanged does
        // nothing.
        lastText = null
        lastStart = null
        lastBefore = null
        lastCount = null
    }

    /**
     * Inserts a space after a trigger character and reapplies the plugin spans on the previous line
     */
    private fun formatAfterInsert(s: CharSequence, count: Int, start: Int) {
        // This is the index just past the inserted text, e.g. start 4 and count 2 give 6.
        var selectionEnd = start + count

        // The last inserted character decides whether a space is needed, and the character after
        // the insertion, if any, decides where it goes.
        val lastChar = s[selectionEnd - 1]
        val nextChar = if (s.length > selectionEnd) s[selectionEnd] else null

        val spaceNeeded = AutoSpacing.shouldAppendSpace(lastChar)

        // run lets return@run skip the span reapplication below when no space is needed.
        run {
            if (spaceNeeded && count > 0) {
                // Nothing or no letter/digit follows, so the space goes right after the change
                if (nextChar == null || !nextChar.isLetterOrDigit()) {
                    editor.text.insert(selectionEnd, " ")
                    editor.setSelection(selectionEnd, selectionEnd + 1)
                } else if (count == 1) {
                    // A letter or digit follows, so the space goes before the change
                    editor.text.insert(start, " ")
                    // The space at start shifts the inserted text one place right, so selectionEnd
                    // moves to stay just past it.
                    selectionEnd++
                }
            } else {
                return@run
            }

            // This step is reached whenever a space was needed, even when count is above 1 and a
            // letter follows, so no space was inserted.
            val range = editor.text.getPreviousLineRange(selectionEnd)
            range?.let { lineRange ->
                editor.plugins.map {
                    editor.text.reapplySpans(IntRange(lineRange.first, lineRange.last), it.spanClass, false) { newSpan -> it.createSpan(newSpan) }
                }
            }
        }
    }

    /**
     * Removes the paragraph styling when a line is ended with an empty line
     */
    private fun handleDoubleNewline(count: Int, s: CharSequence?, start: Int) {
        if (count == 1) {
            // The window is the two characters before start plus the inserted one, and
            // coerceAtLeast keeps it from starting below 0.
            val startx = (start - 2).coerceAtLeast(0)
            val text = s?.subSequence(startx, start + count).toString()
            // This matches only when the single inserted character is a space right after two
            // newlines, e.g. start 5 reads indices 3 to 5.
            if (text == "\n\n ") {
                Timber.Forest.d("Did find two newlines, will remove and move up indentation")

                // Paragraph spans are cut back to the previous line, then removed from the current
                // line.
                editor.text.getPreviousLineRange(start)?.let {
                    editor.text.truncateSpansToPreviousLine(it, ParagraphStyle::class.java)
                }
                editor.text.getLineRangeAt(start)?.let {
                    editor.text.removeSpansInRange(it, ParagraphStyle::class.java)
                }
            }
        }
    }

    /**
     * The caller passes the removed length as count and the inserted length as before, so this
     * check means exactly one character was deleted.
     */
    private fun handleBackspace(count: Int, before: Int) {
        if (count == 1 && before == 0) {
            // If l_2 spans cover the character before the cursor, they are removed and that
            // character is deleted too; otherwise each plugin's spans are reapplied at the cursor.
            val list = editor.text.getSpansInRange(IntRange(editor.selectionStart - count, editor.selectionStart), l_2::class.java)
            if (list != null && list.isNotEmpty()) {
                list.forEach { editor.text.removeSpan(it) }
                editor.text.delete(editor.selectionStart - count, editor.selectionStart)
            } else {
                editor.plugins.map {
                    editor.text.reapplySpans(IntRange(editor.selectionStart, editor.selectionStart), it.spanClass, true) { newSpan -> it.createSpan(newSpan) }
                }
            }
        }
    }

    private fun updateSpans() {
        editor.getWordRangeAtSelection()?.let { wordRange ->
            if (wordRange.first != wordRange.last) {
                val beginningSpans = editor.text.getSpansInRange(IntRange(wordRange.first, wordRange.first), MetricAffectingSpan::class.java)
                val endSpans = editor.text.getSpansInRange(IntRange(wordRange.last, wordRange.last), MetricAffectingSpan::class.java)
                val beginningSpanArray = beginningSpans?.toTypedArray()
                val endingSpanArray = endSpans?.toTypedArray()

                // Arrays.equals compares in order, so the same spans listed differently count as
                // unequal, while two nulls count as equal; either way both sets are removed.
                if (!Arrays.equals(beginningSpanArray, endingSpanArray)) {
                    beginningSpans?.map { editor.text.removeSpan(it) }
                    endSpans?.map { editor.text.removeSpan(it) }
                }
            }
        }

        // Of the list item spans ending in the current line, all are removed and only the last
        // returned one is set again across the whole line.
        editor.text.getLineRangeAt(editor.selectionStart)?.let { lineRange ->
            val numberedSpans = editor.text.findSpansEndingAtRange(lineRange, OrderedListItemSpan::class.java)
            numberedSpans?.forEach {
                editor.text.removeSpan(it)
            }

            numberedSpans?.lastOrNull()?.let {
                editor.text.setSpan(
                    it,
                    lineRange.first,
                    lineRange.last,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            val bulletSpans = editor.text.findSpansEndingAtRange(lineRange, BulletListItemSpan::class.java)
            bulletSpans?.forEach {
                editor.text.removeSpan(it)
            }

            bulletSpans?.lastOrNull()?.let {
                editor.text.setSpan(
                    it,
                    lineRange.first,
                    lineRange.last,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    private fun onTextChangedInternal(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.Forest.d("TextChanged: $s, start: $start, before: $before, count: $count")

        // This is true whenever no more characters were removed than inserted, including
        // replacements of equal length; false means a net deletion.
        val insertOrDelete = before <= count

        // Auto-spacing needs at least two characters in the text.
        if (s != null && s.isNotEmpty() && s.length >= 2) {
            if (insertOrDelete) {
                formatAfterInsert(s, count, start)
            }
        }

        handleDoubleNewline(count, s, start)

        if (!insertOrDelete) {
            handleBackspace(before, count)
            updateSpans()
        }

        // onSequenceCleared follows an empty changed sequence, while onEmptyText below checks the
        // editor text after updateAfterChange.
        if (s != null && s.isEmpty()) {
            editor.plugins.map { feature -> feature.onSequenceCleared() }
        }

        editor.updateAfterChange()

        if (editor.text.isEmpty()) {
            editor.plugins.forEach { it.onEmptyText() }
        } else {
            // Empty-span cleanup runs only when text remains.
            editor.removeEmptySpans(ParagraphStyle::class.java)
            editor.removeEmptySpans(URLSpan::class.java)
        }

        editor.afterTextProcessed()
    }

    override fun afterTextChanged(s: Editable?) {
        // Applies the change recorded in onTextChanged
        editor.runTextChange {
            flushPendingChange()
        }
    }

    /**
     * Nothing is needed before a change; all state comes from onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * This only records the arguments, because the text must not be changed in this callback, so
     * the work waits for afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Timber.Forest.d("on TextChanged: start: $start, before: $before, count: $count")
        lastText = s
        lastStart = start
        lastBefore = before
        lastCount = count
    }
}
