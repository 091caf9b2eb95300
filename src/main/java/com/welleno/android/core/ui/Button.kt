/*
 * Builds a clickable card whose content is an inflated layout holding a label, an icon, a progress
 * indicator and an overlay. The constructors pass XML attributes to applyAttributes. It sets the
 * text, turns the style code into a ButtonStyle for applyStyle, and sets the icon. Later setters
 * change colors, text, padding and layout through the same binding views. The loading state is
 * kept as a tag on the progress indicator: setLoading checks it and cross-fades overlay and
 * content, while LoadingAnimatorListener shows or hides the overlay around each fade.
 */
package com.welleno.android.core.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import app.binding3.LoadingOverlayBinding
import app.branding.BrandingColorizer
import com.google.android.material.shape.ShapeAppearanceModel
import extensions.animateColor
import extensions.applyFocusStyle
import extensions.applyTextAppearance
import extensions.defaultRadiusPx
import extensions.dimensionPixelSize
import extensions.halfPaddingPx
import extensions.loadColorResourceDrawable
import extensions.minimumIconPx
import extensions.setBold
import extensions.setCompoundDrawables
import extensions.setPadding
import extensions.setVisible
import logging.Logger
import app.util.getColorCompat
import app.util.getFloatByFlag

/**
 * A card-styled button with a label, an optional icon and a loading state.
 */
class Button : ButtonBase {
    /**
     * Inflated with this view as parent during property initialization, which runs before either
     * constructor body, so applyAttributes can already use the views in it.
     */
    private val binding: LoadingOverlayBinding = LoadingOverlayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Tag key on the progress indicator under which setLoading stores the last requested loading
     * state; no tag counts as not loading.
     */
    private val loadingTagKey = IdResourceIds.loadingTag
    /**
     * This is the label as inflated, read once; getText() returns the current label instead.
     */
    private val labelText: CharSequence = binding.messageText.text
    /**
     * Only the PrimaryBranded branch of applyStyle reads this, so it must be assigned before that
     * style is applied; reading an unassigned lateinit property throws.
     */
    lateinit var brandingService: BrandingColorizer

    /**
     * Set by setBackgroundDrawable and never cleared here; while true, setEnabled toggles the
     * container's enabled state instead of changing alpha.
     */
    private var backgroundOverridden: Boolean = false

