/*
 * Builds an empty-state view from a title, description, button, link, illustration and icon, each
 * settable from XML attributes or from code. Construction applies side and bottom padding, then
 * reads the attributes and hands each one that is present to the same public setter a caller would
 * use. The optional parts are made visible by their setters, and nothing here hides them again
 * once shown. Card style and compact mode are applied on every construction, defaulting to flat
 * and compact.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.branding.BrandingColorizer
import com.google.android.material.shape.ShapeAppearanceModel
import databinding.EmptyStateLayoutWithButtonBinding
import extensions.applyPadding
import extensions.defaultPaddingPx
import extensions.largeRadiusPx
import extensions.loadColorResourceDrawable
import extensions.loadTintedDrawable
import extensions.quarterPaddingPx
import extensions.setMargins
import extensions.underline
import extensions.updateMargins
import extensions.visible
import javax.inject.Inject
import app.util.ClickableUrlSpan
import app.util.getColorCompat
import app.util.setUrlClickListener

class EmptyState(context: Context, attrs: AttributeSet? = null) : EmptyStateBase(context, attrs) {

    @Inject
    lateinit var brandingService: BrandingColorizer

    /**
     * Declared above init so it is inflated first, because applyAttributes, called from init,
     * writes into these views.
     */
    private val binding = EmptyStateLayoutWithButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = context.defaultPaddingPx
        // Top padding is left unchanged
        applyPadding(padding, null, padding, padding)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Must be recycled once every value is read, which happens at the end of this method.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyState)

        // -1 marks an absent attribute, so only supplied attributes reach a setter below.
        val title = typedArray.getResourceId(R.styleable.EmptyState_android_title, -1)
        val description = typedArray.getResourceId(R.styleable.EmptyState_android_description, -1)
        val buttonText = typedArray.getResourceId(R.styleable.EmptyState_buttonText, -1)
        val linkText = typedArray.getResourceId(R.styleable.EmptyState_linkText, -1)
        val illustration = typedArray.getResourceId(R.styleable.EmptyState_illustration, -1)
        val icon = typedArray.getResourceId(R.styleable.EmptyState_icon, -1)
        val iconTint = typedArray.getResourceId(R.styleable.EmptyState_iconTint, -1)
        val cardStyle = typedArray.getBoolean(R.styleable.EmptyState_cardStyle, false)
        // Compact defaults to true, so an EmptyState without this attribute gets the
        // quarter-padding top margin.
        val compact = typedArray.getBoolean(R.styleable.EmptyState_compact, true)

        if (title != -1) {
            setTitle(title)
        }
        if (description != -1) {
            // The description id goes through setSubtitle, which resolves the string and shows the
            // description view.
            setSubtitle(description)
        }
        if (buttonText != -1) {
            setButtonText(buttonText)
        }
        if (linkText != -1) {
            setLinkText(linkText)
        }
        if (illustration != -1) {
            setIllustrationResource(illustration)
        }
        if (icon != -1) {
            // A tint without an icon is ignored, and an icon without a tint passes null, so
            // loadTintedDrawable receives no tint.
            showIcon(icon, if (iconTint != -1) context.getColorCompat(iconTint) else null)
        }

        // Called unconditionally so the flat background and compact margin are set even when the
        // attributes are absent.
        applyCardStyle(cardStyle)
        setCompactMode(compact)
        typedArray.recycle()
    }

    fun setTitle(text: Int) {
        binding.title.setText(text)
    }

    fun setTitle(value: CharSequence) {
        binding.title.text = value
    }

    /**
     * Shows the description view even for empty text. A null listener skips the call, so nothing
     * here removes a listener set earlier.
     */
    fun setDescription(value: CharSequence, onUrlClickListener: ClickableUrlSpan.OnUrlClickListener? = null) {
        binding.description.text = value
        binding.description.visible(true)
        if (onUrlClickListener != null) {
            binding.description.setUrlClickListener(onUrlClickListener)
        }
    }

    /** The message under the title, shown as the description. */
    fun setMessage(value: CharSequence) = setDescription(value)

    fun setSubtitle(text: Int) {
        setDescription(context.getString(text))
    }

    fun setSubtitleColor(@ColorRes color: Int) {
        binding.description.setTextColor(context.getColorCompat(color))
    }

    fun setTitleColor(@ColorRes color: Int) {
        binding.title.setTextColor(context.getColorCompat(color))
    }

    /**
     * Makes the button visible; clicks are wired separately through setButtonClickListener.
     */
    fun setButtonText(text: Int) {
        binding.button.visible(true)
        binding.button.setText(text)
    }

    fun setLinkText(text: Int) {
        binding.link.visible(true)
        binding.link.underline()
        binding.link.setText(text)
    }

    /**
     * Each call replaces the button's previous listener, since a view holds one click listener.
     */
    fun setButtonClickListener(onClick: () -> Unit) {
        binding.button.setOnClickListener {
            onClick()
        }
    }

    fun setLinkClickListener(onClick: () -> Unit) {
        binding.link.setOnClickListener {
            onClick()
        }
    }

    fun setIllustrationResource(@DrawableRes drawableResId: Int, @ColorRes tintResId: Int? = null) {
        setIllustration(context.loadColorResourceDrawable(drawableResId, tintResId))
    }

    /**
     * The view is shown even when drawable is null.
     */
    fun setIllustration(drawable: Drawable?) {
        binding.illustration.visible(true)
        binding.illustration.setImageDrawable(drawable)
    }

    /** Whether the illustration scales with its bounds, keeping its aspect ratio. */
    fun setImageResizable(resizable: Boolean) {
        binding.illustration.adjustViewBounds = resizable
    }

    /** Tints the illustration and pads it within its background by the given dimension. */
    fun setImageColors(@ColorRes tintResId: Int, @androidx.annotation.DimenRes paddingResId: Int) {
        binding.illustration.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, tintResId))
        val padding = resources.getDimensionPixelSize(paddingResId)
        binding.illustration.setPadding(padding, padding, padding, padding)
    }

    /**
     * Reassigning layoutParams, not just mutating them, makes the view lay out again with the
     * default width.
     */
    fun resetIllustrationWidth() {
        val params = binding.illustration.layoutParams
        params.width = resources.getDimensionPixelSize(R.dimen.default_illustration_width)
        binding.illustration.layoutParams = params
    }

    /**
     * Takes its tint from brandingService.getMobileSelection() and passes getToolbarHeight() as
     * the background color, so brandingService must already be injected.
     */
    fun showBrandedIcon(@DrawableRes drawableResId: Int, @StyleRes maskResId: Int = R.style.ShapeAppearance_Square) {
        applyIcon(context.loadTintedDrawable(drawableResId, brandingService.getMobileSelection()), maskResId, brandingService.getToolbarHeight())
    }

    fun showIcon(@DrawableRes drawableResId: Int, @ColorInt tintColor: Int? = null, @StyleRes maskResId: Int = R.style.ShapeAppearance_Square, @ColorInt backgroundColor: Int? = null) {
        applyIcon(context.loadTintedDrawable(drawableResId, tintColor), maskResId, backgroundColor)
    }

    /**
     * The mask style id serves as both the default style and the override. Margins are the default
     * padding on all sides, and a null backgroundColor leaves any earlier background in place.
     */
    private fun applyIcon(drawable: Drawable?, @StyleRes maskResId: Int, @ColorInt backgroundColor: Int?) {
        binding.icon.visible(true)
        binding.icon.shapeAppearanceModel = ShapeAppearanceModel.builder(
            context, maskResId, maskResId
        ).build()

        val padding = context.defaultPaddingPx
        binding.icon.setMargins(padding, padding, padding, padding)
        binding.icon.setImageDrawable(drawable)

        backgroundColor?.let {
            binding.icon.setBackgroundColor(it)
        }
    }

    /**
     * Only the top margin of contentFlow changes: quarter padding when compact, default padding
     * otherwise.
     */
    fun setCompactMode(isCompact: Boolean) {
        if (isCompact) {
            val padding = context.quarterPaddingPx
            binding.contentFlow.updateMargins(top = padding)
        } else {
            val padding = context.defaultPaddingPx
            binding.contentFlow.updateMargins(top = padding)
        }
    }

    /**
     * Both branches set elevation to 0; the flag only chooses a large corner radius with the card
     * background color versus square corners with the plain background color.
     */
    fun applyCardStyle(isSelected: Boolean) {
        if (isSelected) {
            radius = context.largeRadiusPx()
            cardElevation = 0f
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.empty_state_card_background))
        } else {
            radius = 0f
            cardElevation = 0f
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.empty_state_background))
        }
    }
}
