/*
 * Reads an integer resource widened to Long, so values stay within Int range.
 */
package app.util

import android.content.Context
import androidx.annotation.IntegerRes

fun Context.longResource(@IntegerRes id: Int): Long = resources.getInteger(id).toLong()
