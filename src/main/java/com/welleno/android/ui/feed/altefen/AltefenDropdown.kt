/*
 * Card view that shows an optional tinted icon next to a label, set from XML attributes at
 * inflation and changeable later through its setters. The constructor inflates the icon-text
 * layout into the card. applyAttributes then reads the title and icon resources, applies them, and
 * sets the card's background color and corner radius.
 */
package com.welleno.android.ui.feed.altefen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import app.ui.binding4.IconTextBinding
import app.di.ColorRes
import app.di.DimenIds
import app.di.MentionAreaStyleable
import extensions.ViewUtils
import extensions.loadColorResourceDrawable

class AltefenDropdown constructor(
	context: Context,
	attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

	private val binding: IconTextBinding = IconTextBinding.inflateInto(LayoutInflater.from(context), this)

	init {
		applyAttributes(attrs)
	}

	private fun applyAttributes(attrs: AttributeSet?) {
		val typedArray = context.obtainStyledAttributes(attrs, MentionAreaStyleable.ATTRS)
		// A value of -1 means the attribute was not set. In that case no title is applied and the
		// layout's own label text stays.
		val title = typedArray.getResourceId(MentionAreaStyleable.TITLE_RES, -1)
		val drawable = typedArray.getResourceId(MentionAreaStyleable.ICON_RES, -1)

		if (title != -1) {
			setTitle(title)
		}

		if (drawable != -1) {
			setIcon(drawable)
		} else {
			// When no icon attribute is given, the icon view is hidden.
			setIcon(null)
		}

		// The typed array is recycled before the styling calls below, none of which read it.
		typedArray.recycle()

		setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.CARD_BACKGROUND))
		radius = resources.getDimensionPixelSize(DimenIds.CARD_RADIUS).toFloat()
	}

	fun setIcon(@DrawableRes drawableRes: Int?) {
		drawableRes?.let {
			binding.primaryIcon.setImageDrawable(
				loadColorResourceDrawable(context, it, ColorRes.ICON_TINT)
			)
		}
		// Visibility follows only whether a resource was passed. Null hides the icon but leaves
		// the earlier drawable in the view.
		ViewUtils.setVisible(binding.primaryIcon, drawableRes != null)
	}

	fun setTitle(@StringRes title: Int) {
		binding.labelText.setText(title)
	}

	fun setTitle(title: String?) {
		binding.labelText.text = title
	}
}
