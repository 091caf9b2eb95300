/*
 * Extension helpers for TextView state: password input-type checks, truncation detection,
 * strikethrough and underline paint flags, text color and bold or italic style, and background
 * text layout. The nullable AppCompatTextView receivers log and return instead of failing.
 * setPrecomputedText hands text measurement to one lazily built cached thread pool that is shared
 * across the file.
 */
package extensions

import android.graphics.Paint
import android.graphics.Typeface
import android.text.InputType
import android.text.Layout
import android.text.SpannableString
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.core.text.PrecomputedTextCompat

import logging.Logger

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The lazy delegate means no pool exists until setPrecomputedText first needs it.
 */
val executor: ExecutorService by lazy { createExecutor() }

fun TextView.isPasswordField(): Boolean {
  val inputType = getInputType()
  // isWebPassword matches only the visible-password text variation, so together the two checks
  // cover four input types.
  return isTextPassword(inputType) || isWebPassword(inputType)
}

fun TextView.isTextTruncated(maxLines: Int): Boolean {
  val layout: Layout? = getLayout()
  layout ?: return false
  val lines = layout.lineCount
  // A null layout before the first layout pass counts as not truncated. Either an ellipsis on the
  // last line or too many lines counts as truncated, so three lines with maxLines 2 return true
  // even without an ellipsis.
  return lines > 0 && (layout.getEllipsisCount(lines - 1) > 0 || lines > maxLines)
}

fun TextView.isTextPassword(inputType: Int): Boolean {
  // Masking to class and variation drops flag bits such as multi-line or no-suggestions, so a
  // password field with extra flags still matches.
  val variation: Int = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
  return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
      variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
      variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
}

fun TextView.isWebPassword(inputType: Int): Boolean {
  val variation: Int = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
  return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
}

fun AppCompatTextView?.removeStrikethrough() {
  if (this == null) {
    Logger.instance.log("Textview null, not removing strikethrough")
    return
  }
  // Clearing with the inverted mask removes only the strikethrough bit and leaves the other paint
  // flags as they are.
  paintFlags =
      paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun AppCompatTextView?.applyStrikethrough() {
  if (this == null) {
    Logger.instance.log("Textview null, not applying strikethrough")
    return
  }
  paintFlags =
      paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setBaselineHeight(heightPx: Int) {
  TextViewCompat.setFirstBaselineToTopHeight(this, heightPx)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
  setTextColor(ContextCompat.getColor(context, colorRes))
}

fun AppCompatTextView.setPrecomputedText(value: CharSequence) {
  // The metrics params are taken from this view now. Changing its text style before the future is
  // consumed can make the precomputed text no longer match.
  setTextFuture(
      PrecomputedTextCompat.getTextFuture(
              SpannableString.valueOf(value),
              TextViewCompat.getTextMetricsParams(this),
              executor,
          ),
  )
}

fun AppCompatTextView?.applyUnderline() {
  if (this == null) {
    Logger.instance.log("TextView null, not applying underline")
    return
  }
  paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

// region Precomputed Text

private fun createExecutor(): ExecutorService =
  Executors.newCachedThreadPool { runnable -> newPrecomputedThread(runnable) }

/**
 * The cached pool reuses idle threads but creates new ones with no upper bound under load.
 */
private fun newPrecomputedThread(runnable: Runnable): Thread =
  Thread(runnable, "PreComputedText")

// endregion

fun TextView.setItalic(enable: Boolean) {
  // Passing a null family resets the typeface to the default one in the chosen style, so any
  // custom font family is dropped.
  setTypeface(
      null,
      when {
        enable ->
          when {
              // Keeping the existing bold lets italic be toggled without losing weight. A null
              // typeface counts as not bold.
              typeface?.isBold == true -> Typeface.BOLD_ITALIC
              else -> Typeface.ITALIC
          }

        else ->
          when {
              typeface?.isBold == true -> Typeface.BOLD
              else -> Typeface.NORMAL
          }
      },
  )
}

fun TextView.setBold(enable: Boolean) {
  // Mirrors setItalic: the current italic state is kept while only bold is switched.
  setTypeface(
      null,
      when {
        enable ->
          when {
              typeface?.isItalic == true -> Typeface.BOLD_ITALIC
              else -> Typeface.BOLD
          }

        else ->
          when {
              typeface?.isItalic == true -> Typeface.ITALIC
              else -> Typeface.NORMAL
          }
      },
  )
}
