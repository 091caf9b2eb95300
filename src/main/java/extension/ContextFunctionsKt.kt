package extension

import android.content.Context
import app.util.isAppInForeground
import app.util.isDarkMode

/**
 * Context checks called with the context as argument.
 */
fun isDarkMode(context: Context): Boolean = context.isDarkMode()

fun isAppInForeground(context: Context): Boolean = context.isAppInForeground()
