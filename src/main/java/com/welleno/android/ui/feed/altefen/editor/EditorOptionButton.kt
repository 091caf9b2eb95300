/*
 * Shows an icon in an inflated layout and reads its icon and two colors from XML attributes. Each
 * time the view refreshes its drawable state, it adds state_checked while selected and tints the
 * icon with the selected or unselected color. Selection is driven only through isSelected; there
 * is no separate checked flag.
 */
package com.welleno.android.ui.feed.altefen.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import extensions.applyDefaultStyle
import extensions.loadColorResourceDrawable
import extensions.tintDrawable
import res.R

/**
 * Selectable [android.widget.FrameLayout] button with selection state
 */
class EditorOptionButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var selectedColor: Int? = null
    private var unselectedColor: Int? = null
    private var iconView: AppCompatImageView? = null
    /**
     * This single-state set is merged into the drawable state while selected, so state-list
     * drawables can react to state_checked.
     */
    private val checkedState: IntArray

    init {
        inflate(context, R.layout.editor_option_button_layout, this)
        applyDefaultStyle()
        iconView = findViewById(R.id.editor_option_icon)
        checkedState = intArrayOf(android.R.attr.state_checked)
        applyAttributes(attrs)
    }

    /**
     * Read the defined attribute variables
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EditorOptionButton)
        val iconId = attributes.getResourceId(R.styleable.EditorOptionButton_editorButtonIcon, -1)
        // -1 is the default passed above, so it means the attribute is absent and the layout's own
        // icon is kept.
        if (iconId != -1) {
            iconView?.setImageDrawable(context.loadColorResourceDrawable(iconId, unselectedColor))
        }

        // The fallback color resources apply when activeColor or inactiveColor is not set in XML.
        selectedColor = ContextCompat.getColor(context, attributes.getResourceId(R.styleable.EditorOptionButton_activeColor, R.color.editor_option_selected))
        unselectedColor = ContextCompat.getColor(context, attributes.getResourceId(R.styleable.EditorOptionButton_inactiveColor, R.color.editor_option_unselected))

        // TypedArray must be recycled after use, so it is released once all values are read.
        attributes.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // This reserves one extra slot so mergeDrawableStates has room for state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isSelected) {
            mergeDrawableStates(states, checkedState)
        }

        iconView?.let { view ->
            view.drawable?.let { drawable ->
                drawable.tintDrawable(if (isSelected) selectedColor else unselectedColor)
            }
            view.setImageDrawable(view.drawable)
        }

        return states
    }
}
