/*
 * Extension helpers read, copy, move and rebuild spans on Editable and EditText text. Line layout
 * comes from getLineRanges, whose ranges hold the exclusive line end in endInclusive.
 * getLineRangeAt, getPreviousLineRange, getNextLineRange and getLineRangesInRange all scan that
 * list, and the span movers pass those ends straight to setSpan. Span queries go through
 * getSpansInRange and toSpanRange, which pair each span with its current bounds so a caller can
 * remove it and set it again elsewhere. reapplySpans rebuilds spans after an edit, splitting
 * character spans per line and sending paragraph spans to applySpanSegment.
 */
package app.editor.spans

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.widget.EditText
import app.util.AndroidVersion
import com.welleno.android.ui.feed.altefen.editor.CharacterClassifier
import logging.Logger
import markdown.SpanWithPosition
import spans.BulletListSpan
import spans.CustomSpan
import com.welleno.android.ui.feed.altefen.editor.NumberedListSpan

/**
 * Each entry pairs a span with the start and end it had when it was read.
 */
typealias SpanList<T> = List<SpanWithPosition<T>>

fun Spanned.copyStyleSpans(): Spannable =
    copySpansWithFlags(this, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, CustomSpan::class.java)

fun Spanned.copyAllSpans(): Spannable =
    copySpansWithFlags(this, Spanned.SPAN_INCLUSIVE_INCLUSIVE, Any::class.java)

fun Spanned.copyUrlSpans(): Spannable =
    copySpansWithFlags(this, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, URLSpan::class.java)

/**
 * The builder starts with the text and all of its spans; only spans of clazz are then set again at
 * the same bounds with the new flags, so spans of other types keep their original flags.
 */
private fun <T : Any> copySpansWithFlags(spanned: Spanned, flags: Int, clazz: Class<T>): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(spanned)
    spanned.getSpans(0, spanned.length, clazz)?.forEach {
        val start = spanned.getSpanStart(it)
        val end = spanned.getSpanEnd(it)
        spannableStringBuilder.removeSpan(it)
        spannableStringBuilder.setSpan(it, start, end, flags)
    }
    return spannableStringBuilder
}

/**
 * range.endInclusive is passed as the query end, matching the exclusive ends that getLineRanges
 * produces.
 */
fun <T : Any> Editable.getSpansInRange(range: IntRange, clazz: Class<T>): List<T>? =
    getSpans(range.start, range.endInclusive, clazz).toList()

fun <T : Any> Editable.getSpanRanges(clazz: Class<T>): SpanList<T> {
    // Keyed by hash code so a span covering several characters is only collected once
    val result = mutableMapOf<Int, SpanWithPosition<T>>()
    // Queries one character at a time, so a span appears once for every character it covers; the
    // map collapses those repeats.
    for (i in 0 until length) {
        getSpans(i, i + 1, clazz)?.forEach {
            result.put(it?.hashCode() ?: 0, toSpanRange(it))
        }
    }

    return result.map { it.value }
}

/**
 * Because line ends are exclusive, an index sitting at a line's end still belongs to that line.
 * For "ab\ncd", index 2 gives 0..2.
 */
fun CharSequence.getLineRangeAt(index: Int): IntRange? {
    val lineRanges = getLineRanges()
    return lineRanges.firstOrNull {
        it.start <= index && it.endInclusive >= index
    }
}

/**
 * Returns null when the index lies on the first line. If no line contains the index, the loop
 * never breaks and the last line is returned.
 */
fun CharSequence.getPreviousLineRange(index: Int): IntRange? {
    val lineRanges = getLineRanges()

    var prev: IntRange? = null
    for (range in lineRanges) {
        if (range.start <= index && range.endInclusive >= index) {
            break
        }
        prev = range
    }

    return prev
}

/**
 * Returns null when the index is on the last line or on no line at all.
 */
fun CharSequence.getNextLineRange(index: Int): IntRange? {
    val lineRanges = getLineRanges()

    var returnNext = false
    for (range in lineRanges) {
        if (returnNext) {
            return range
        } else if (range.start <= index && range.endInclusive >= index) {
            returnNext = true
        }
    }

    return null
}

fun CharSequence.getLineRanges(): List<IntRange> {
    // The first alternative matches a non-empty line. The second can only match where the first
    // fails, which is at a newline that directly follows another newline, so each empty line
    // yields a one-character match.
    val regex = Regex("([^\\n]+)|(?<=\\n)\\W")
    // The appended newline lets a trailing empty line match. For "ab\n\ncd" the result is 0..2,
    // 3..4, 4..6. For empty text "\n" has no match, so 0..0 is returned.
    var match = regex.find("$this\n")
    return if (match == null || match.groups.isEmpty()) {
        listOf(0..length)
    } else {
        val matches = mutableListOf<IntRange>()
        do {
            val group = match!!
            matches.add(
                IntRange(
                    group.range.first,
                    (group.range.last + 1).coerceAtMost(length)
                )
            )
            match = group.next()
        } while (match != null)

        matches
    }
}

