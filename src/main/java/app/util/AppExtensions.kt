/*
 * Both accessors cast the application context to BuildConfigApplication, throwing
 * ClassCastException when it is another type.
 */
package app.util

import android.content.Context

fun Context.getBuildConfigApplication(): BuildConfigApplication {
  return applicationContext as BuildConfigApplication
}

@get:JvmName("buildConfigApplication")
val Context.buildConfigApplication: BuildConfigApplication
  get() = getBuildConfigApplication()
