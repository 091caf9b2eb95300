/*
 * Like counter built as a flat card on LikeViewBase that shows a formatted count. Its border and
 * text color reflect whether the user has liked. Whether liking is allowed is read once from the
 * data manager at construction.
 */
package com.welleno.android.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding3.TextBinding
import com.welleno.android.core.data.DataManager
import extensions.defaultRadiusPx
import extensions.eighthPaddingPx
import extensions.setTextColorRes
import javax.inject.Inject
import app.util.getColor as resolveColor

class LikeView : LikeViewBase {

    private val binding: TextBinding

    @Inject lateinit var dataManager: DataManager

    /**
     * Set only once, at construction, from the onboarding state. It does not follow later changes
     * unless a caller assigns it.
     */
    var canLike: Boolean

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TextBinding.inflate(LayoutInflater.from(context), this)

        // dataManager is lateinit and read here, so it must already be injected at this point.
        // Otherwise Kotlin throws an uninitialized-property error.
        canLike = dataManager.isOnboarded()

        setup()
    }

    private fun setup() {
        cardElevation = 0f
        radius = context.defaultRadiusPx()
        strokeColor = context.resolveColor(UiColorIds.accent)
        setCardBackgroundColor(context.resolveColor(UiColorIds.likeBackground))
    }

    /**
     * A liked state shows an accent border one eighth of the padding wide with accent text. An
     * unliked state removes the border and uses the secondary text color.
     */
    fun setHasLiked(liked: Boolean) {
        if (liked) {
            strokeWidth = context.eighthPaddingPx()
            binding.text.setTextColorRes(UiColorIds.accent)
        } else {
            strokeWidth = 0
            binding.text.setTextColorRes(UiColorIds.textSecondary)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setLikeCount(count: Int) {
        // The count is formatted into the like-count string resource as its argument.
        binding.text.setText(context.getString(StringResourceIds.likeCount, count))
    }
}
