/*
 * Card that shows a group's avatar and display name, using initials as the avatar fallback.
 */
package com.welleno.android.feature.directory.groups.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.carousel.model.GroupRow
import directory.R
import app.ui.binding2.AvatarCardBinding
import app.util.getColor
import app.util.initials
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.ui.image.ImageShape
import extensions.smallIconPx

class GroupCardView : MaterialCardView {
    /**
     * Inflated with this card as parent, so the layout's views are attached into the card before
     * the constructor body runs.
     */
    private val binding = AvatarCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The only constructor takes attrs, as used for XML inflation; it sets the background color
     * and corner radius.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setCardBackgroundColor(getColor(this.context, R.color.cardBackground))
        radius = this.context.smallIconPx().toFloat()
    }

    fun setGroup(group: GroupRow) {
        group.item()
                .let { item ->
                    val fallbackText = if (!item.initials.isNullOrBlank()) {
                        item.initials
                    } else {
                        item.displayName.initials()
                    }
                    binding.avatarView.updateAvatar(
                            item.profilePhotoId,
                            fallbackText,
                            backgroundDrawable = null,
                            shape = ImageShape.createShape(false, resources.getDimension(R.dimen.avatarCornerRadius), withBorder = false)
                    )
                    binding.titleView.text = item.displayName
                }
    }
}
