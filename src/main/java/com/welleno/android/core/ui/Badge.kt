/*
 * Shows a small rounded label card that holds an icon and a line of text. Its methods hide the
 * icon, restyle the text, and color the card, text and icon together.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import app.binding3.ConstraintImageBinding
import extensions.ViewUtils
import extensions.quarterPaddingPx
import extensions.setImageResourceTinted
import app.util.resolveColor

class Badge(
    context: Context?,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    /**
     * Inflated during construction, before init runs, so the child views exist when the style is
     * applied.
     */
    private val binding = ConstraintImageBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        applyDefaultStyle(attrs)
    }

    /**
     * Removes the card shadow and takes the corner shape from BadgeShapeAppearance, which is
     * passed as both the style and the overlay.
     */
    private fun applyDefaultStyle(attrs: AttributeSet?) {
        cardElevation = 0f
        val shapeStyle = R.style.BadgeShapeAppearance
        shapeAppearanceModel = ShapeAppearanceModel.builder(context, shapeStyle, shapeStyle).build()
    }

    /**
     * Hides the icon and gives the text the same quarter padding at start and end.
     */
    fun resetIconAndTitle() {
        ViewUtils.setVisible(binding.imageView, false)
        val horizontalPadding = context.quarterPaddingPx()
        ViewUtils.setPadding(binding.textView, start = horizontalPadding, end = context.quarterPaddingPx())
    }

    fun applyTitleTextAppearance() {
        binding.textView.setTextAppearance(context, R.style.HeaderFour)
    }

    fun setTitle(@StringRes stringId: Int) {
        binding.textView.setText(stringId)
    }

    fun setTitle(title: CharSequence) {
        binding.textView.text = title
    }

    fun setColors(backgroundColor: Int, textColor: Int) {
        binding.textView.setTextColor(textColor)
        setCardBackgroundColor(backgroundColor)
    }

    /**
     * Takes resource ids, not color ints. It resolves them, tints the icon with the tint color and
     * reuses that tint for the text, while the background color goes to the card.
     */
    fun setIconWithColors(@ColorRes backgroundRes: Int, @ColorRes tintRes: Int, @DrawableRes iconRes: Int) {
        val background = context.resolveColor(backgroundRes)
        val tint = context.resolveColor(tintRes)
        binding.imageView.setImageResourceTinted(iconRes, tint)
        setColors(background, tint)
    }
}
