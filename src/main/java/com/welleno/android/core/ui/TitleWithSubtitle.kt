/*
 * Custom ConstraintLayout that inflates a two-text layout and offers setters for the title and
 * subtitle text and colour. The subtitle is made visible only through showSubtitle, which
 * setSubtitle also goes through, and reset clears both texts and hides it again. The title's
 * visibility is changed only by hideTitle, and no method here shows the title again.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.FlowTextBinding
import extensions.setVisible
import app.util.ClickableUrlSpan
import app.util.getColor
import app.util.setUrlClickListener

/**
 * [TitleWithSubtitle] displays a title and a subtitle.
 */
class TitleWithSubtitle(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  private val binding = FlowTextBinding.inflate(LayoutInflater.from(context), this)

  init {
    readAttributes(attrs)
  }

  private fun readAttributes(attrs: AttributeSet?) {
    // No attributes are read yet.
  }

  /**
   * Clears both texts and hides the subtitle.
   */
  fun reset() {
    binding.title.text = null
    binding.subtitle.text = null
    setVisible(binding.subtitle, false)
  }

  /**
   * Hides the title view.
   */
  fun hideTitle() {
    setVisible(binding.title, false)
  }

  /**
   * [showSubtitle] will update the subtitle view and show it.
   */
  fun showSubtitle(value: CharSequence, listener: ClickableUrlSpan.OnUrlClickListener? = null) {
    // A null listener leaves any URL click listener from an earlier call in place, because the
    // listener is only ever set here, never cleared.
    binding.subtitle.text = value
    setVisible(binding.subtitle, true)
    listener?.let { binding.subtitle.setUrlClickListener(it) }
  }

  /**
   * Resolves the string at once and shows the subtitle without a URL click listener.
   */
  fun setSubtitle(@StringRes id: Int) = showSubtitle(context.getString(id))

  fun setSubtitleColor(@ColorRes id: Int) {
    binding.subtitle.setTextColor(getColor(context, id))
  }

  fun setTitle(@StringRes id: Int) {
    binding.title.setText(id)
  }

  fun setTitleColor(@ColorRes id: Int) {
    binding.title.setTextColor(getColor(context, id))
  }

  fun setTitle(value: CharSequence) {
    binding.title.text = value
  }
}
