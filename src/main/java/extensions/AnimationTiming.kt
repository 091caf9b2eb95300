/*
 * Supplies the shared pulse settings: the platform long animation duration passed through
 * getScaledDuration, and alpha bounds 0.3 and 0.9.
 */
package extensions

import android.content.Context

import app.util.getScaledDuration

object AnimationTiming {
    private val minAlpha = 0.3f
    private val maxAlpha = 0.9f

    fun getAnimationDuration(context: Context) =
            getScaledDuration(context, android.R.integer.config_longAnimTime)

    fun getMaxAlpha() = maxAlpha
    fun getMinAlpha() = minAlpha
}
