package com.welleno.android.core.ui.image

import android.content.Context
import android.util.AttributeSet
import com.welleno.android.core.ui.ShapeableImageView

/**
 * The avatar of the share box's header and of the contact card: a shaped image.
 */
class ShapeableAvatarView(context: Context, attrs: AttributeSet?) : ShapeableImageView(context, attrs)
