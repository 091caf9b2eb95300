package com.welleno.android.core.data.model.ui.base

/**
 * An item shown with an avatar: the photo id, and whether it is a channel (square avatar) rather
 * than a person.
 */
interface ImageItem {
    val imageId: String?
    val isChannel: Boolean
}
