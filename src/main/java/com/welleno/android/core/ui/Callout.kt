/*
 * Shows a flat card with a title, an optional subtitle, an optional link line and an icon, set up
 * from XML attributes at construction or by setters later. Each resource-id setter resolves its id
 * and hands off to the CharSequence or Drawable overload. These write to the inflated views and
 * hide the optional lines when they are empty. setTint colors the title, link and icon, and puts a
 * translucent version of the same color behind the card.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.binding3.ThreeTextCardBinding
import com.google.android.material.card.MaterialCardView
import extensions.resetLinkStyle
import extensions.setVisible
import app.util.ColorUtils
import app.util.getColorCompat
import app.util.getFloatValue

class Callout(
    context: Context,
    attributeSet: AttributeSet?
) : MaterialCardView(context, attributeSet) {

    /**
     * Declared before the init block, so it is already inflated when applyAttributes runs;
     * property initializers and init blocks run in declaration order.
     */
    private val binding = ThreeTextCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attrs: AttributeSet?): Unit = with(context.obtainStyledAttributes(
        attrs, AspectRatioAttributes.CalloutStyleable
    )) {
        cardElevation = 0f

        // -1 marks an attribute that was not given, and the matching setter is skipped for it.
        val title: Int = getResourceId(AspectRatioAttributes.title, -1)
        val subtitle: Int = getResourceId(AspectRatioAttributes.subtitle, -1)
        val linkText: Int = getResourceId(AspectRatioAttributes.linkText, -1)
        val icon: Int = getResourceId(AspectRatioAttributes.icon, -1)
        val tint = getResourceId(AspectRatioAttributes.tint, -1)
        val subtitleTint = getResourceId(AspectRatioAttributes.subtitleTint, -1)

        title.takeIf { it != -1 }?.let { setTitle(it) }

        if (subtitle != -1) {
            setSubtitle(subtitle)
        }

        // Without link text, the link line held in titleText is hidden.
        if (linkText != -1) {
            setLinkText(linkText)
        } else {
            binding.titleText.setVisible(false)
        }

        if (icon != -1) {
            setIcon(icon)
        }

        // The corner radius follows the tint: calloutRadius when a tint is given, square corners
        // without one.
        if (tint != -1) {
            setTint(tint)
            setRadius(context.resources.getDimensionPixelSize(UiResourceIdsOne.calloutRadius).toFloat())
        } else {
            radius = 0f
        }

        if (subtitleTint != -1) {
            setSubtitleTint(subtitleTint)
        }

        recycle()
    }

    private fun setSubtitleTint(@ColorRes tint: Int): Unit = binding.subtitleText.setTextColor(
        ContextCompat.getColor(context, tint)
    )

    fun setIcon(@DrawableRes iconId: Int) {
        setIcon(
            ContextCompat.getDrawable(context, iconId)
        )
    }

    fun setLinkText(@StringRes linkTextRes: Int?) {
        setLinkText(linkTextRes?.let(context::getString))
    }

    fun setSubtitle(@StringRes subtitleId: Int?) {
        setSubtitle(subtitleId?.let { context.getString(subtitleId) })
    }

    /**
     * The icon filter uses SRC_IN, which draws the tint color wherever the icon is opaque. The
     * background takes the same color with the alpha from calloutTintAlpha, giving a lighter shade
     * behind text of that color.
     */
    fun setTint(@ColorRes tint: Int) {
        val color = ContextCompat.getColor(context, tint)

        binding.detailText.setTextColor(color)
        binding.titleText.setTextColor(color)
        binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        setCardBackgroundColor(
            ColorUtils.withAlpha(
                context.getColorCompat(tint),
                resources.getFloatValue(UiResourceIdsOne.calloutTintAlpha)
            )
        )
        radius = context.resources.getDimensionPixelSize(UiResourceIdsOne.calloutRadius).toFloat()
    }

    /**
     * The title is written into detailText, not titleText, which holds the link.
     */
    fun setTitle(@StringRes title: Int): Unit = binding.detailText.setText(title)

    fun setIcon(drawable: Drawable?): Unit = binding.icon.setImageDrawable(drawable)

    /**
     * Null or empty text hides the link line; resetLinkStyle runs before the new text is set.
     */
    fun setLinkText(linkText: CharSequence?) {
        binding.titleText.setVisible(!linkText.isNullOrEmpty())

        binding.titleText.resetLinkStyle()
        binding.titleText.text = linkText
    }

    /**
     * Null or empty text hides the subtitle line, and the text is set either way.
     */
    fun setSubtitle(subtitle: CharSequence?) {
        binding.subtitleText.setVisible(!subtitle.isNullOrEmpty())
        binding.subtitleText.text = subtitle
    }

    fun setTitle(title: CharSequence): Unit = binding.detailText.setText(title)
}
