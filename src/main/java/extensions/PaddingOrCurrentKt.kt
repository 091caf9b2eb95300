package extensions

import android.view.View

/** Sets the padding sides given; a null side keeps its current padding. */
fun View.setPaddingOrCurrent(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setPaddingValues(start, top, end, bottom)
