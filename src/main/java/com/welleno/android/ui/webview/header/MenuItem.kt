/*
 * A header menu entry that shows either an icon or a text label, never both, and tints whichever
 * is shown with one color. The color comes from a pair of enabled and disabled colors, and the
 * pair is applied whenever setIconOrTitle or setColor runs.
 */
package com.welleno.android.ui.webview.header

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.binding3.ImageTextItemBinding
import androidx.appcompat.content.res.AppCompatResources
import app.util.withAlpha

class MenuItem(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The first color is used when the view is enabled and the second when it is disabled. Both
     * are seeded from the text view's color as inflated, with the second being that color passed
     * through withAlpha().
     */
    private var colors = binding.text.currentTextColor to binding.text.currentTextColor.withAlpha()

    private fun updateColors() {
        val currentColor = if (isEnabled) colors.first else colors.second
        // SRC_IN replaces the drawable's visible pixels with the single color, so the icon takes
        // the same color as the label.
        binding.image.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
        binding.text.setTextColor(currentColor)
    }

    fun setIconOrTitle(@DrawableRes icon: Int?, title: String?) {
        if (icon != null) {
            // Stores the drawable resource id on the image view so it can be read back from the
            // view later.
            binding.image.tag = icon
            binding.image.setImageDrawable(AppCompatResources.getDrawable(context, icon))
            // With the label hidden, the title is kept as the icon's content description instead.
            binding.image.contentDescription = title
            binding.text.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
        } else {
            // setTitle only sets the text, so the visibility swap is done here.
            setTitle(title)
            binding.text.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
        }

        updateColors()
    }

    fun setColor(@ColorInt color: Int) {
        colors = color to color.withAlpha()
        updateColors()
    }

    fun setTitle(title: String?) {
        binding.text.text = title
    }
}
