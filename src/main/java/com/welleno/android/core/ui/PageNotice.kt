/*
 * A notice card that inflates a layout holding a title block, an avatar icon, an illustration, a
 * button, a progress view, an icon swap and a QR card. Each setter calls ViewUtils.takeVisible on
 * the part it fills and then fills it, so callers only show the parts they use. The icon paths go
 * through showDrawable, which sets the avatar's shape, insets, image and background. The injected
 * brandingService supplies default tint and background values, so it must be injected before
 * showBrandedIcon runs.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.shape.ShapeAppearanceModel
import app.binding3.ButtonCardBinding
import app.branding.BrandingColorizer
import app.util.ClickableUrlSpan
import app.util.getFloatValue
import androidx.core.content.ContextCompat
import extensions.ViewUtils
import extensions.defaultPaddingPx
import extensions.loadMutableDrawable
import extensions.loadTintedDrawable
import extensions.threeQuarterPaddingPx
import javax.inject.Inject

class PageNotice : PageNoticeBase {

	@Inject
	lateinit var brandingService: BrandingColorizer

	private val binding: ButtonCardBinding

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		binding = ButtonCardBinding.inflate(LayoutInflater.from(context), this)
		context.defaultPaddingPx().let {
			ViewUtils.applyPadding(this, it, null, it, it)
		}
		init(attrs)
	}

	private fun init(attrs: AttributeSet?) {
	}

	/**
	 * A background drawable resource takes precedence over a color: the let returns Unit rather
	 * than null, so bgColor is used only when bgDrawableRes is null, even if the drawable fails to
	 * load.
	 */
	private fun showDrawable(
		drawable: Drawable?,
		radius: Int,
		bgColor: Int? = null,
		bgDrawableRes: Int? = null
	) {
		ViewUtils.takeVisible(binding.avatar, true)
		// radius is passed as a shape appearance style resource id, given as both the base and the
		// overlay.
		binding.avatar.shapeAppearanceModel =
			ShapeAppearanceModel.builder(context, radius, radius).build()
		context.threeQuarterPaddingPx().let {
			ViewUtils.applyInsets(binding.avatar, it, it, it, it)
		}
		binding.avatar.setImageDrawable(drawable)
		bgDrawableRes?.let {
			binding.avatar.setBackgroundDrawable(
				context.loadMutableDrawable(it)?.apply {
					// The float resource is on a 0–1 scale and is turned into 0–255 alpha, e.g.
					// 0.2 gives 51.
					alpha = resources.getFloatValue(UiDimenIds.iconBackgroundAlpha).times(255).toInt()
				}
			)
		} ?: bgColor?.let {
			binding.avatar.setBackgroundColor(it)
		}
	}

	fun reset() {
		binding.title.reset()
	}

	fun setIconSwap(
		@DrawableRes drawable1: Int,
		@DrawableRes drawable2: Int,
		animate1: Boolean,
		animate2: Boolean,
	) {
		ViewUtils.takeVisible(binding.iconSwap, true)
		binding.iconSwap.apply {
			setIconOne(drawable1, animate1)
			setIconTwo(drawable2, animate2)
		}
	}

	/**
	 * Assigning the modified params back to layoutParams is what makes the view lay out again with
	 * the new width.
	 */
	fun resetIllustrationWidth() {
		binding.thumbnail.apply {
			val params = layoutParams
			params.width = this@PageNotice.resources.getDimensionPixelSize(UiDimenIds.illustrationWidth)
			layoutParams = params
		}
	}

	fun setTitle(@StringRes value: Int) {
		binding.title.setTitle(value)
	}

	fun setTitle(value: CharSequence) {
		binding.title.setTitle(value)
	}

	fun setTitleColor(@ColorRes value: Int) {
		binding.title.setTitleColor(value)
	}

	/**
	 * Routes through setSubtitleText, so both overloads show the subtitle the same way, here with
	 * no link listener.
	 */
	fun setSubtitle(@StringRes value: Int) {
		setSubtitleText(context.getString(value))
	}

	fun setSubtitleColor(@ColorRes value: Int) {
		binding.title.setSubtitleColor(value)
	}

	fun setSubtitleClick(click: () -> Unit) {
		binding.title.setOnClickListener { click() }
	}

	fun showProgress() {
		ViewUtils.takeVisible(binding.progress, true)
	}

	fun setSubtitleText(
		value: CharSequence,
		listener: ClickableUrlSpan.OnUrlClickListener? = null,
	) {
		binding.title.showSubtitle(value, listener)
	}

	fun setIllustration(@DrawableRes drawableResId: Int) {
		setIllustration(ContextCompat.getDrawable(context, drawableResId))
	}

	fun setIllustration(drawable: Drawable?) {
		ViewUtils.takeVisible(binding.thumbnail, true)
		binding.thumbnail.setImageDrawable(drawable)
	}

	fun setButtonText(@StringRes value: Int) {
		ViewUtils.takeVisible(binding.button, true)
		binding.button.setText(value)
	}

	fun setButtonClickListener(onClick: () -> Unit) {
		binding.button.setOnClickListener { onClick() }
	}

	fun setQrCode(url: String) {
		ViewUtils.takeVisible(binding.card, true)
		// The image loaded is a QR code for url, located through the image's configManager.
		binding.blinkImage.getImageHolder().load(binding.blinkImage.configManager.getQrCodeUrl(url))
	}

	fun showIcon(
		@DrawableRes drawableResId: Int,
		@ColorInt tintColor: Int? = null,
		radius: Int = ErrorStringIds.iconShapeAppearance,
		@ColorInt bgColor: Int? = null,
	) {
		showDrawable(
			drawable = context.loadTintedDrawable(drawableResId, tintColor),
			radius = radius,
			bgColor = bgColor
		)
	}

	/**
	 * Default arguments are evaluated at each call, so the default tint reads the lateinit
	 * brandingService then, and throws if it isn't injected yet. A null tint loads the drawable
	 * untinted.
	 */
	fun showBrandedIcon(
		@DrawableRes drawableResId: Int,
		radius: Int = ErrorStringIds.iconShapeAppearance,
		@ColorInt tintColor: Int? = brandingService.getMobileSelection(),
		@DrawableRes bgDrawableRes: Int? = null,
	) {
		showDrawable(
			drawable = tintColor?.let { context.loadTintedDrawable(drawableResId, it) }
				?: context.loadMutableDrawable(drawableResId),
			radius = radius,
			bgColor = brandingService.getToolbarHeight(),
			bgDrawableRes = bgDrawableRes,
		)
	}

	/** The branded icon, tinted with [tint] when given, read out as [contentDescription]. */
	fun showBrandedIcon(
		@DrawableRes drawableResId: Int,
		contentDescription: String?,
		@ColorInt tint: Int?,
	) {
		// Only the tint is passed, so radius and bgDrawableRes keep their defaults. An explicit
		// null tint replaces the branded default and leaves the icon untinted.
		showBrandedIcon(drawableResId, tintColor = tint)
		this.contentDescription = contentDescription
	}

}
