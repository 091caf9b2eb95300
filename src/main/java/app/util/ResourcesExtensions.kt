package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Get a float from flag value
 */
fun Resources.getFloatByFlag(flag: Boolean): Float {
  val id = if (flag) DimenIds.dimenSecond else DimenIds.dimenFirst
  return getFloatValue(id)
}

/**
 * Retrieves a float from resources
 */
fun Resources.getFloatValue(resId: Int): Float {
  // Resources.getFloat exists only from Q; older versions read the value through TypedValue,
  // following references.
  return if (AndroidVersion.atLeastQ()) {
    getFloat(resId)
  } else {
    val resourceOut = TypedValue()
    this.getValue(resId, resourceOut, true)
    resourceOut.float
  }
}
