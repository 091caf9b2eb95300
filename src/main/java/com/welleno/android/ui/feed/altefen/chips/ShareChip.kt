/*
 * Shared shape of chips; adapters match them by id, ignoring case.
 */
package com.welleno.android.ui.feed.altefen.chips

interface ShareChip {
    var id: String
    val initials: String?
    val displayName: String?
    val profilePhotoId: String?
    val isMember: Boolean?
    val canFeature: Boolean?
}