fun CharSequence.getLineRangesInRange(range: IntRange): List<IntRange> {
    // Start of the line containing range.start: the index just after the last newline before it,
    // or 0 when there is none.
    val firstLine = (this.subSequence(0, range.start).lastIndexOf('\n') + 1).coerceAtLeast(0)
    val lastLine = length - (reversed().subSequence(0, length - range.endInclusive).lastIndexOf('\n') + 1).coerceAtLeast(0)
    // Keeps lines lying wholly inside the range, plus the lines touched at either end even if they
    // extend past it.
    return this.getLineRanges().filter { line ->
        (range.start <= line.start && line.endInclusive <= range.endInclusive) ||
                firstLine == line.start ||
                lastLine == line.endInclusive
    }
}

fun <T : Any> Editable.reapplySpans(range: IntRange, clazz: Class<T>, isNumberedList: Boolean, copySpan: (T) -> Any) {
    // Bounds are captured before removal, because getSpanStart and getSpanEnd no longer report a
    // position once a span is detached.
    val spans = getSpansInRange(range, clazz)
    val spansInRange = spans?.map { toSpanRange(it) }
    removeSpanList(spans)

    spansInRange?.forEach {
        if (it.start != it.end) {
            val isParagraph = it.value is ParagraphStyle
            // Pulls the end back by one when a character span ends on a boundary character, or
            // when the character before the end is in a word and the span is longer than one
            // character. The shortened end is used only for the newline test and for paragraph
            // segments.
            val offset = if ((!isParagraph && CharacterClassifier.isBoundary(getCharOrNull(it.end)))
                || (CharacterClassifier.isInWord(getCharOrNull(it.end - 1)) && it.end - 1 > it.start)
            ) {
                it.end - 1
            } else {
                it.end
            }
            if (subSequence(it.start, offset).contains('\n')) {
                if (!isParagraph) {
                    // A character span crossing lines is not attached again itself; each line gets
                    // a new copy.
                    applySpanToEachLine(it, copySpan)
                } else {
                    applySpanSegment(isNumberedList, it, offset, range, copySpan)
                }
            } else {
                if (isParagraph) {
                    // A paragraph span on a single line is stretched to the end of the line
                    // containing its start.
                    this.getLineRangeAt(it.start)?.endInclusive?.let { endOfLine ->
                        setSpan(it.value, it.start, endOfLine, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else {
                    // Character spans on one line go back at their original bounds; only the flags
                    // change, to inclusive at both ends.
                    setSpan(it.value, it.start, it.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        } else {
            removeSpan(it.value)
        }
    }
}

/**
 * Paragraph spans that cross a newline are handled here. For a numbered list the span runs from
 * its start to the shortened end. A span that starts exactly at the edited range keeps its object
 * on the following lines, while its own line gets a copy. Any other span runs from its start to
 * the shortened end.
 */
private fun <T : Any> Editable.applySpanSegment(
    isNumberedList: Boolean,
    span: SpanWithPosition<T>,
    offset: Int,
    range: IntRange,
    copySpan: (T) -> Any
) {
    if (isNumberedList) {
        val spanRangeEnd = offset
        setSpan(span.value, span.start, spanRangeEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return
    }
    if (span.start == range.start) {
        val nextLine = getNextLineRange(span.start)
        val currentLine = getLineRangeAt(span.start)
        nextLine?.let {
            setSpan(span.value, it.start, span.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        currentLine?.let {
            setSpan(copySpan(span.value), it.start, it.endInclusive, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    } else {
        setSpan(span.value, span.start, offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

private fun <T : Any> Editable.applySpanToEachLine(
    span: SpanWithPosition<T>,
    copySpan: (T) -> Any
) {
    // pos tracks each line's start in the text. It advances by the line length plus one for the
    // newline. For a span over "ab\ncd" at 0..5, copies go on 0..2 and 3..5.
    var pos = span.start
    subSequence(span.start, span.end)
        .split("\n".toRegex())
        .forEach { line ->
            setSpan(copySpan(span.value), pos, line.length.plus(pos), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            pos += line.length + 1
        }
}

/**
 * Only zero-length spans are removed; spans that still cover text are left alone.
 */
fun <T : Any> EditText.removeEmptySpans(clazz: Class<T>) {
    text.getSpansInRange(IntRange(0, text.length), clazz)?.forEach {
        val theSpan = text.toSpanRange(it)
        if (theSpan.start == theSpan.end) {
            text.removeSpan(it)
        }
    }
}

fun CharSequence.getCharOrNull(index: Int): Char? =
    if (length > index && index != 0) this[index] else null

fun EditText.getWordRangeAtSelection(): IntRange {
    val charBefore = if (text.length > selectionStart - 1 && selectionStart - 1 >= 0) {
        text[selectionStart - 1]
    } else {
        null
    }

    val charAfter =
        if (text.length > selectionStart) {
            text[selectionStart]
        } else {
            null
        }

    // A caret, or a one-character selection, whose neighbours are boundaries or text edges is
    // returned unchanged rather than widened to a word.
    if (selectionStart == selectionEnd || selectionEnd - selectionStart == 1) {
        val isStartBoundary = CharacterClassifier.isBoundary(charBefore)
        val isEndBoundary = CharacterClassifier.isBoundary(charAfter)
        if (((isStartBoundary) || charBefore == null) && (isEndBoundary || charAfter == null)) {
            return IntRange(selectionStart, selectionEnd)
        } else if ((CharacterClassifier.isInWord(charBefore) || charBefore == null) && (isEndBoundary || charAfter == null)) {
            return IntRange(selectionStart, selectionEnd)
        }
    }

    // Otherwise the selection widens to the run of non-whitespace characters that contains it. In
    // "hi there" with the caret at 5, the run "there" gives 3..8. If no run contains the
    // selection, the whole text 0..length is returned.
    val regex = Regex("(\\S)+")

    var match: MatchResult? = regex.find(text)

    var matchStart = 0
    var matchEnd = text.length
    if (match != null && match!!.groups.isEmpty()) {
        matchStart = 0
        matchEnd = text.length
    } else {
        while (match != null) {
            val group = match!!
            if (group.range.first <= selectionStart && group.range.last + 1 >= selectionEnd) {
                matchStart = group.range.first
                matchEnd = group.range.last + 1
                match = null
            } else {
                match = match!!.next()
            }
        }
    }

    return IntRange(matchStart, matchEnd)
}

fun <T : Any> EditText.getSpanAtSelection(
    clazz: Class<T>
): T? =
    text.getSpans(selectionStart, selectionEnd, clazz).firstOrNull()

fun <T : Any> EditText.removeSpansAtSelection(spanClass: Class<T>) {
    val start = selectionStart
    val end = selectionEnd
    val selectionRange = IntRange(start, end)
    // If no selection, use entire line
    if (start == end) {
        // For a caret, the range start..start resolves to the caret's own line, so spans are
        // removed from that whole line.
        this.text.getLineRangesInRange(selectionRange)?.firstOrNull()?.let {
            this.text.removeSpansInRange(it, spanClass)
        }
    } else {
        this.text.removeSpansInRange(selectionRange, spanClass)
    }
}

fun EditText.setSoftInputOnFocus(showSoftInputOnFocus: Boolean) {
    // On the branch where AndroidVersion.atLeastLollipop() is false, the setter is reached by
    // reflection, and any failure is logged and swallowed, leaving the setting unchanged.
    if (AndroidVersion.atLeastLollipop()) {
        this.showSoftInputOnFocus = showSoftInputOnFocus
    } else {
        try {
            val method = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, showSoftInputOnFocus)
        } catch (e: Exception) {
            Logger.e(e, "Error with Keyboard visibility.")
        }
    }
}

fun <T : Any> Editable.getSpansExactlyInRange(intRange: IntRange, clazz: Class<T>): List<T>? =
    getSpansInRange(intRange, clazz)?.filter {
        // Keeps only spans whose start and end match the range bounds exactly.
        getSpanStart(it) == intRange.start && getSpanEnd(it) == intRange.endInclusive
    }

fun <T : Any> Editable.findSpansEndingAtRange(intRange: IntRange, clazz: Class<T>): List<T>? =
    getSpansInRange(intRange, clazz)?.filter {
        // Keeps spans that start inside the range and end exactly at its end.
        getSpanStart(it)
            .let { start -> start >= intRange.start && start <= intRange.endInclusive }
            .and(getSpanEnd(it) == intRange.endInclusive)
    }

fun <T : Any> Editable.getSpansStartingAt(intRange: IntRange, clazz: Class<T>): List<T>? =
    getSpansInRange(intRange, clazz)?.filter {
        getSpanStart(it) == intRange.start
    }

fun Editable.getCustomSpansInRange(range: IntRange): List<Any>? =
    getSpansInRange(range, Any::class.java)?.filter { span ->
        span is NumberedListSpan || span is BulletListSpan
    }

/**
 * Keeps metric-affecting spans, except those that are paragraph styles or TextAppearanceSpan.
 */
fun Editable.getNonMetricSpans(range: IntRange): List<Any>? =
    getSpansInRange(range, MetricAffectingSpan::class.java)?.filterNot { it is ParagraphStyle || it is TextAppearanceSpan }

/**
 * The returned list holds one Unit per removed span, so its size is the number removed.
 */
fun <T : Any> Editable.removeSpansInRange(range: IntRange, clazz: Class<T>): List<Unit>? =
    removeSpanList(getSpansInRange(range, clazz))

fun <T : Any> Editable.hasSpansInRange(range: IntRange, clazz: Class<T>): Boolean =
    getSpansInRange(range, clazz)?.isNotEmpty() ?: false

fun <T : Any> Editable.removeSpanList(spans: List<T>?): List<Unit>? =
    spans?.map {
        removeSpan(it)
    }

/**
 * limit is the number of matching spans on the current line. That many spans, taken from the end
 * of the previous line's list, are reset to end at the previous line's end. The exclusive end flag
 * keeps text typed after that point outside them.
 */
fun <T : Any> Editable.moveSpansToPreviousLine(previousLine: IntRange, currentLine: IntRange, clazz: Class<T>) {
    val spansAtCurrentLine = getSpansInRange(currentLine, clazz)
    val limit = spansAtCurrentLine?.size ?: 1

    val spansAtPreviousLine = getSpansInRange(previousLine, clazz)
    spansAtPreviousLine?.map { toSpanRange(it) }?.takeLast(limit)?.forEach {
        removeSpan(it)
        setSpan(it.value, it.start, previousLine.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun <T : Any> Editable.moveSpansToCurrentLine(previousLine: IntRange, currentLine: IntRange, clazz: Class<T>) {
    val spansAtCurrentLine = getSpansInRange(currentLine, clazz)
    val limit = spansAtCurrentLine?.size ?: 1

    val spansAtPreviousLine = getSpansInRange(previousLine, clazz)
    spansAtPreviousLine?.map { toSpanRange(it) }?.takeLast(limit)?.forEach {
        removeSpan(it)
        setSpan(it.value, it.start, currentLine.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun <T : Any> Editable.truncateSpansToPreviousLine(previousLine: IntRange, clazz: Class<T>) {
    getSpansInRange(previousLine, clazz)?.map { toSpanRange(it) }?.forEach {
        // Spans that begin exactly at the line start are skipped; every other span found on the
        // line is clipped to end at the line's end.
        if (it.start != previousLine.start) {
            removeSpan(it)
            setSpan(it.value, it.start, previousLine.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}

fun <T : Any> Editable.extendSpansToCurrentLine(previousLine: IntRange, currentLine: IntRange, clazz: Class<T>) {
    this.getSpansInRange(previousLine, clazz)?.map { toSpanRange(it) }?.forEach {
        // Spans that start partway through the previous line are stretched to the end of the
        // current line. Spans starting at the line start are left where they are.
        if (it.start != previousLine.start) {
            removeSpan(it)
            setSpan(it.value, it.start, currentLine.endInclusive, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}

fun <T : Any> Editable.hasSpansAtBothEnds(intRange: IntRange, clazz: Class<T>): Boolean {
    // Both queries use zero-width ranges, so each one finds only spans touching that single
    // position.
    val spansAtStart = getSpansInRange(IntRange(intRange.start, intRange.start), clazz)
    val spansAtEnd = getSpansInRange(IntRange(intRange.endInclusive, intRange.endInclusive), clazz)
    return spansAtStart.isNullOrEmpty().not() &&
            spansAtEnd?.isNullOrEmpty()?.not() ?: false
}

fun EditText.expandSelectionToUrls(start: Int, end: Int) {
    var newStart = start
    var newEnd = end

    // A URL span only partly inside the selection widens it to cover the whole span. For a URL at
    // 4..12 and a selection of 6..8, the result is 4..12. setSelection is applied after each span,
    // using the widening gathered so far.
    this.text.getSpanRangesInRange(IntRange(start, end), URLSpan::class.java)?.forEach {
        // URLs should be atomic, so they should always be included in the selection range
        if (start > it.start && it.start < newStart) {
            newStart = it.start
        }

        if (end < it.end && it.end > newEnd) {
            newEnd = it.end
        }

        setSelection(newStart, newEnd)
    }
}

fun <T : Any> Editable.getSpanRangesInRange(range: IntRange, clazz: Class<T>): SpanList<T>? =
    getSpansInRange(range, clazz)?.map { toSpanRange(it) }

/**
 * For a span not attached to this text, getSpanStart and getSpanEnd return -1, so both bounds are
 * -1.
 */
fun <T> Editable.toSpanRange(span: T): SpanWithPosition<T> =
    SpanWithPosition(span, getSpanStart(span), getSpanEnd(span))
