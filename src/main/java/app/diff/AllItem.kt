/*
 * A mutable list item whose diff identity comes from id alone and whose change hash covers every
 * property.
 */
package app.diff

import com.welleno.android.core.data.model.ui.base.DiffItem

data class AllItem(
    var id: String,
    var title: String? = "",
    var description: String? = "",
    var initials: String? = "",
    var profilePhotoId: String? = "",
    var isRoundAvatar: Boolean = true,
    var isSelected: Boolean = false,
) : DiffItem {
    override fun diffId(): Long = id.hashCode().toLong()
    override fun diffHash(): Int = hashCode()
}
