package app.util

import android.content.Context

/** Whether this context's configuration is in night mode, as [isDarkMode] tells. */
val Context.isDarkMode: Boolean
    get() = isDarkMode()
