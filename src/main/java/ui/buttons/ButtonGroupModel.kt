/*
 * Wraps the buttons for one row; its diff id and diff hash both come from the data-class hashCode.
 */
package ui.buttons

import com.welleno.android.core.data.model.ui.base.DiffItem

data class ButtonGroupModel(val buttons: List<ButtonItemModel>) : DiffItem {
    override fun diffId() = diffHash().toLong()
    override fun diffHash() = hashCode()
}
