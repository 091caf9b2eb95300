package com.welleno.android.core.ui

import android.animation.LayoutTransition
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Enables animated layout changes on this layout.
 */
fun ConstraintLayout.enableLayoutTransition() {
  // Reuse an existing transition so that types already enabled on it are kept
  val layoutTransition = layoutTransition ?: LayoutTransition()
  layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
  // This duration applies to every transition type, not only CHANGING.
  layoutTransition.setDuration(context.resources.getInteger(R.integer.animationDuration).toLong())
  this.layoutTransition = layoutTransition
}
