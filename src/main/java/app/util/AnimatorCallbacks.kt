/*
 * Gives the start, end and cancel listener callbacks empty defaults, but implementers must still
 * supply onAnimationRepeat.
 */
package app.util

import android.animation.Animator

interface AnimatorCallbacks : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationEnd(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
}
