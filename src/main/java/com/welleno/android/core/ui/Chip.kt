/*
 * A card that shows an optional icon beside a text label. On construction it sets its margins,
 * corner radius, flat elevation and background colour, then applies any chipTitle and chipImage
 * given in XML. Callers can later change the label and icon through the setTitle and setImage
 * overloads, which take either resource ids or ready values.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding3.IconLabelBinding
import com.google.android.material.card.MaterialCardView
import extensions.halfPaddingPx
import extensions.setImageResourceTinted
import extensions.setMargins
import extensions.smallIconPx
import extensions.visible

class Chip(context: Context?, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

  /**
   * This is initialised before the init block runs, so readAttributes can already reach the label
   * and icon.
   */
  private val binding: IconLabelBinding = IconLabelBinding.inflate(LayoutInflater.from(this.context), this)

  init {
    val sixteenDp = this.context.halfPaddingPx
    setMargins(null, null, sixteenDp, sixteenDp)
    radius = this.context.smallIconPx()
    cardElevation = 0f
    setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.chipBackground))

    readAttributes(attrs)
  }

  private fun readAttributes(attrs: AttributeSet?) {
    context
        .obtainStyledAttributes(attrs, R.styleable.ChipView).run {
          // -1 is the default returned when an attribute is absent, so only attributes actually
          // set in XML are applied.
          val title = getResourceId(R.styleable.ChipView_chipTitle, -1)
          val icon = getResourceId(R.styleable.ChipView_chipImage, -1)
          if (title != -1) setTitle(title)
          if (icon != -1) setImage(icon)

          recycle()
        }
  }

  fun setImage(@DrawableRes resId: Int) {
    binding.icon.visible = true
    binding.icon.setImageResourceTinted(resId)
  }

  fun setTitle(@StringRes resId: Int) {
    binding.label.setText(resId)
  }

  fun setTitle(value: CharSequence) {
    binding.label.text = value
  }

  fun setImage(drawable: Drawable) {
    binding.icon.visible = true
    binding.icon.setImageDrawable(drawable)
  }
}
