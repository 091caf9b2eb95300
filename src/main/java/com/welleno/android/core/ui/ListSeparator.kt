/*
 * Section header row with a title, an optional start icon and an optional end button, inflated
 * from a layout. Text and title color come from XML attributes, and the title is hidden when no
 * text is given. Setters then switch title size, icon and button. createAnimators hands back
 * entrance animators for the title and button, which the caller starts.
 */
package com.welleno.android.core.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.SmallButtonImageBinding
import extensions.applyTextAppearance
import extensions.fadeIn
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.setStartPadding
import extensions.setVisible
import extensions.updateMargins
import app.util.getColor as resolveColor

class ListSeparator : ConstraintLayout {

    private val binding: SmallButtonImageBinding

    private var animators: List<Animator> = emptyList()

    /**
     * Attributes are required, not nullable, so this view can only be created from XML or with
     * explicit attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = SmallButtonImageBinding.inflate(LayoutInflater.from(context), this)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attributeSet, UiStyleableIds.listSeparatorStyleable)

        val text = attributes.getString(UiStyleableIds.textAttr)
        // When no color attribute is given, the title falls back to the accent color.
        val textColor =
            attributes.getColor(UiStyleableIds.colorAttr, context.resolveColor(UiColorIds.accent))
        if (text != null) {
            setText(text)
        } else {
            binding.title.visibility = View.GONE
        }
        binding.title.setTextColor(textColor)

        binding.root.setStartPadding(context.halfPaddingPx())
        // The typed array is recycled only after every attribute has been read.
        attributes.recycle()
    }

    /**
     * Large and small titles differ in top margin and text appearance. Switching back with
     * setSmallTitle resets the margin to zero.
     */
    fun setLargeTitle() {
        binding.title.updateMargins(top = context.resources.getDimensionPixelSize(UiDimenIds.titleMargin))
        binding.title.applyTextAppearance(UiStyleIds.largeTitleStyle)
    }

    /**
     * A null icon hides the start icon. A null colorRes is passed through to the loader unchanged.
     */
    fun setStartIcon(@DrawableRes iconRes: Int?, @ColorRes colorRes: Int?) {
        binding.iconStart.setVisible(iconRes != null)
        if (iconRes != null) {
            binding.iconStart.setImageDrawable(loadColorResourceDrawable(context, iconRes, colorRes))
        }
    }

    fun setSmallTitle() {
        binding.title.updateMargins(top = 0)
        binding.title.applyTextAppearance(UiStyleIds.smallTitleStyle)
    }

    fun setEndButton(
        @StringRes labelRes: Int?,
        @DrawableRes iconRes: Int?,
        action: (() -> Unit)?
    ) {
        // Visibility depends only on the label, so an icon or action given without a label stays
        // hidden.
        binding.buttonEnd.setVisible(labelRes != null)

        if (iconRes != null) {
            binding.buttonEnd.setIcon(iconRes)
        }
        if (labelRes != null) {
            binding.buttonEnd.setTitle(labelRes)
        }
        // A null action leaves any listener from an earlier call in place.
        if (action != null) {
            binding.buttonEnd.setOnClickListener { action() }
        }
    }

    /**
     * Both animators get the same start delay. They are only created here, not started.
     */
    fun createAnimators(startDelay: Long = 0L): List<ObjectAnimator> =
        listOf(
            binding.title.fadeIn(startDelay),
            binding.buttonEnd.animateIn(startDelay)
        )

    /** Lays the separator out again after a change. */
    fun update() = requestLayout()

    /**
     * Both setText overloads force the title visible, undoing the GONE set when no text attribute
     * was present.
     */
    fun setText(text: String?) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = text
    }

    fun setText(@StringRes textRes: Int) {
        binding.title.visibility = View.VISIBLE
        binding.title.setText(textRes)
    }
}
