/*
 * A flat card that shows a progress indicator and a title text, shaped by the
 * ShapeAppearance_Donut style when it is constructed.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import app.binding3.FlowProgressBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel

class Donut(context: Context?, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

  private val binding: FlowProgressBinding = FlowProgressBinding.inflate(LayoutInflater.from(this.context), this)

  init {
    applyStyle(attrs)
  }

  private fun applyStyle(attrs: AttributeSet?) {
    // Zero elevation keeps the card flat, with no shadow.
    cardElevation = 0f
    shapeAppearanceModel = ShapeAppearanceModel
      .builder(context, R.style.ShapeAppearance_Donut, R.style.ShapeAppearance_Donut)
      .build()
  }

  fun setProgress(d: Double) {
    // toInt drops the fraction, so 72.9 shows as 72 and NaN shows as 0.
    binding.progressIndicator.setProgress(d.toInt())
  }

  fun setTitle(@StringRes resId: Int) {
    binding.secondText.setText(resId)
  }

  fun setTitle(value: CharSequence) {
    binding.secondText.text = value
  }
}
