/*
 * Models a feed post type for the UI. It is built from a stored entity or a remote resource
 * through the from() overloads, or as one of the fixed built-in feed types through the
 * context-based factories. Derived flags classify an instance either by its id (the built-in
 * types) or by its category (post, poll or priority). Those flags decide which icon is shown and
 * whether the type can be edited. The Parcelable support is written by hand, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, with ints for the
 * booleans and a presence flag before the optional display index.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.PostTypeEntity
import com.welleno.android.core.data.model.remote.feed.PostTypeResource
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper.PostTypeIcon
import org.joda.time.DateTime
import resources.StringRes

/**
 * Equality, hashCode and copy cover all twelve constructor properties, including the private icon,
 * so two instances with the same id but a different stored icon are not equal.
 */
data class PostType(
    val id: String,
    var organisationId: String? = null,
    var category: String? = null,
    var name: String,
    private val icon: String? = null,
    var color: String? = null,
    var isDefault: Boolean = false,
    var deletedAt: DateTime? = null,
    var label: String? = null,
    var placeholder: String? = null,
    var displayIndex: Int? = null,
    var canPost: Boolean = false
) : Parcelable {
    val isAll: Boolean
        get() = id == ALL_ID
    val isDismissed: Boolean
        get() = id == DISMISSED_ID
    val isFeatured: Boolean
        get() = id == FEATURED_ID
    /**
     * Trending and scheduled are also matched by id, but they are not counted as static here.
     */
    val isStaticType: Boolean
        get() = isDismissed || isAll || isFeatured
    val isPriority: Boolean
        get() = PRIORITY_TYPE == category
    val isPoll: Boolean
        get() = POLL_TYPE == category
    val isPost: Boolean
        get() = POST_TYPE == category
    val isTrending: Boolean
        get() = id == TRENDING_ID
    val isScheduled: Boolean
        get() = id == SCHEDULED_ID


    /**
     * Returns false for any priority or poll category. Otherwise, when the flag is false the type
     * must also have canPost set. For example, a POST type with canPost false gives false by
     * default but true when the flag is true. A null category counts as neither priority nor poll.
     */
    fun isEditablePostType(excludingPriotity: Boolean = false): Boolean =
        if (excludingPriotity) !isPriorityOrPoll else canPost && !isPriorityOrPoll

    private val isPriorityOrPoll: Boolean
        get() = isPriority || isPoll

    // Built-in feed types use fixed icons; other types use their stored icon.
    fun getIcon(): String? = when {
        isAll -> PostTypeIcon.Feed.value
        isTrending -> PostTypeIcon.Trending.value
        isFeatured -> PostTypeIcon.Starfilled.value
        // Scheduled has no branch, so a scheduledType() instance falls through to its stored icon,
        // which that factory leaves null.
        isDismissed -> PostTypeIcon.Dismissed.value

        else -> icon
    }

    /**
     * Reads values in writeToParcel's order. The !! on id and name throws if either string comes
     * back null. Any nonzero int reads as true, and the display index is read only when the flag
     * before it is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as DateTime?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(organisationId)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(color)
        parcel.writeInt(if (isDefault) 1 else 0)
        // Written with Java serialization, which works because Joda DateTime implements
        // Serializable. The constructor casts it back to a nullable DateTime.
        parcel.writeSerializable(deletedAt)
        parcel.writeString(label)
        parcel.writeString(placeholder)
        // Presence flag (1) followed by the value, or a single 0 when absent
        parcel.writeInt(displayIndex?.let { parcel.writeInt(1); it } ?: 0)
        parcel.writeInt(if (canPost) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val POST_TYPE: String = "POST"
        const val POLL_TYPE: String = "POLL"
        const val PRIORITY_TYPE = "PRIORITY"

        const val DISMISSED_ID = "DISMISSED"
        val DISMISSED_STRING_RES = StringRes.dismissed
        const val ALL_ID = "ALL"
        val ALL_STRING_RES = StringRes.all
        const val FEATURED_ID = "FEATURED"
        val FEATURED_STRING_RES = StringRes.featured
        const val SCHEDULED_ID = "SCHEDULED"
        val SCHEUDLED_STRING_RES = StringRes.scheduled
        const val TRENDING_ID = "TRENDING"
        val TRENDING_STRING_RES = StringRes.trending
        fun trendingType(context: Context) = PostType(
            id = TRENDING_ID,
            name = context.getString(TRENDING_STRING_RES)
        )

        fun featuredType(context: Context) = PostType(
            id = FEATURED_ID,
            name = context.getString(FEATURED_STRING_RES)
        )
        fun dismissedType(context: Context) = PostType(
            id = DISMISSED_ID,
            name = context.getString(DISMISSED_STRING_RES)
        )
        fun scheduledType(context: Context) = PostType(
            id = SCHEDULED_ID,
            name = context.getString(SCHEUDLED_STRING_RES)
        )
        /**
         * This is the only built-in factory that sets canPost to true. The others keep the default
         * of false, so they fail isEditablePostType unless the excluding flag is passed.
         */
        fun everythingType(context: Context) = PostType(
            id = ALL_ID,
            name = context.getString(ALL_STRING_RES),
            canPost = true
        )
        @JvmField
        val CREATOR: Parcelable.Creator<PostType> = object : Parcelable.Creator<PostType> {

            override fun createFromParcel(parcel: Parcel): PostType =
                PostType(parcel)

            override fun newArray(size: Int): Array<PostType?> = arrayOfNulls(size)
        }

        fun from(postType: PostTypeEntity) = PostType(
            id = postType.id,
            organisationId = postType.organisationId,
            category = postType.category,
            name = postType.name,
            icon = postType.icon,
            color = postType.color,
            isDefault = postType.isDefault,
            deletedAt = postType.deletedAt,
            label = postType.label,
            placeholder = postType.placeholder,
            displayIndex = postType.displayIndex,
            canPost = postType.canPost
        )

        fun from(resource: List<PostTypeEntity>): List<PostType> =
            resource.map { from(it) }

        /**
         * Unlike the entity mapping, the timestamp is converted with DateTimeConverter. The
         * nullable canPost is compared with true, so null becomes false.
         */
        fun from(postType: PostTypeResource) = PostType(
            id = postType.id,
            organisationId = postType.organisationId,
            category = postType.category,
            name = postType.name,
            icon = postType.icon,
            color = postType.color,
            isDefault = postType.isDefault,
            deletedAt = DateTimeConverter.fromTimestamp(postType.deletedAt),
            label = postType.label,
            placeholder = postType.placeholder,
            displayIndex = postType.displayIndex,
            canPost = postType.canPost == true
        )
    }
}
