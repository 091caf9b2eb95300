/*
 * Records a picker item together with its added flag, and compares instances by both values.
 */
package app.diff

import com.welleno.android.core.data.model.ui.base.PickerItem

/**
 * Because added is var, changing it after the object is placed in a hash set or map changes its
 * hash code.
 */
class PickerItemChange(val pickerItem: PickerItem, var added: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PickerItemChange) {
            return false
        }

        if (pickerItem != other.pickerItem) return false
        if (added != other.added) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pickerItem.hashCode()
        result = 31 * result + added.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickerItemChange(pickerItem=$pickerItem, added=$added)"
    }
}
