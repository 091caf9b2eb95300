package extensions

import androidx.compose.ui.unit.dp

/** Sizes of the story header, on a 4dp grid (x) with 1dp steps (y). */
object Dimens {
    val y2 = 2.dp
    val x2 = 8.dp
    val x4 = 16.dp
    val x9 = 36.dp
    val iconPadding = 6.dp
    val headerTopPadding = 12.dp
}
