/*
 * A clickable RelativeLayout wrapping an inflated text-and-icon layout. The constructor reads
 * optional XML attributes for text, text color, background selector and enabled state once, and
 * applies each resource only when it is present, with -1 meaning absent. Setting text also makes
 * the text view visible.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.databinding.PlainButtonBinding
import extensions.TextViewUtils
import extensions.ViewUtils

@Fe.e_2
open class PlainButton : RelativeLayout {

	/**
	 * Property initializers run before the constructor body, so the binding is ready when the
	 * constructor calls setText and setEnabled.
	 */
	private val binding: PlainButtonBinding = PlainButtonBinding
		.inflate(LayoutInflater.from(context), this)

	val icon: AppCompatImageView = binding.buttonImage
	private var textResId = -1
	private var textColorResId = -1
	private var selectorResId = -1
	private var defaultEnabled = true

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		ViewUtils.initClickable(this)
		setBackgroundResource(DrawableResourceIds.plainButtonBackground)
		val a = context.obtainStyledAttributes(attrs, AspectRatioAttributes.plainButton)
		textResId = a.getResourceId(AspectRatioAttributes.plainButtonText, -1)
		textColorResId = a.getResourceId(AspectRatioAttributes.plainButtonTextColor, -1)
		selectorResId = a.getResourceId(AspectRatioAttributes.plainButtonSelector, -1)
		defaultEnabled = a.getBoolean(AspectRatioAttributes.plainButtonEnabled, true)
		// The TypedArray must not be used after recycle, which is why every value is copied into a
		// field first.
		a.recycle()
		if (textResId != -1) {
			setText(textResId)
		}
		if (textColorResId != -1) {
			setTextColor(textColorResId)
		}
		if (selectorResId != -1) {
			setButtonColorSelector(selectorResId)
		}
		isEnabled = defaultEnabled
	}

	fun setBoldText(isBold: Boolean) {
		TextViewUtils.setBold(binding.buttonText, isBold)
	}

	fun setButtonColorSelector(@DrawableRes drawableId: Int) {
		setBackgroundResource(drawableId)
	}

	/**
	 * Disabled text is dimmed to 35% opacity. The text view is also marked enabled or disabled, so
	 * its color state list can show the disabled color.
	 */
	final override fun setEnabled(enabled: Boolean) {
		binding.buttonText.apply {
			alpha = if (enabled) 1.0f else 0.35f
			isEnabled = enabled
		}
		super.setEnabled(enabled)
	}

	fun setText(@StringRes res: Int) {
		binding.buttonText.setText(res)
		binding.buttonText.visibility = View.VISIBLE
	}

	fun setTextColor(@ColorRes res: Int) {
		binding.buttonText.setTextColor(ContextCompat.getColorStateList(context, res))
	}

	fun setText(text: String) {
		binding.buttonText.text = text
		binding.buttonText.visibility = View.VISIBLE
	}
}
