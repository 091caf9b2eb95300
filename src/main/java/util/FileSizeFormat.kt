package util

import java.util.Locale

/**
 * Formats a byte count for display, e.g. 1500 gives "1.5 kB" with si and "1.5 KiB" without;
 * below one unit the bytes are shown as "N B". si uses steps of 1000, otherwise 1024.
 */
fun Long.formatFileSize(si: Boolean): String {
    val unit = if (si) 1000 else 1024
    if (this < unit) return "$this B"
    val exp = (Math.log(this.toDouble()) / Math.log(unit.toDouble())).toInt().coerceAtMost(6)
    val prefix = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
    return String.format(Locale.getDefault(), "%.1f %sB", this / Math.pow(unit.toDouble(), exp.toDouble()), prefix)
}
