/*
 * Models the entries of a diffed list: a gallery entry wrapping one media attachment with a cover
 * flag, plus a single header and a single footer. Each kind supplies a stable diff id, a content
 * hash for change detection, and Parcelable support so items can be saved and restored.
 */
package app.lornelin

import android.os.Parcel
import android.os.Parcelable
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment

sealed class AlteFenItem : DiffItem, Parcelable {

    class GalleryItem(val isCover: Boolean, val attachment: AlteFenMediaAttachment) : AlteFenItem() {

        /**
         * Identity follows the attachment id alone, so toggling isCover changes diffHash but keeps
         * the same diffId.
         */
        override fun diffId() = attachment.attachmentId.hashCode().toLong()

        override fun diffHash() = hashCode()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // The write order, the flag as an int and then the attachment, must match the read
            // order in createFromParcel.
            dest.writeInt(if (isCover) 1 else 0)
            dest.writeParcelable(attachment, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GalleryItem) return false
            if (isCover != other.isCover) return false
            if (attachment != other.attachment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isCover.hashCode()
            result = 31 * result + attachment.hashCode()
            return result
        }

        override fun toString(): String {
            return "GalleryItem(isCover=$isCover, attachment=$attachment)"
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GalleryItem> = object : Parcelable.Creator<GalleryItem> {

                override fun createFromParcel(parcel: Parcel): GalleryItem = GalleryItem(
                        parcel.readInt() != 0,
                        parcel.readParcelable<AlteFenMediaAttachment>(GalleryItem::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<GalleryItem?> = arrayOfNulls(size)
            }
        }
    }

    object HeaderItem : AlteFenItem() {

        /**
         * Fixed ids keep the header and footer stable across list updates.
         */
        override fun diffId() = 100L

        override fun diffHash() = hashCode()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // One int is written so the parcel is not empty, and createFromParcel reads it back to
            // keep the parcel position in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HeaderItem> = object : Parcelable.Creator<HeaderItem> {

            override fun createFromParcel(parcel: Parcel): HeaderItem {
                // The takeIf block consumes the int and always returns true, so the singleton
                // itself is always returned.
                return HeaderItem.takeIf {
                    parcel.readInt()
                    true
                } ?: HeaderItem
            }

            override fun newArray(size: Int): Array<HeaderItem?> = arrayOfNulls(size)
        }
    }

    object FooterItem : AlteFenItem() {

        /**
         * Fixed id, kept separate from the header's.
         */
        override fun diffId() = 110L

        override fun diffHash() = hashCode()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // Same placeholder int as the header, read back and discarded when unparcelled.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FooterItem> = object : Parcelable.Creator<FooterItem> {

            override fun createFromParcel(parcel: Parcel): FooterItem {
                return FooterItem.takeIf {
                    parcel.readInt()
                    true
                } ?: FooterItem
            }

            override fun newArray(size: Int): Array<FooterItem?> = arrayOfNulls(size)
        }
    }
}
