/*
 * Holds two integer values with value equality and parcel support. Both its diff id and its diff
 * hash come from hashCode, so two items with equal title and description count as the same entry.
 */
package app.diff

import android.os.Parcel
import android.os.Parcelable

import com.welleno.android.core.data.model.ui.base.DiffItem

class ClearItem(var title: Int, var description: Int) : DiffItem, Parcelable {
    override fun diffId(): Long {
        return this.hashCode().toLong()
    }

    override fun diffHash(): Int {
        return this.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ClearItem) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (description != other.description) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For example, title 2 and description 3 give 31*2+3 = 65.
        var result = title
        result = 31 * result + description
        return result
    }

    override fun toString(): String {
        return "ClearItem(title=$title, description=$description)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written as title then description, and createFromParcel must read them back
        // in the same order.
        dest.writeInt(title)
        dest.writeInt(description)
    }

    internal class ClearItemCreator : Parcelable.Creator<ClearItem> {
        override fun createFromParcel(parcel: Parcel): ClearItem {
            return ClearItem(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ClearItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClearItem> = ClearItemCreator()
    }
}
