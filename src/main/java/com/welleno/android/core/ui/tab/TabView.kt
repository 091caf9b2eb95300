/*
 * Tab item view: a card with a title, an optional tinted icon and an unread-count badge, whose
 * colours depend on the selected state. Each tint method builds a two-entry ColorStateList from
 * getSelectedStates, with unselected first and selected second. The unselected colour is derived
 * by ColorUtils.blendARGB toward colorPrimary. dispatchSetSelected passes selection to the title
 * style and the icon, which switches between the colours.
 */
package com.welleno.android.core.ui.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.UnreadCount
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.ui.ColorRes
import app.binding3.CardImageTextBinding
import extensions.DimensionUtils
import extensions.TextViewUtils
import androidx.core.graphics.ColorUtils
import androidx.appcompat.content.res.AppCompatResources

class TabView(context: Context, attrs: AttributeSet?) : RelativeLayout(context,
    attrs) {

    private val binding = CardImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy wrappers around binding views. The binding is created eagerly, so they only defer the
     * property read.
     */
    private val buttonLazy = lazy { binding.cardView }
    private val unreadDotLazy = lazy { binding.subtitleText }

    val button: MaterialCardView by buttonLazy
    /**
     * Backed by subtitleText, the same view that setUnread shows, hides and fills with the count.
     */
    val unreadDot: TextView by unreadDotLazy

    var text: CharSequence
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    fun setIconResource(icon: Int, primary: Int, secondary: Int ) {
        val drawable = AppCompatResources.getDrawable(context, icon)
        // For a missing resource the drawable may be null, and the tint is still applied.
        applyIconTint(selectedColor = primary, unselectedColor = secondary, drawable = drawable)
    }

    fun setPostTypeIcon(type: String, primary: Int, secondary: Int) {
        // Unknown type strings fall back to a default resource chosen by the mapper.
        val icon = PostTypeDrawableMapper.getResourceIdWithFallback(type)
        val drawable = AppCompatResources.getDrawable(context, icon)
        applyIconTint(selectedColor = primary, unselectedColor = secondary, drawable = drawable)
    }

    /**
     * With the state order below, unselected text gets ColorUtils.blendARGB of secondary, colorPrimary and 0.3.
     * Selected text uses primary unchanged.
     */
    fun setTextTints(primary: Int, secondary: Int) {
        val states = getSelectedStates()

        val textShadowColor = ContextCompat.getColor(context, ColorRes.colorPrimary)
        // blendARGB mixes each channel linearly. With a red channel of 200 in secondary and 0 in
        // colorPrimary, a ratio of 0.3 gives 200*0.7 + 0*0.3 = 140.
        val primaryTextColor = ColorUtils.blendARGB(secondary, textShadowColor, 0.3F)
        val secondaryTextColor = primary
        val colors = intArrayOf(primaryTextColor, secondaryTextColor)

        val colorStateList = ColorStateList(states, colors)
        binding.titleText.setTextColor(colorStateList)
    }

    /**
     * Unselected background uses ColorUtils.blendARGB of secondary at 0.1. Selected uses ColorUtils.blendARGB of primary at 0.3.
     * Both are taken against colorPrimary.
     */
    fun setBackgroundTints(primary: Int, secondary: Int) {
        val states = getSelectedStates()
        val primaryTextShadowColor = ContextCompat.getColor(context, ColorRes.colorPrimary)
        val primaryBackgroundTint = ColorUtils.blendARGB(secondary, primaryTextShadowColor, 0.1F)
        val secondaryBackgroundTint = ColorUtils.blendARGB(primary, primaryTextShadowColor, 0.3F)
        val colors = intArrayOf(primaryBackgroundTint, secondaryBackgroundTint)

        val colorStateList = ColorStateList(states, colors)

        binding.cardView.backgroundTintList = colorStateList
    }

    /**
     * super has already updated the child views' selected state. The title also gets the selected
     * typeface style, and the icon is set again so its tint list follows.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        TextViewUtils.setSelectedStyle(binding.titleText, selected)
        binding.iconImage.setSelected(selected)
    }

    fun setUnread(unread: UnreadCount) {
        // The badge is shown or hidden according to hasUnread, not by testing count directly.
        if (unread.hasUnread()) {
            DimensionUtils.show(binding.subtitleText)
        } else {
            DimensionUtils.hide(binding.subtitleText)
        }
        // The text is updated even when the badge is hidden, so the next show displays the current
        // count.
        binding.subtitleText.text = unread.count.toString()
    }

    private fun applyIconTint(selectedColor: Int, unselectedColor: Int, drawable: Drawable?) {
        // Any call that sets an icon also makes the icon view visible.
        DimensionUtils.setVisible(binding.iconImage, true)
        val states = getSelectedStates()
        val primaryShadowColor = ContextCompat.getColor(context, ColorRes.colorPrimary)
        val primaryIconColor = ColorUtils.blendARGB(unselectedColor, primaryShadowColor, 0.3F)
        val secondaryIconColor = selectedColor
        val colors = intArrayOf(primaryIconColor, secondaryIconColor)
        val colorStateList = ColorStateList(states, colors)
        ImageViewCompat.setImageTintList(binding.iconImage, colorStateList)
        binding.iconImage.setImageDrawable(drawable)
    }

    /**
     * The order matters: ColorStateList picks the first matching spec, and the tint methods place
     * their colours at the same indices. The negated attribute matches any view that is not
     * selected.
     */
    private fun getSelectedStates(): Array<IntArray> {
        return arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected),
        )
    }

    companion object
}
