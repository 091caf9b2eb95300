/*
 * Image view group built on IconSwapBase that inflates a three-image layout and pads itself with
 * the default padding. Only the secondary and tertiary images are set here, each through one
 * shared helper. That helper makes the image visible, loads its drawable and can add a stroke
 * border.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.google.android.material.imageview.ShapeableImageView
import app.binding3.ThreeImageBinding
import app.branding.BrandingColorizer
import extensions.defaultPaddingPx
import extensions.setPaddings
import extensions.setVisible
import javax.inject.Inject

class IconSwap : IconSwapBase {

    private val binding: ThreeImageBinding

    @Inject
    lateinit var brandingService: BrandingColorizer

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ThreeImageBinding.inflate(LayoutInflater.from(context), this)
        val padding = context.defaultPaddingPx()
        // The second argument is null, while the other three sides get the default padding.
        setPaddings(padding, null, padding, padding)

        applyAttributes(attrs)
    }

    // No custom attributes are read.
    private fun applyAttributes(attributeSet: AttributeSet?) {
    }

    /**
     * A bordered value of false only skips adding the stroke. A stroke set by an earlier call
     * stays on the view.
     */
    private fun setIcon(view: ShapeableImageView, @DrawableRes iconRes: Int, bordered: Boolean) {
        view.setVisible(true)
        view.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconRes))
        if (bordered) {
            view.setStrokeWidthResource(UiDimenIds.iconStrokeWidth)
            view.setStrokeColorResource(UiColorIds.iconStroke)
        }
    }

    /**
     * "One" maps to the secondary image and "Two" to the tertiary image; the third image in the
     * layout is not set here.
     */
    fun setIconOne(@DrawableRes iconRes: Int, bordered: Boolean) {
        setIcon(binding.secondaryImage, iconRes, bordered)
    }

    fun setIconTwo(@DrawableRes iconRes: Int, bordered: Boolean) {
        setIcon(binding.tertiaryImage, iconRes, bordered)
    }
}
