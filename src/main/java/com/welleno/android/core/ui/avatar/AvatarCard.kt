/*
 * A compound view that inflates an avatar with a title and a label into itself, then lets callers
 * change loading state, label, title and size style. Size is picked through the sealed
 * AvatarCardStyle. setSize applies that style's padding, text limits and avatar dimensions. Each
 * style's measure returns a pixel sum of dimension resources, or WRAP_CONTENT for WrapStyle.
 * createAnimators hands the title and avatar loading animators to the caller, while setIsLoading
 * changes only the avatar's elevation.
 */
package com.welleno.android.core.ui.avatar

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import app.branding.BrandingColorizer as BrandingService
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.ColorRes
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.image.AvatarView
import app.util.getColorCompat
import app.binding3.AvatarTextBinding
import extensions.createLoadingAnimator
import extensions.createTextLoadingAnimator
import extensions.defaultElevationPx
import extensions.dimensionPixelSize
import extensions.quarterPaddingPx
import extensions.setPaddingValues
import extensions.setSingleLineCompat
import extensions.setVisible
import javax.inject.Inject

open class AvatarCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AvatarCardBase(context, attrs) {

    /**
     * The two-argument inflate form, with this card as parent, places the layout's views inside
     * the card itself.
     */
    private val binding = AvatarTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Exposed so the binding extensions and the adapter can load images and adornments on the
     * avatar directly.
     */
    val avatar = binding.avatar

    /**
     * Lateinit: reading it before injection throws UninitializedPropertyAccessException, and
     * bindDirectReports reads it.
     */
    @Inject
    lateinit var brandingService: BrandingService

    @Inject
    lateinit var dataManager: DataManager

    /**
     * The list is ordered title animator first, then avatar animator, and the caller is left to
     * start and cancel them.
     */
    fun createAnimators(): List<ObjectAnimator> {
        val textAnimator = binding.title.createTextLoadingAnimator()
        return listOf(textAnimator, avatar.createLoadingAnimator())
    }

    fun setIsLoading(loading: Boolean) {
        // Loading cards get zero elevation, so no shadow shows under the placeholder; otherwise
        // the context's default elevation in pixels is used.
        avatar.elevation = when (loading) {
            true -> 0f
            else -> context.defaultElevationPx()
        }
    }

    /**
     * Both this and setSize write the title's maxLines, so whichever is called last wins.
     */
    fun setLabel(@StringRes labelRes: Int?) {
        binding.label.setVisible(labelRes != null)
        // Without a label the title may use two lines; a visible label takes space, so the title
        // is held to one.
        binding.title.maxLines = when (labelRes) {
            null -> 2
            else -> 1
        }
        // Text is set only for a real resource id; on null the hidden label keeps whatever text it
        // had.
        if (labelRes != null) {
            binding.label.setText(labelRes)
        }
    }

    fun setSize(style: AvatarCardStyle) {
        when (style) {
            is AvatarCardStyle.WrapStyle -> {
                // For WrapStyle the size resource is a padding, not an avatar size; it becomes the
                // card's bottom padding while the avatar fills the card.
                setPaddingValues(bottom = context.dimensionPixelSize(AvatarCardStyle.WrapStyle.size))
                binding.title.ellipsize = TextUtils.TruncateAt.END
                binding.title.maxLines = 2
                binding.title.setSingleLineCompat(true)
                avatar.layoutParams = avatar.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            is AvatarCardStyle.CustomStyle -> {
                binding.title.setSingleLineCompat(false)
                // Only CustomStyle sets a text colour; the other styles leave the title colour as
                // it was.
                binding.title.setTextColor(context.getColorCompat(style.textColor))
                binding.title.ellipsize = TextUtils.TruncateAt.END
                binding.title.maxLines = style.maxLines
                avatar.layoutParams = avatar.layoutParams.apply {
                    width = context.dimensionPixelSize(style.size)
                    height = context.dimensionPixelSize(style.size)
                }
                // The card is made a quarter padding wider than its avatar, e.g. a 48 px avatar
                // and 8 px quarter padding give a 56 px wide card.
                updateLayoutParams {
                    width = context.dimensionPixelSize(style.size) + context.quarterPaddingPx
                }
            }
            is AvatarCardStyle.CompactStyle -> {
                // Unlike CustomStyle, this branch leaves the card's own width alone and resizes
                // only the avatar.
                binding.title.setSingleLineCompat(style.showTitle)
                binding.title.ellipsize = TextUtils.TruncateAt.END
                binding.title.maxLines = 2
                avatar.layoutParams = avatar.layoutParams.apply {
                    width = context.dimensionPixelSize(style.size)
                    height = context.dimensionPixelSize(style.size)
                }
            }
        }
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.title.setText(titleRes)
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    /**
     * Each style pairs the layout changes setSize makes with a measure of the card's expected
     * pixel size under that style.
     */
    sealed class AvatarCardStyle {

        abstract fun measure(context: Context): Int

        class CustomStyle(
            val maxLines: Int = 1,
            @androidx.annotation.ColorRes val textColor: Int = ColorRes.avatarCardTitle
        ) : AvatarCardStyle() {

            /**
             * A dimension resource id, turned into pixels with dimensionPixelSize wherever it is
             * used.
             */
            val size = UiResourceIdsOne.customAvatarSize

            companion object {
                /** The title colour a card has unless it is given another. */
                @androidx.annotation.ColorRes
                val DEFAULT_TEXT_COLOR: Int = ColorRes.avatarCardTitle
            }

            override fun measure(context: Context): Int {
                // Avatar, two default margins, text spacing and one title line per maxLines; e.g.
                // avatar 64, margins 8 each, spacing 4, line height 20 and maxLines 2 give 64 + 8
                // + 8 + 4 + 40 = 124 px.
                return context.dimensionPixelSize(size) +
                        context.dimensionPixelSize(UiResourceIdsOne.defaultMargin) +
                        context.dimensionPixelSize(UiResourceIdsOne.defaultMargin) +
                        context.dimensionPixelSize(UiResourceIdsOne.textSpacing) +
                        context.dimensionPixelSize(UiResourceIdsOne.titleLineHeight) * maxLines
            }
        }

        object WrapStyle : AvatarCardStyle() {

            val size = UiResourceIdsOne.wrapBottomPadding

            override fun measure(context: Context): Int {
                // Returns the negative WRAP_CONTENT constant, not a pixel count, so it must not be
                // added to other sizes.
                return ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        class CompactStyle(val showTitle: Boolean = false) : AvatarCardStyle() {

            val size = UiResourceIdsOne.compactAvatarSize

            override fun measure(context: Context): Int {
                // Always budgets two title lines, whatever showTitle is, plus one compact and one
                // default margin.
                return context.dimensionPixelSize(size) +
                        context.dimensionPixelSize(UiResourceIdsOne.compactMargin) +
                        context.dimensionPixelSize(UiResourceIdsOne.textSpacing) +
                        context.dimensionPixelSize(UiResourceIdsOne.defaultMargin) +
                        context.dimensionPixelSize(UiResourceIdsOne.titleLineHeight) * 2
            }
        }
    }
}
