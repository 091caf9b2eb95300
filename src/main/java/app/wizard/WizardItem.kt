/*
 * Holds the three Int values for one wizard page as a Parcelable, plus a mapper from action items.
 * writeToParcel and CREATOR must use the same field order: icon, title, description. WizardModel
 * nests these records in its own parcel and depends on that order.
 */
package app.wizard

import actions.WizardAction
import android.os.Parcel
import android.os.Parcelable

data class WizardItem(
    val icon: Int,
    val title: Int,
    val description: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeInt(title)
        dest.writeInt(description)
    }

    companion object {
        /**
         * Copies each action item field by field and keeps list order, so an empty input gives an
         * empty list.
         */
        fun fromActionItems(items: List<WizardAction.WizardItem>) = items.map { i ->
            WizardItem(
                icon = i.icon,
                title = i.title,
                description = i.description
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardItem> {
            override fun createFromParcel(parcel: Parcel): WizardItem = WizardItem(
                icon = parcel.readInt(),
                title = parcel.readInt(),
                description = parcel.readInt()
            )

            override fun newArray(size: Int): Array<WizardItem?> = arrayOfNulls(size)
        }
    }
}
