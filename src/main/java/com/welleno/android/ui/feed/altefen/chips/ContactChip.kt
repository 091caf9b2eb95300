/*
 * A chip built from a picker item. The name it shows is label, and labelRes, subtitle and
 * directChatId take no part in it.
 */
package com.welleno.android.ui.feed.altefen.chips

import com.welleno.android.core.data.model.ui.base.PickerItem

data class PickerChip(
    override var id: String = "",
    val directChatId: String? = null,
    val label: String? = null,
    val labelRes: Int? = null,
    override val initials: String? = null,
    override val profilePhotoId: String? = null,
    override val isMember: Boolean? = null,
    val subtitle: String? = null,
    override val canFeature: Boolean? = null
) : ShareChip {

    override val displayName: String?
        get() = label

    /** The name the chip shows, as the share box reads it back. */
    fun displayName(): String? = displayName

    companion object {
        /**
         * Copies id, title as label, initials, photo id, membership and canFeature; directChatId,
         * labelRes and subtitle stay null.
         */
        fun from(item: PickerItem): PickerChip {
            return PickerChip(
                id = item.id,
                label = item.title,
                initials = item.initials,
                profilePhotoId = item.profilePhotoId,
                isMember = item.isMember,
                canFeature = item.canFeature
            )
        }
    }
}
