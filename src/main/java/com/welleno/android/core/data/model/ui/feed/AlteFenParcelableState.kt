/*
 * Holds a feed action in a form that can be put in a Parcel and rebuilt later. writeToParcel
 * writes the type name first, then every field in a fixed order. Nested parcelables are preceded
 * by a 0/1 presence flag, and CREATOR reads the values back in exactly that order, so both sides
 * must change together. toAlteFenAction then turns the restored type and its matching field into
 * an action, falling back to Main when a required field is missing.
 */
package com.welleno.android.core.data.model.ui.feed

import logging.Logger
import android.content.ClipData
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.welleno.android.core.data.model.ui.base.PickerItem
import org.joda.time.DateTime

/**
 * Parcelable snapshot of a AlteFenAction. Only the fields that match `type` are read back. The
 * others stay null.
 */
data class AlteFenParcelableState(
    val type: Type,
    val postType: PostType? = null, // Type.POST_TYPE context
    val eventId: String? = null, // Type.EDIT context
    val aliasId: String? = null, // Type.EDIT context
    val fromDate: DateTime? = null, // Type.SCHEDULE context
    val uri: Uri? = null, // Type.SHARE_URI context
    val clipData: ClipData? = null, // Type.SHARE_CLIPDATA context
    val text: String? = null, // Type.SHARE_TEXT context
    val recipients: List<PickerItem>? = null, // Type.RECIPIENTS context
    val postStoryLaunchMode: AlteFenAction.PostStory.PostStoryLaunchMode? = null // Type.POST_STORY context
) : Parcelable {
    /**
     * Stored by name and read back with valueOf, so renaming a constant makes an existing parcel
     * with the old name throw IllegalArgumentException.
     */
    enum class Type {
        POST_TYPE,
        MAIN,
        RECIPIENTS,
        SCHEDULE,
        UPLOAD,
        CAMERA,
        OTHER,
        POST_STORY,
        EDIT,
        SHARE_URI,
        SHARE_CLIPDATA,
        SHARE_TEXT
    }

    /**
     * Types without a payload map straight to their object; types with a payload check their field
     * first.
     */
    fun toAlteFenAction(): AlteFenAction {
        return when (type) {
            Type.MAIN -> AlteFenAction.Main
            // A missing date is replaced with the current time, so SCHEDULE never falls back to
            // Main.
            Type.SCHEDULE -> AlteFenAction.Schedule(fromDate ?: DateTime.now())
            Type.UPLOAD -> AlteFenAction.Upload
            Type.CAMERA -> AlteFenAction.Camera
            Type.OTHER -> AlteFenAction.Other
            Type.EDIT -> {
                // Both ids are required; if either is null, the early return yields Main instead
                // of a partial Edit.
                if (eventId != null && aliasId != null) {
                    AlteFenAction.Edit(eventId, aliasId)
                } else {
                    Logger.log.d("Failed to serialize event id")
                    return AlteFenAction.Main
                }
            }
            Type.POST_TYPE -> {
                if (postType != null) {
                    AlteFenAction.PostType(postType)
                } else {
                    Logger.log.d("Failed to serialize post type")
                    return AlteFenAction.Main
                }
            }
            Type.RECIPIENTS -> {
                if (recipients != null) {
                    AlteFenAction.Recipients(recipients)
                } else {
                    Logger.log.d("Failed to serialize recipients")
                    return AlteFenAction.Main
                }
            }
            // Unlike the other payload types, a missing launch mode defaults to CameraImage rather
            // than falling back to Main.
            Type.POST_STORY -> {
                AlteFenAction.PostStory(postStoryLaunchMode
                    ?: AlteFenAction.PostStory.PostStoryLaunchMode.CameraImage)
            }
            // The share types fall back to Main without logging anything.
            Type.SHARE_URI -> uri?.let { AlteFenAction.ShareUri(it) } ?: AlteFenAction.Main
            Type.SHARE_CLIPDATA -> clipData?.let { AlteFenAction.ShareClipData(it) } ?: AlteFenAction.Main
            Type.SHARE_TEXT -> text?.let { AlteFenAction.ShareText(it) } ?: AlteFenAction.Main
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // The flag is needed because postType writes itself with no null marker; CREATOR reads
        // this int to decide whether to call PostType.CREATOR.
        if (postType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postType.writeToParcel(dest, flags)
        }
        dest.writeString(eventId)
        dest.writeString(aliasId)
        // DateTime is written as a Serializable, and the reader casts it back to a nullable
        // DateTime.
        dest.writeSerializable(fromDate)
        dest.writeParcelable(uri, flags)
        dest.writeParcelable(clipData, flags)
        dest.writeString(text)
        // The layout is flag, count, then each item; for example, two recipients write 1, 2, item,
        // item.
        if (recipients == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recipients.size)
            recipients.forEach { it.writeToParcel(dest, flags) }
        }
        if (postStoryLaunchMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postStoryLaunchMode.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlteFenParcelableState> {
            override fun createFromParcel(parcel: Parcel): AlteFenParcelableState {
                // The type is always written first and is never null, so the non-null assertion
                // only fails on a parcel with a different layout.
                val type = Type.valueOf(parcel.readString()!!)
                val hasPostType = parcel.readInt()
                val postType = if (hasPostType == 0) {
                    null
                } else {
                    PostType.CREATOR.createFromParcel(parcel)
                }
                val eventId = parcel.readString()
                val aliasId = parcel.readString()
                val fromDate = parcel.readSerializable() as DateTime?
                val uri = parcel.readParcelable<Uri>(AlteFenParcelableState::class.java.classLoader)
                // The class's own class loader is passed so the platform Uri and ClipData classes
                // can be resolved.
                val clipData = parcel.readParcelable<ClipData>(AlteFenParcelableState::class.java.classLoader)
                val text = parcel.readString()
                val hasRecipients = parcel.readInt()
                val recipients = if (hasRecipients == 0) {
                    null
                } else {
                    // The count sizes the list and sets the number of PickerItem reads, which
                    // keeps the parcel position aligned for the launch-mode flag that follows.
                    val count = parcel.readInt()
                    val list = ArrayList<PickerItem>(count)
                    repeat(count) {
                        list += PickerItem.CREATOR.createFromParcel(parcel)
                    }
                    list
                }
                val hasPostStoryLaunchMode = parcel.readInt()
                val postStoryLaunchMode = if (hasPostStoryLaunchMode == 0) {
                    null
                } else {
                    AlteFenAction.PostStory.PostStoryLaunchMode.CREATOR.createFromParcel(parcel)
                }
                // Arguments are in constructor order, matching the order in which they were read.
                return AlteFenParcelableState(type, postType, eventId, aliasId, fromDate, uri, clipData, text, recipients, postStoryLaunchMode)
            }

            override fun newArray(size: Int): Array<AlteFenParcelableState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
