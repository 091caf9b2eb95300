package extensions

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Fades the view to [alpha]; [startVisibility] is applied before the fade and [endVisibility] after it.
 */
fun View.animateAlpha(alpha: Float, startVisibility: Int? = null, endVisibility: Int? = null) {
    animate().cancel()
    startVisibility?.let { visibility = it }
    animate().alpha(alpha).withEndAction { endVisibility?.let { visibility = it } }.start()
}

/** Puts the progress bar back at the start, with no progress shown. */
fun resetProgress(progressBar: ProgressBar) {
    progressBar.progress = 0
}

/** True when the text, laid out, runs past [lines] lines and is cut off. */
fun TextView.isEllipsized(lines: Int): Boolean {
    val layout = layout ?: return false
    if (layout.lineCount > lines) return true
    return (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
}

/** Shows the spanned text with its links tappable. */
fun TextView.setSpanned(text: Spanned?) {
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** Changes only the given margins of the view's margin layout params. */
fun View.applyLayoutParams(marginStart: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, marginBottom: Int? = null) {
    val params = layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
    marginStart?.let { params.marginStart = it }
    marginTop?.let { params.topMargin = it }
    marginEnd?.let { params.marginEnd = it }
    marginBottom?.let { params.bottomMargin = it }
    layoutParams = params
}
