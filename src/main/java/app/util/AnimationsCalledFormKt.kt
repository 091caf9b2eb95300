/*
 * Lets callers pass the context as an argument to the Context extension.
 */
package app.util

import android.content.Context

fun areAnimationsEnabled(context: Context): Boolean = context.areAnimationsEnabled()
