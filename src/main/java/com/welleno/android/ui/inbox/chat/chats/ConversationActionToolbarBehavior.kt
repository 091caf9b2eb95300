/*
 * Keeps a FrameLayout in a CoordinatorLayout pinned in place at a fixed elevation whenever its
 * AppBarLayout sibling changes.
 */
package com.welleno.android.ui.inbox.chat.chats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout

import extensions.DimensionUtils

class ConversationActionToolbarBehavior : CoordinatorLayout.Behavior<FrameLayout> {

  constructor() : super()
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
    return dependency is AppBarLayout
  }

  /**
   * Each AppBarLayout change resets any translation to zero and reapplies a 5dp elevation;
   * returning true reports that the child changed.
   */
  override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
    child.translationY = 0f
    ViewCompat.setElevation(child, DimensionUtils.dpToPx(5f))
    return true
  }

}
