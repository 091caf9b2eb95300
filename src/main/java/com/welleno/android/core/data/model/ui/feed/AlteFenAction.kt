/*
 * Models the actions that open or drive the post composer, each as a subtype of a sealed class
 * implementing Action2, and converts any of them to an AlteFenParcelableState. Edit, PostType,
 * Recipients and Schedule also implement Parcelable themselves: each writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order. The share subtypes and the singleton
 * objects carry no parcel code of their own.
 */
package com.welleno.android.core.data.model.ui.feed

import actions.Action2
import android.content.ClipData
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AlteFenParcelableState.Type
import org.joda.time.DateTime

/**
 * Sealed, so the when in toAlteFenParcelableState must list every subtype.
 */
sealed class AlteFenAction : Action2 {
    val isPostStory: Boolean get() = this is PostStory
    val isEdit: Boolean get() = this is Edit

    /**
     * Converts by matching the subtype. Edit, PostType, Recipients and PostStory pass some of
     * their data along, while the other subtypes keep only their Type. Schedule's fromDate,
     * PostType's camera and media flags, and the share payloads are not copied. ShareClipData maps
     * to SHARE_URI, the same Type as ShareUri.
     */
    fun toAlteFenParcelableState(): AlteFenParcelableState {
        return when (this) {
            is Edit -> AlteFenParcelableState(Type.EDIT, eventId = eventId, aliasId = aliasId)
            is PostType -> AlteFenParcelableState(Type.POST_TYPE, postType = postType)
            is Recipients -> AlteFenParcelableState(Type.RECIPIENTS, recipients = recipients)
            is PostStory -> AlteFenParcelableState(Type.POST_STORY, postStoryLaunchMode = launchMode)
            is Main -> AlteFenParcelableState(Type.MAIN)
            is Schedule -> AlteFenParcelableState(Type.SCHEDULE)
            is Upload -> AlteFenParcelableState(Type.UPLOAD)
            is Camera -> AlteFenParcelableState(Type.CAMERA)
            is Other -> AlteFenParcelableState(Type.OTHER)
            is ShareUri -> AlteFenParcelableState(Type.SHARE_URI)
            is ShareClipData -> AlteFenParcelableState(Type.SHARE_URI)
            is ShareText -> AlteFenParcelableState(Type.SHARE_TEXT)
        }
    }

    data class Edit(val eventId: String, val aliasId: String?) : AlteFenAction(), Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes eventId, then aliasId. aliasId may be null, which writeString accepts and
         * readString returns as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(eventId)
                writeString(aliasId)
            }
        }

        companion object CREATOR : Parcelable.Creator<Edit> {
            override fun createFromParcel(parcel: Parcel): Edit {
                return with(parcel) {
                    // Reads in write order. The !! relies on eventId having been written from the
                    // non-null constructor parameter.
                    Edit(readString()!!, readString())
                }
            }

            override fun newArray(size: Int): Array<Edit?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PostType(val postType: com.welleno.android.core.data.model.ui.feed.PostType, val camera: Boolean = false, val media: Boolean = false) : AlteFenAction(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // Writes postType's own fields first, then the two flags as 1 or 0. The creator
                // reads with PostType.CREATOR before the flags, so both orders must stay in step.
                postType.also { it.writeToParcel(parcel, flags) }
                writeInt(if (camera) 1 else 0)
                writeInt(if (media) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<PostType> {
            override fun createFromParcel(parcel: Parcel): PostType {
                return with(parcel) {
                    PostType(
                            com.welleno.android.core.data.model.ui.feed.PostType.CREATOR.createFromParcel(this),
                            readInt() != 0,
                            readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<PostType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Recipients(val recipients: List<PickerItem>) : AlteFenAction(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // Writes the size first so the reader knows how many items follow. For example,
                // three recipients write 3 and then three PickerItems, and an empty list writes
                // only 0.
                writeInt(recipients.size)
                recipients.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<Recipients> {
            override fun createFromParcel(parcel: Parcel): Recipients {
                return with(parcel) {
                    val length = readInt()
                    // Presizes the list to the count read. Each item is then read with
                    // PickerItem.CREATOR in the order the items were written.
                    val recipients = ArrayList<PickerItem>(length)
                    repeat(length) { recipients += PickerItem.CREATOR.createFromParcel(parcel) }
                    Recipients(recipients)
                }
            }

            override fun newArray(size: Int): Array<Recipients?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Schedule(val fromDate: DateTime) : AlteFenAction(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // Writes the DateTime through Java serialization. On read, the result is cast back
                // to DateTime.
                writeSerializable(fromDate)
            }
        }

        companion object CREATOR : Parcelable.Creator<Schedule> {
            override fun createFromParcel(parcel: Parcel): Schedule {
                return with(parcel) {
                    Schedule(readSerializable() as DateTime)
                }
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PostStory(val launchMode: PostStoryLaunchMode) : AlteFenAction() {
        /**
         * The launch mode is parcelable even though PostStory is not. It is written as its name
         * and restored with valueOf, so Gallery travels as the string "Gallery". Renaming a
         * constant makes older parcels holding the old name fail with IllegalArgumentException.
         */
        enum class PostStoryLaunchMode : Parcelable {
            CameraImage,
            CameraVideo,
            Gallery;

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(name)
                }
            }

            companion object CREATOR : Parcelable.Creator<PostStoryLaunchMode> {
                override fun createFromParcel(parcel: Parcel): PostStoryLaunchMode {
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PostStoryLaunchMode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * These share subtypes have no parcel code. Converting them keeps only their Type.
     */
    data class ShareUri(val uri: Uri) : AlteFenAction()
    data class ShareClipData(val clipData: ClipData) : AlteFenAction()
    data class ShareText(val text: String) : AlteFenAction()

    /**
     * The data-free actions are singletons, so the when branches and equality checks match them by
     * identity.
     */
    object Camera : AlteFenAction()
    object Upload : AlteFenAction()
    object Main : AlteFenAction()
    object Other : AlteFenAction()
}