    /**
     * Builds one spanned string: the label in labelColor, a plain space, then the action in
     * actionColor and bold. Both colors are resource ids resolved with getColorCompat. Example:
     * label "Have an account?" (16 chars) and action "Sign in" give the label span 0..16, the
     * space at 16, and the color and bold spans 17..24.
     */
    fun setLabelAndAction(
        label: String,
        action: String,
        @ColorRes labelColor: Int = UiColorIds.defaultLabel,
        @ColorRes actionColor: Int = UiColorIds.defaultAction
    ) {
        val messageText = binding.messageText
        messageText.text = SpannableStringBuilder().apply {
            val colorSpan = ForegroundColorSpan(context.getColorCompat(labelColor))
            var start = length
            append(label)
            // INCLUSIVE_EXCLUSIVE means text later inserted at a span's start joins the span,
            // while text inserted at its end does not.
            setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(" ")

            val style = StyleSpan(Typeface.BOLD)
            // start and actionStart hold the same offset, the action's first character, so the
            // bold and color spans cover the same range.
            start = length
            val actionColor = ForegroundColorSpan(context.getColorCompat(actionColor))
            val actionStart = length
            append(action)
            setSpan(actionColor, actionStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(style, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Both arguments are color resource ids, resolved before the animation starts; animateColor
     * passes each interpolated color to the lambda, which applies it to the label.
     */
    fun animateTextColor(fromColor: Int, toColor: Int) {
        val startingColor = context.getColorCompat(fromColor)
        val endingColor = context.getColorCompat(toColor)
        animateColor(startColor = startingColor, endColor = endingColor) { interpolatedValue -> setTextColor(interpolatedValue) }
    }

    /**
     * Works like animateTextColor but feeds each interpolated color to the card background; a
     * later applyStyle or setColors overwrites the result.
     */
    fun animateCardBackground(fromColor: Int, toColor: Int) {
        val startingColor = context.getColorCompat(fromColor)
        val endingColor = context.getColorCompat(toColor)
        animateColor(startColor = startingColor, endColor = endingColor) { interpolatedValue -> setCardBackgroundColor(interpolatedValue) }
    }

    /**
     * Both constructors run applyAttributes after the super call, and so after the property
     * initializers; the one-argument form passes null attributes.
     */
    constructor(context: Context): super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        applyAttributes(attrs)
    }

    /**
     * Reads the Button styleable in this order: text, then style and inverted flag, then the icon
     * with an optional tint. It then zeroes the elevation, sets the default corner radius,
     * recycles the TypedArray and applies the focus style. A missing style uses Secondary's code,
     * and a missing inverted flag means false. Recycling comes before applyFocusStyle, so no
     * attribute may be read after recycle().
     */
    fun applyAttributes(attrs: AttributeSet?): Unit = context.obtainStyledAttributes(
        attrs, AspectRatioAttributes.ButtonStyleable).run {

            if (hasValue(AspectRatioAttributes.text)) {
                setText(getString(AspectRatioAttributes.text))
            }

            applyStyle(
                ButtonStyle.fromValue(getInt(AspectRatioAttributes.style, ButtonStyle.Secondary.code)),
                getBoolean(AspectRatioAttributes.inverted, false)
            )

            if (hasValue(AspectRatioAttributes.iconRes)) {
                setIconTinted(
                    iconRes = getResourceId(AspectRatioAttributes.iconRes, -1),
                    tintRes = getResourceId(AspectRatioAttributes.tintRes, -1).takeIf { it != -1 }
                )
            }

            // Inside run the receiver is the TypedArray, so this@Button is needed to name the
            // view.
            ViewCompat.setElevation(
                this@Button,
                0f
            )

            radius = context.defaultRadiusPx()
            recycle()
            applyFocusStyle()
        }

    fun setTextAsHeading() {
        // Uniform auto-sizing with default limits scales the label's text to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.messageText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    /**
     * Sets the background color, label weight and label color for the style; inverted matters only
     * for Secondary and SecondaryWithIcon. TertiaryWithPackedIcon also changes text size and
     * constraints, which no other branch resets, so those stay after switching to another style.
     * SecondaryWithIcon sets no icon itself; setIconTinted does that.
     */
    fun applyStyle(buttonStyle: ButtonStyle, inverted: Boolean = false) {
        when (buttonStyle) {
            ButtonStyle.Primary -> {
                setCardBackgroundColor(context.getColorCompat(UiColorIds.primaryBackground))
                binding.messageText.setBold(true)
                setTextColor(context.getColorCompat(UiColorIds.primaryText))
            }
            ButtonStyle.PrimaryBranded -> {
                setCardBackgroundColor(brandingService.getPrimary())
                binding.messageText.setBold(true)
                setTextColor(brandingService.getSecondary())
            }
            ButtonStyle.Secondary -> {
                if (inverted) {
                    binding.messageText.setBold(true)
                    setCardBackgroundColor(context.getColorCompat(UiColorIds.invertedBackground))
                    setTextColor(context.getColorCompat(UiColorIds.invertedText))
                } else {
                    binding.messageText.setBold(true)
                    setCardBackgroundColor(context.getColorCompat(UiColorIds.secondaryBackground))
                    setTextColor(context.getColorCompat(UiColorIds.secondaryText))
                }
            }
            ButtonStyle.SecondaryBranded -> {
                binding.messageText.setBold(true)
                setCardBackgroundColor(context.getColorCompat(UiColorIds.secondaryBrandedBackground))
                setTextColor(context.getColorCompat(UiColorIds.secondaryText))
            }
            ButtonStyle.Tertiary -> {
                setCardBackgroundColor(context.getColorCompat(UiColorIds.tertiaryBackground))
                binding.messageText.setBold(false)
                setTextColor(context.getColorCompat(UiColorIds.secondaryText))
            }
            ButtonStyle.TertiaryWithPackedIcon -> {
                setCardBackgroundColor(context.getColorCompat(UiColorIds.tertiaryBackground))
                // The size is given in raw pixels because getDimension already converts the
                // dimension resource to pixels.
                binding.messageText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(UiResourceIdsOne.tertiaryTextSize)
                )
                binding.messageText.setBold(false)
                setTextColor(context.getColorCompat(UiColorIds.secondaryText))

                // Clones the container's current constraints, clears every constraint on the label
                // and icon, then rebuilds both as wrap-content members of one chain. applyTo
                // writes the set back, replacing the layout the inflated file gave them.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.container)
                // The label's own layout params are switched to wrap content too, so they agree
                // with the constraint set.
                binding.messageText.layoutParams = binding.messageText.layoutParams.apply {
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }

                constraintSet.clear(binding.messageText.id)
                constraintSet.clear(binding.icon.id)

                constraintSet.constrainWidth(binding.messageText.id, ConstraintSet.WRAP_CONTENT)
                constraintSet.constrainHeight(binding.messageText.id, ConstraintSet.WRAP_CONTENT)
                constraintSet.constrainWidth(binding.icon.id, ConstraintSet.WRAP_CONTENT)
                constraintSet.constrainHeight(binding.icon.id, ConstraintSet.WRAP_CONTENT)

                // Pack the icon and the label together in the middle of the container
                constraintSet.createHorizontalChain(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    intArrayOf(binding.icon.id, binding.messageText.id),
                    null,
                    ConstraintSet.CHAIN_PACKED
                )

                // Puts a gap of half the padding on the icon's end side, between icon and label.
                constraintSet.setMargin(binding.icon.id, ConstraintSet.END, context.halfPaddingPx())
                constraintSet.applyTo(binding.container)
            }
            ButtonStyle.SecondaryWithIcon -> {
                if (inverted) {
                    binding.messageText.setBold(true)
                    setTextColor(context.getColorCompat(UiColorIds.invertedText))
                    setCardBackgroundColor(context.getColorCompat(UiColorIds.invertedBackground))
                } else {
                    binding.messageText.setBold(true)
                    setCardBackgroundColor(context.getColorCompat(UiColorIds.secondaryBrandedBackground))
                    setTextColor(context.getColorCompat(UiColorIds.secondaryText))
                }
            }
            ButtonStyle.Interactive -> {
                setCardBackgroundColor(context.getColorCompat(UiColorIds.interactiveBackground))
                binding.messageText.setBold(true)
                setTextColor(context.getColorCompat(UiColorIds.interactiveText))
            }

            ButtonStyle.PrimaryInverse -> {
                setCardBackgroundColor(context.getColorCompat(UiColorIds.primaryInverseBackground))
                binding.messageText.setBold(true)
                setTextColor(context.getColorCompat(UiColorIds.primaryInverseText))
            }
        }
    }

    /**
     * Both arguments are color resource ids; this replaces the style's colors without changing the
     * label's weight.
     */
    fun setColors(
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int
    ) {
        this.setCardBackgroundColor(context.getColorCompat(backgroundColor))
        setTextColor(context.getColorCompat(textColor))
    }

    fun getText(): CharSequence = binding.messageText.text

    /**
     * Returns the default color of the label's color list, not the color for its current state.
     */
    fun getTextColor(): Int = binding.messageText.textColors.defaultColor

    /**
     * The one-argument setPadding resolves to this class's member, which pads the inner container
     * by a dimension resource rather than the card itself. Setting minimumHeight to 0 then lets
     * the button shrink below its default minimum.
     */
    fun setCompactPadding() {
        this.setPadding(UiResourceIdsOne.compactPadding)
        minimumHeight = 0
    }

    /**
     * Marking the background as overridden changes how setEnabled shows the disabled state; the
     * drawable goes on the inner container, not on the card.
     */
    fun setBackgroundDrawable(@DrawableRes resource: Int) {
        backgroundOverridden = true

        binding.container.setBackgroundResource(resource)
    }

    /**
     * With an overridden background the container carries the enabled state; otherwise
     * getFloatByFlag picks the whole button's alpha from the flag. The super call then sets the
     * view's own enabled state either way.
     */
    override fun setEnabled(enabled: Boolean) {
        if (backgroundOverridden) {
            binding.container.isEnabled = enabled
        } else {
            alpha = resources.getFloatByFlag(enabled)
        }
        super.setEnabled(enabled)
    }

    /**
     * Cross-fades between the content and a progress overlay. Repeating the current state only
     * logs a warning and returns; for example, a first setLoading(false) does nothing because a
     * missing tag counts as false. The tag is written right after the animations start, not when
     * they end, so a reverse call during a fade is accepted.
     */
    fun setLoading(loading: Boolean) {
        val isLoading = binding.progressIndicator.getTag(loadingTagKey) as? Boolean ?: false
        if ((!isLoading && !loading) || (isLoading && loading)) {
            Logger.w("Already transitioned")
            // We are already transitioned to this loading state
            return
        }

        // Disabling goes through the setEnabled override, so while loading the button dims or its
        // container becomes disabled.
        isEnabled = !loading
        val progressAlphaTo = if (loading) 1f else 0f
        val contentAlphaTo = if (loading) 0f else 1f

        // The overlay fades to 1 while label and icon fade to 0, or the other way round; the
        // listener handles the overlay's visibility at the two ends of the fade.
        binding.overlay.animate()
            .alpha(progressAlphaTo)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(LoadingAnimatorListener(loading, this))
            .start()

        binding.messageText.animate()
            .alpha(contentAlphaTo)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        binding.icon.animate()
            .alpha(contentAlphaTo)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        binding.progressIndicator.setTag(loadingTagKey, loading)
    }

    fun setMaxLines(lines: Int) {
        binding.messageText.setMaxLines(lines)
    }

    fun setPadding(@DimenRes resource: Int) {
        binding.container.setPadding(context.dimensionPixelSize(resource))
    }

    /**
     * A null resource leaves the current shape unchanged; otherwise the same id is passed as both
     * the appearance and the overlay argument.
     */
    fun setShapeAppearance(resource: Int?) {
        resource?.let {
            shapeAppearanceModel = ShapeAppearanceModel.builder(
                context, resource, resource
            ).build()
        }
    }

    fun setText(resource: Int) {
        binding.messageText.setText(resource)
    }

    fun setTextAppearance(resource: Int) {
        binding.messageText.applyTextAppearance(resource)
    }

    /**
     * Applies one of two whole text appearance resources, so any other attributes in that
     * appearance also replace the label's current ones.
     */
    fun setTextBold(boolean: Boolean) {
        binding.messageText.applyTextAppearance(if (boolean) {
            ErrorStringIds.boldText
        } else {
            ErrorStringIds.regularText
        })
    }

    fun setTextColor(@ColorInt textColor: Int) {
        binding.messageText.setTextColor(textColor)
    }

    /**
     * A null icon hides the icon view and passes 0 to setCompoundDrawables. Otherwise the drawable
     * is loaded with tintRes, shown, and half the padding is passed instead.
     */
    fun setIconTinted(
        @DrawableRes iconRes: Int?,
        @ColorRes tintRes: Int? = null
    ) {
        if (iconRes == null) {
            binding.icon.setVisible(false)
            binding.messageText.setCompoundDrawables(0)
        } else {
            binding.icon.setImageDrawable(context.loadColorResourceDrawable(iconRes, tintRes))
            binding.icon.setVisible(true)
            binding.messageText.setCompoundDrawables(context.halfPaddingPx())
        }
    }

    /**
     * Unlike setCompactPadding this keeps the minimum height, but it also sets the label's text
     * size in pixels to minimumIconPx.
     */
    fun setCompactLayout() {
        binding.container.setPadding(context.dimensionPixelSize(UiResourceIdsOne.compactPadding))
        binding.messageText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.minimumIconPx().toFloat()
        )
    }

    /**
     * A null text clears the label, since TextView shows null as empty.
     */
    fun setText(text: String?) {
        binding.messageText.text = text
    }

    /**
     * Holds the target state of one setLoading call. When loading, it shows the overlay as the
     * fade starts so the fade-in can be seen; when not loading, it hides the overlay only after
     * the fade ends so the fade-out can be seen.
     */
    class LoadingAnimatorListener(private val loading: Boolean, private val button: Button) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            if (loading && button.binding.overlay.visibility != View.VISIBLE)  {
                button.binding.overlay.setVisible(true)
            }
        }

        override fun onAnimationEnd(animator: Animator) {
            if (!loading && button.binding.overlay.visibility == View.VISIBLE) {
                button.binding.overlay.setVisible(false)
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            // no-op
        }

        override fun onAnimationRepeat(animator: Animator) {
            // no-op
        }
    }

    /**
     * code is the integer that the XML style attribute carries; applyAttributes converts it with
     * fromValue.
     */
    enum class ButtonStyle(val code: Int) {
        Primary(0), PrimaryBranded(1), Secondary(2), SecondaryBranded(3), SecondaryWithIcon(4),
        Tertiary(5), TertiaryWithPackedIcon(6), Interactive(7), PrimaryInverse(8);

        companion object {

            /**
             * Matches by code, not by ordinal, and any unknown code falls back to Secondary; for
             * example, 6 gives TertiaryWithPackedIcon and 42 gives Secondary.
             */
            fun fromValue(
                code: Int,
            ): ButtonStyle = when(code) {
                Primary.code -> Primary
                PrimaryBranded.code -> PrimaryBranded
                PrimaryInverse.code -> PrimaryInverse
                Secondary.code -> Secondary
                SecondaryBranded.code -> SecondaryBranded
                SecondaryWithIcon.code -> SecondaryWithIcon
                Tertiary.code -> Tertiary
                TertiaryWithPackedIcon.code -> TertiaryWithPackedIcon
                Interactive.code -> Interactive
                else -> Secondary
            }
        }
    }
}
