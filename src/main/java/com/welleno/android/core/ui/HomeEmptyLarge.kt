/*
 * Card that shows a title and subtitle from an inflated text-pair layout, styled flat in either
 * constructor: card background color, zero elevation and the default corner radius. After
 * creation, callers size it against the screen width with applySize and fill it with setTexts or
 * setTextWithIcon. Styles and the active or inactive background can be changed at any time,
 * because each setter only touches its own view or color.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import com.google.android.material.card.MaterialCardView
import app.binding3.ConstraintTextPairBinding
import extensions.applyTextAppearance
import extensions.defaultRadiusPx
import extensions.dimensionPixelSize
import extensions.loadColorResourceDrawable
import extensions.setMargins
import app.util.getColor as resolveColor
import util.getScreenSize
import app.util.replaceImageMarker

class HomeEmptyLarge : MaterialCardView {

    private val binding: ConstraintTextPairBinding

    /**
     * Both constructors inflate and style the card the same way, so a change to one must be made
     * in the other too.
     */
    constructor(context: Context) : super(context) {
        binding = ConstraintTextPairBinding.inflate(LayoutInflater.from(context), this)

        setCardBackgroundColor(context.resolveColor(UiColorIds.cardBackground))
        cardElevation = 0f
        radius = context.defaultRadiusPx()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ConstraintTextPairBinding.inflate(LayoutInflater.from(context), this)

        setCardBackgroundColor(context.resolveColor(UiColorIds.cardBackground))
        cardElevation = 0f
        radius = context.defaultRadiusPx()
    }

    /**
     * The layout params are read and written back directly, so the card must already have them,
     * for example after being added to a parent. Otherwise accessing params fails.
     */
    fun applySize(
        fixedHeight: Int?,
        widthMargin: Int?,
        doubleHorizontalPadding: Boolean,
        horizontalPadding: Int,
        verticalPadding: Int
    ) {
        var padding = context.dimensionPixelSize(horizontalPadding)

        val params = layoutParams
        if (fixedHeight != null) {
            params.height = context.dimensionPixelSize(fixedHeight)
        }
        // Width is the screen width minus the horizontal padding on both sides. For example, 1080
        // px minus 2 × 48 px gives 984 px, and a 24 px widthMargin brings it to 960 px.
        var requiredWidth = context.getScreenSize().x - (padding * 2)
        if (widthMargin != null) {
            requiredWidth -= context.dimensionPixelSize(widthMargin)
        }
        params.width = requiredWidth
        layoutParams = params

        // The width always leaves room for the padding; the margins only apply when requested
        if (!doubleHorizontalPadding) {
            padding = 0
        }
        setMargins(padding, context.dimensionPixelSize(verticalPadding), padding)
    }

    /**
     * The drawable is tinted with the secondary text color and sized to a square of the icon
     * dimension. Without bounds it would draw at zero size inside the text. If the drawable cannot
     * be loaded, the subtitle is left unchanged.
     */
    fun setTextWithIcon(textRes: Int, iconRes: Int) {
        val backgroundDrawable = context.loadColorResourceDrawable(iconRes, UiColorIds.textSecondary)

        val iconSize = context.resources.getDimensionPixelSize(UiDimenIds.iconSize)
        backgroundDrawable?.setBounds(0, 0, iconSize, iconSize)

        val textWithImageMarker = context.getString(textRes)
        backgroundDrawable?.let {
            // Clears any transformation so that the spanned text carrying the drawable is shown as
            // built.
            binding.subtitle.transformationMethod = null
            binding.subtitle.text = SpannableStringBuilder(textWithImageMarker).replaceImageMarker(it)
        }
    }

    /**
     * A null body leaves the subtitle with whatever text it already had; it is neither cleared nor
     * hidden.
     */
    fun setTexts(title: Int, body: Int?) {
        binding.title.setText(title)
        if (body != null) {
            binding.subtitle.setText(body)
        }
    }

    fun setBackground(active: Boolean) {
        val color = if (active) UiColorIds.cardBackground else UiColorIds.cardBackgroundInactive
        setCardBackgroundColor(context.resolveColor(color))
    }

    fun setSubtitleStyle(@StyleRes subtitleStyle: Int) {
        binding.subtitle.applyTextAppearance(subtitleStyle)
        // The color is set after the appearance so that it wins over any color the appearance
        // defines.
        binding.subtitle.setTextColor(context.resolveColor(UiColorIds.textSecondary))
    }

    fun setTitleStyle(@StyleRes titleStyle: Int) {
        binding.title.applyTextAppearance(titleStyle)
    }
}
