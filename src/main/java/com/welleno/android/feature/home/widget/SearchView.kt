/*
 * Flat card container for search, with default corner radius, no elevation and a faint accent
 * background.
 */
package com.welleno.android.feature.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.home.ColorIds
import app.util.getColor
import app.util.withAlpha
import com.google.android.material.card.MaterialCardView
import extensions.defaultRadiusPx
import ui.binding.AvatarItemBinding

class SearchView : MaterialCardView {
    /**
     * The binding inflates into this card, attaching the item layout as its child.
     */
    private val binding = AvatarItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        radius = this.context.defaultRadiusPx().toFloat()
        cardElevation = 0f
        // The accent color is passed through withAlpha(0.10f) to give a faint background.
        setCardBackgroundColor(getColor(this.context, ColorIds.accent).withAlpha(0.10f))
    }

}
