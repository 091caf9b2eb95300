/*
 * Pairs a parcelable wizard model with the fragment passed as onComplete. WizardAction itself is
 * not Parcelable; only the model and its items are. The model writes its item count, then each
 * item inline, then its title, and reading must follow exactly that order.
 */
package actions

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment

data class WizardAction(val model: WizardAction.WizardModel,
                        val onComplete: Fragment) {

    data class WizardItem(
        val icon: Int,
        val title: Int,
        val description: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three ints in a fixed order that createFromParcel reads back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(icon)
            dest.writeInt(title)
            dest.writeInt(description)
        }

        companion object CREATOR : Parcelable.Creator<WizardItem> {

            /**
             * Reads icon, title and description in the order writeToParcel wrote them. Reordering
             * either side would swap the fields.
             */
            override fun createFromParcel(parcel: Parcel): WizardItem {
                val icon = parcel.readInt()
                val title = parcel.readInt()
                val description = parcel.readInt()
                return WizardItem(icon, title, description)
            }

            override fun newArray(size: Int): Array<WizardItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class WizardModel(val items: List<WizardItem>,
                           val title: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is the count, then three ints per item, then the title. Two items therefore
         * take 1 + 6 + 1 = 8 ints.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val size = items.size
            dest.writeInt(size)
            for (p in items) {
                // Each item is written directly into the same parcel, with no per-item length or
                // marker, so the reader relies on the count alone.
                p.writeToParcel(dest, flags)
            }
            dest.writeInt(title)
        }

        companion object CREATOR : Parcelable.Creator<WizardModel> {

            override fun createFromParcel(parcel: Parcel): WizardModel {
                // The count tells the loop how many items to read before the title.
                val size = parcel.readInt()
                val newItems = ArrayList<WizardItem>(size)
                // When the size is 0, the range 0..-1 is empty, so no items are read and the next
                // int is taken as the title.
                for (i in 0..size - 1) {
                    newItems.add( WizardItem.CREATOR.createFromParcel(parcel) )
                }
                val title = parcel.readInt()
                return WizardModel(newItems, title)
            }

            override fun newArray(size: Int): Array<WizardModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
