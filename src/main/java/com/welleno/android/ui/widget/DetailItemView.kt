/*
 * A settings row built from XML attributes: an icon, a main text, and a subtitle that can switch
 * between an on text and an off text with a toggle. Missing resource attributes are read as -1,
 * and every setter that takes a resource id skips -1. When toggle text is used, setToggleTexts
 * stores the two strings and setToggleState writes the matching one into the subtitle view and
 * sets the toggle's checked state. Note that the subtitle lives in binding.title, while the main
 * text lives in binding.subtitle through detailTitle.
 */
package com.welleno.android.ui.widget

import timber.log.Timber
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding4.SwitchRowBinding
import extensions.setBold
import res.R

class DetailItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true)

    @DrawableRes
    private val iconResId: Int
    private val textResId: Int
    private val subtitleResId: Int
    private var onTextResId: Int
    private var offTextResId: Int

    init {
        orientation = VERTICAL

        val a = context.obtainStyledAttributes(attrs, R.styleable.DetailItemView)

        iconResId = a.getResourceId(R.styleable.DetailItemView_itemIcon, -1)
        textResId = a.getResourceId(R.styleable.DetailItemView_itemText, -1)
        subtitleResId = a.getResourceId(R.styleable.DetailItemView_itemSubtitle, -1)
        val multiLine = a.getBoolean(R.styleable.DetailItemView_itemMultiLine, false)
        val hideIcon = a.getBoolean(R.styleable.DetailItemView_itemHideIcon, false)
        val boldSubtitle = a.getBoolean(R.styleable.DetailItemView_itemSubtitleBold, false)
        val useToggleTextAndIcon = a.getBoolean(R.styleable.DetailItemView_itemUseToggleText, false)
        // The on and off texts default to the subtitle resource, so a row with only a subtitle
        // shows the same text in both states.
        onTextResId = a.getResourceId(R.styleable.DetailItemView_itemOnText, subtitleResId)
        offTextResId = a.getResourceId(R.styleable.DetailItemView_itemOffText, subtitleResId)
        val tint = a.getResourceId(R.styleable.DetailItemView_itemIconTint, -1)

        // Every attribute is read before recycling, because the array must not be used afterwards.
        a.recycle()

        // The warning fires only when an on text is given that differs from the subtitle, since
        // the subtitle view is overwritten by setToggleState.
        if (onTextResId != -1 && subtitleResId != -1 && onTextResId != subtitleResId) {
            Timber.Forest.w("Using on text and subtitle text together will ignore subtitle text")
        }

        if (iconResId != -1) {
            // setIcon targets actionButton, which is also the view the tint below is applied to,
            // not binding.icon.
            setIcon(iconResId)
        }

        if (textResId != -1) {
            setText(textResId)
        }

        if (multiLine) {
            binding.title.ellipsize = null
            binding.title.isSingleLine = false
        } else {
            binding.title.ellipsize = TextUtils.TruncateAt.END
            binding.title.isSingleLine = true
        }

        if (subtitleResId != -1) {
            setSubtitle(subtitleResId)
        }

        if (hideIcon) {
            binding.icon.visibility = View.GONE
        }

        if (boldSubtitle) {
            binding.detailTitle.setBold(true)
        }

        if (useToggleTextAndIcon) {
            setToggleTexts(onTextResId, offTextResId, binding.toggle.isChecked)
        }

        if (tint != -1) {
            binding.actionButton.setColorFilter(ContextCompat.getColor(context, tint), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun showToggleIndicator() {
        // INVISIBLE keeps the icon's space in the layout, so the toggle appears without the row
        // reflowing.
        binding.icon.visibility = View.INVISIBLE
        binding.toggle.visibility = View.VISIBLE
    }

    fun setToggleTexts(@StringRes onTextResId: Int, @StringRes offTextResId: Int, toggle: Boolean) {
        showToggleIndicator()

        // If only the on text is given, it is used for both states. For example, on=A and off=-1
        // gives A in both. With on=-1 and off=B, nothing is stored and only the warning is logged.
        val offTextRes = if (onTextResId != -1 && offTextResId == -1) onTextResId else offTextResId

        if (onTextResId != -1 && offTextRes != -1) {
            this.onTextResId = onTextResId
            this.offTextResId = offTextRes

            setToggleState(toggle)
        } else {
            if (onTextResId != -1 || offTextRes != -1) {
                Timber.Forest.w("You're using a toggle with either an onText or offText not both, this is probably a mistake. If you wish to use static text use settingSubtitle")
            }
        }
    }

    fun getSubtitleText(): CharSequence {
        return binding.title.text
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.actionButton.setImageResource(icon)
    }

    fun setIconVisible(visibility: Int) {
        binding.actionButton.visibility = visibility
    }

    fun setSubtext(text: String) {
        binding.value.text = text
        binding.value.visibility = View.VISIBLE
        // Showing a value hides binding.icon, so the value takes its place in the row.
        binding.icon.visibility = View.GONE
    }

    fun setSubtitle(text: String) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = text
    }

    fun setText(@StringRes text: Int) {
        binding.detailTitle.setText(text)
    }

    fun setText(text: String) {
        binding.detailTitle.text = text
    }

    private fun setSubtitle(@StringRes subtitle: Int) {
        if (subtitle != -1) {
            binding.title.visibility = View.VISIBLE
            binding.title.setText(subtitle)
        }
    }

    /**
     * Locks on this view instance, so concurrent calls cannot interleave the subtitle and
     * checked-state updates.
     */
    @Synchronized
    fun setToggleState(toggleOn: Boolean) {
        Timber.Forest.d("setting toggle state %s %s", toggleOn, binding.detailTitle.text)
        // The subtitle is updated before the toggle is checked. A stored -1 leaves the current
        // subtitle unchanged.
        setSubtitle(if (toggleOn) onTextResId else offTextResId)
        binding.toggle.isChecked = toggleOn
    }
}

// The binding's name for the row's main text, the view this item calls detailTitle.
private val SwitchRowBinding.detailTitle get() = subtitle
