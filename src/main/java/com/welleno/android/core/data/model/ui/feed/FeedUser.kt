package com.welleno.android.core.data.model.ui.feed

/**
 * A person listed for a feed event, such as its audience or those who reacted.
 */
interface FeedUser {
    val id: String
    val displayName: String?
    val profilePhotoId: String?
    val initials: String?
}
