/*
 * Shows a flat, rounded card row with a title and optional icons on either side. On construction
 * it gets default padding, radius and a background color. Icons can be given as drawables or
 * resource ids, and a null argument hides the matching icon view instead of leaving an empty
 * image.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import app.branding.BrandingColorizer
import app.binding3.ImageTextRowBinding
import androidx.core.content.ContextCompat
import extensions.ViewUtils
import extensions.defaultPaddingPx
import extensions.defaultRadiusPx
import extensions.loadColorResourceDrawable
import app.util.resolveColor

class Banner(context: Context, attrs: AttributeSet?) : BannerBase(context, attrs) {
    private val binding = ImageTextRowBinding.inflate(LayoutInflater.from(getContext()), this)
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var brandingService: BrandingColorizer

    /**
     * Runs after binding is inflated, because initializers and init blocks run in declaration
     * order.
     */
    init {
        val padding = getContext().defaultPaddingPx()
        ViewUtils.applyPadding(this, padding, null, padding, padding)
        setCardBackgroundColor(getContext().resolveColor(R.color.colorSeven))
        radius = getContext().defaultRadiusPx()
        cardElevation = 0f
    }

    /**
     * Sets an icon to the end of the view
     * @param drawable  pass null to remove it
     */
    fun setIconEnd(drawable: Drawable?) {
        ViewUtils.setVisible(binding.startIcon, drawable != null)
        binding.startIcon.setImageDrawable(drawable)
    }

    /**
     * Sets the icon of the view
     * @param drawable  pass null to remove it
     */
    fun setIcon(drawable: Drawable?) {
        ViewUtils.setVisible(binding.endIcon, drawable != null)
        binding.endIcon.setImageDrawable(drawable)
    }

    fun setTitleColor(colorId: Int) {
        binding.titleText.setTextColor(context.resolveColor(colorId))
    }

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    fun setTitle(resId: Int) {
        binding.titleText.setText(resId)
    }

    /**
     * A null id hides the icon. The elvis branch runs only then, because the let block returns
     * Unit rather than null. If the resource lookup yields no drawable, setIcon(null) hides the
     * view as well.
     */
    fun setIcon(resId: Int?) {
        resId?.let {
            val drawable = ContextCompat.getDrawable(context, it)
            setIcon(drawable)
        } ?: ViewUtils.setVisible(binding.endIcon, false)
    }

    /**
     * Follows the same pattern as setIcon(Int?), and tintId may be null; it is passed to
     * loadColorResourceDrawable unchanged.
     */
    fun setIconEndFromResource(resId: Int?, tintId: Int?) {
        resId?.let {
            val drawable = context.loadColorResourceDrawable(resId, tintId)
            setIconEnd(drawable)
        } ?: ViewUtils.setVisible(binding.startIcon, false)
    }
}
