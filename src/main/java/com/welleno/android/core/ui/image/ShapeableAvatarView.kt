package com.welleno.android.core.ui.image

import android.content.Context
import android.util.AttributeSet
import app.image.loader.ImageRequestBuilder
import com.welleno.android.core.ui.image.coil.CoilImageView

/**
 * The avatar of the share box's header, of the contact card and of a scheduled post's row: a
 * picture loaded through the shared image loader.
 */
class ShapeableAvatarView(context: Context, attrs: AttributeSet?) : CoilImageView(context, attrs) {

    /** A new request for the picture. */
    val avatarRequest: ImageRequestBuilder
        get() = getImageHolder()

    /** Loads the picture with [id]; [initials] name whose it is. */
    fun setAvatar(id: String?, initials: String?) {
        contentDescription = initials
        avatarRequest.load(id)
    }
}
