/*
 * Flat card with a title and optional subtitle, styled the same way as the larger empty-state
 * card. setTexts hides the subtitle when there is no body. setSize fixes an optional height and
 * stretches the width to the screen minus the default padding.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.binding3.FlowTextBinding
import extensions.defaultPaddingPx
import extensions.defaultRadiusPx
import extensions.dimensionPixelSize
import extensions.setVisible
import app.util.getColor as resolveColor
import util.getScreenSize

class HomeEmptySmall : MaterialCardView {

    private val binding: FlowTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FlowTextBinding.inflate(LayoutInflater.from(context), this)

        setCardBackgroundColor(context.resolveColor(UiColorIds.cardBackground))
        cardElevation = 0f
        radius = context.defaultRadiusPx()
    }

    fun setTexts(title: Int, body: Int?) {
        binding.title.setText(title)
        // Hiding the subtitle on a null body means a card reused with no body does not show a
        // stale subtitle.
        binding.subtitle.setVisible(body != null)
        if (body != null) {
            binding.subtitle.setText(body)
        }
    }

    /**
     * The layout params must already be set, because they are modified in place. Width example:
     * 1080 px screen with 48 px default padding gives 1080 − 96 = 984 px.
     */
    fun setSize(fixedHeight: Int?) {
        val params = layoutParams
        if (fixedHeight != null) {
            params.height = context.dimensionPixelSize(fixedHeight)
        }
        val requiredWidth = context.getScreenSize().x - (context.defaultPaddingPx() * 2)
        params.width = requiredWidth
        layoutParams = params
    }

}
