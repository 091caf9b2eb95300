package app.editor.spans

import android.graphics.PorterDuff
import android.widget.ProgressBar

/** Tints both the progress drawable and the indeterminate drawable (if any) of this ProgressBar with the given color. */
fun ProgressBar.tint(color: Int) {
    // mutate() keeps the tint from spreading to other views that share this drawable's state.
    val prog = progressDrawable?.mutate()
    val ind = indeterminateDrawable?.mutate()
    prog?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    ind?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    progressDrawable = prog
    indeterminateDrawable = ind
}
