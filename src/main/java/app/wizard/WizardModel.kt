/*
 * Pairs a wizard title with its page items as a Parcelable, built from an action model. The parcel
 * holds the item count, then each item written in place by WizardItem, then the title.
 * createFromParcel reads in exactly that order, so changing either side alone misreads every later
 * value.
 */
package app.wizard

import actions.WizardAction
import android.os.Parcel
import android.os.Parcelable

data class WizardModel(
    val items: List<WizardItem>,
    val title: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Writing the count first tells the reader how many item records follow. For example,
            // two items give the count 2, six ints for the items, then the title int.
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
            writeInt(title)
        }
    }

    companion object {
        fun fromAction(action: WizardAction.WizardModel) = WizardModel(
            items = WizardItem.fromActionItems(action.items),
            title = action.title
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardModel> {
            override fun createFromParcel(parcel: Parcel): WizardModel {
                val itemsSize = parcel.readInt()
                // With a count of zero, the loop never runs and the next int is read as the title.
                val items = ArrayList<WizardItem>(itemsSize)
                repeat(itemsSize) {
                    items += WizardItem.CREATOR.createFromParcel(parcel)
                }
                val title = parcel.readInt()
                return WizardModel(items, title)
            }

            override fun newArray(size: Int): Array<WizardModel?> = arrayOfNulls(size)
        }
    }
}
