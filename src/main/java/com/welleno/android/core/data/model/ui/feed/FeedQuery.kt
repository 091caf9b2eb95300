/*
 * Describes which posts a feed should load and turns that description into string keys and request
 * parameters. The description covers the selected post types, an optional filter id, exclusions
 * and flags. Derived properties build comma-joined id strings from postTypes and excludeFilters,
 * and identifier combines them into one key, adding the filter id when one is set. Companion
 * factories build the common query shapes. writeToParcel and CREATOR must handle fields in the
 * same order, with an int presence marker before each nullable list.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.welleno.android.core.data.model.remote.feed.FeaturedFilter

import app.util.isAliasId
import app.util.isGroupId
import app.util.isIntegrationId
import app.util.isUserId
import app.util.nullIfEmpty
import kotlinx.parcelize.parcelableCreator

data class FeedQuery(
    val postTypes: List<PostType>? = emptyList(),
    val filterId: String? = null,
    val aliasId: String? = null,
    val creatorId: String? = null,
    val includeArchived: Boolean = false,
    val persistFilter: Boolean = false,
    val featuredFilter: FeaturedFilter = FeaturedFilter.Any,
    val excludeFilters: List<FeedConfigFilter>? = null,
) : Parcelable {

    /**
     * General purpose identifier for feed data. Includes filter id if there is one
     */
    val identifier: String
        get() {
            // The base key folds together post types, featured filter and both exclusion strings,
            // so queries that differ in any of these get distinct identifiers.
            val baseQueryId = queryId(this)
            return if (!hasFilter) {
                baseQueryId
            } else {
                baseQueryId + ",filter:($filterId)"
            }
        }

    val stableId: Long
        get() {
            // Hashes the joined post type string; when postTypeIds is null (an "ALL" selection or
            // null postTypes) the id is 0, so all such queries share one stable id.
            return postTypeIds?.hashCode()?.toLong() ?: 0
        }

    /**
     * Comma separated list of post type ids, or null if
     * all post types are selected ("ALL")
     */
    val postTypeIds: String?
        get() = if (isAll) null else postTypes?.joinToString(",") { it.id }

    val excludeCreatorIds: String?
        get() {
            // Collects ids from every Creator exclude filter and skips filters whose ids are null;
            // ids [a,b] and [c] give "a,b,c", and the joined text is then passed through
            // nullIfEmpty.
            return excludeFilters?.filter {
                it.type is FeedConfigFilter.Type.Creator
            }?.map {
                it.ids?.toList()
            }?.flatMap { it ?: emptyList() }?.joinToString(",")?.nullIfEmpty()
        }

    val excludePostTypes: String?
        get() {
            // Same collection as excludeCreatorIds, but limited to PostType exclude filters.
            return excludeFilters?.filter {
                it.type is FeedConfigFilter.Type.PostType
            }?.map {
                it.ids?.toList()
            }?.flatMap { it ?: emptyList() }?.joinToString(",")?.nullIfEmpty()
        }

    /**
     * Matches only when exactly one post type with id "FEATURED" is selected, since postTypeIds
     * joins every id with commas.
     */
    val isFeatured: Boolean
        get() = postTypeIds == "FEATURED"

    val isTrending: Boolean
        get() = postTypeIds == "TRENDING"

    val isDismissed: Boolean
        get() = postTypeIds == "DISMISSED"

    val isAll: Boolean
        get() {
            // Joins with the default ", " separator, so only a single "ALL" id matches; an empty
            // list joins to "" and a mixed list also fails the comparison.
            return postTypes?.joinToString { it.id } == "ALL"
        }

    val isAllAndHasNoFilter: Boolean
        get() = isAll && !hasFilter

    /**
     * True only for an unfiltered ALL query whose results have no featured content yet.
     */
    fun shouldInjectFeatured(hasFeatured: Boolean) = isAllAndHasNoFilter && !hasFeatured

    private fun queryId(query: FeedQuery): String {
        // Null properties are interpolated as the text "null", so a query with no exclusions still
        // yields a fixed, non-empty key.
        return ("${query.postTypeIds},ff:(${query.featuredFilter?.value}),excl:(${query.excludeCreatorIds}),incl:(${query.excludePostTypes})")

    }

    /**
     * Filter ids that identify a user, alias or integration are sent as senders, group ids are
     * sent as recipients, and any other id maps to neither.
     */
    private val isFilterIdentity: Boolean
        get() = filterId.isUserId() || filterId.isAliasId() || filterId.isIntegrationId()

    val senders: String?
        get() = if (isFilterIdentity) filterId else null

    val recipients: String?
        get() = if (filterId.isGroupId()) filterId else null

    val hasFilter: Boolean
        get() = filterId != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable list is written as a 0/1 presence flag followed by its size and elements;
        // createFromParcel reads them back in exactly this order.
        if (postTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(postTypes.size)
            for (type in postTypes) {
                type.writeToParcel(dest, flags)
            }
        }
        dest.writeString(filterId)
        dest.writeString(aliasId)
        dest.writeString(creatorId)
        dest.writeInt(if (includeArchived) 1 else 0)
        dest.writeInt(if (persistFilter) 1 else 0)
        // featuredFilter is non-null here, and CREATOR relies on this with !! when reading it
        // back.
        dest.writeParcelable(featuredFilter, flags)
        if (excludeFilters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(excludeFilters.size)
            for (filter in excludeFilters) {
                filter.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * Generic form of the two exclusion getters that selects filters whose type is an instance of
     * T; inline with reified T lets the is-check use T at runtime.
     */
    inline private fun <reified T : FeedConfigFilter.Type> getExcludes(): String? {
        return excludeFilters?.filter {
            it.type is T
        }?.map {
            it.ids?.toList()
        }?.flatMap { it ?: emptyList() }?.joinToString(",")?.nullIfEmpty()
    }


    companion object {

        /**
         * Sets persistFilter but no filterId, so hasFilter is false and identifier is just the
         * base key.
         */
        fun trendingFeedQuery(context: Context): FeedQuery {
            return FeedQuery(
                postTypes = listOf(PostType.trendingType(context)),
                persistFilter = true
            )
        }

        fun scheduledFeedQuery(
            context: Context,
            aliasId: String? = null,
            creatorId: String? = null
        ): FeedQuery {
            // filterId concatenates the two ids, e.g. "a1" and "c2" give "a1c2", so hasFilter is
            // true for every scheduled query.
            return FeedQuery(
                postTypes = listOf(PostType.scheduledType(context)),
                aliasId = aliasId,
                creatorId = creatorId,
                filterId = "$aliasId$creatorId",
                persistFilter = true
            )
        }

        inline fun featuredFeedQuery(
            context: Context,
            persistFilter: Boolean = true,
            featuredFilter: FeaturedFilter = FeaturedFilter.FeaturedOnly
        ): FeedQuery {
            return FeedQuery(
                postTypes = listOf(PostType.featuredType(context)),
                persistFilter = persistFilter,
                featuredFilter = featuredFilter
            )
        }

        /**
         * Create a FeedQuery that loads stories
         */
        inline fun storyFeedQuery(storyScope: Boolean, persistFilter: Boolean = true): FeedQuery {
            // The filter id encodes the scope flag as "stories-true" or "stories-false", so each
            // scope gets its own identifier.
            return FeedQuery(
                filterId = "stories-$storyScope",
                persistFilter = persistFilter
            )
        }

        /**
         * Create a FeedQuery that loads expired stories
         */
        inline fun expiredStoryQuery(storyId: String? = null): FeedQuery {
            // Each story id yields its own filter id, e.g. "archived-stories-42"; with no id the
            // suffix is the text "null".
            return FeedQuery(
                filterId = "archived-stories-$storyId",
                persistFilter = false
            )
        }

        /**
         * Creator and Recipient filters load every post type and narrow the results through
         * filterId. PostType filters turn each id into a PostType named after the filter type, or
         * an empty list when ids is null. filterId joins the ids with commas and is null only when
         * ids is null.
         */
        fun from(context: Context, feedConfigFilter: FeedConfigFilter) =
            FeedQuery(
                postTypes = when (feedConfigFilter.type) {
                    FeedConfigFilter.Type.Creator -> listOf(PostType.everythingType(context))
                    FeedConfigFilter.Type.Recipient -> listOf(PostType.everythingType(context))
                    FeedConfigFilter.Type.PostType -> feedConfigFilter.ids?.map {
                        PostType(
                            it, name = feedConfigFilter.type.value
                        )
                    } ?: emptyList()
                    else -> listOf(PostType.everythingType(context))
                },
                filterId = feedConfigFilter.ids?.joinToString(","),
                includeArchived = true,
                persistFilter = true
            )

        @JvmField
        val CREATOR: Parcelable.Creator<FeedQuery> = object : Parcelable.Creator<FeedQuery> {
            override fun createFromParcel(parcel: Parcel): FeedQuery {
                return FeedQuery(
                    run {
                        // Reads the presence flag written by writeToParcel: 0 means the list was
                        // null, otherwise the size follows and then that many PostType entries.
                        if (parcel.readInt() == 0) null else {
                            val len = parcel.readInt()
                            ArrayList<PostType>(len).apply {
                                for (idx in 0 until len) {
                                    add(PostType.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<FeaturedFilter>(FeedQuery::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else ArrayList<FeedConfigFilter>().apply {
                        // Mirrors the post type block: the size comes first, then each
                        // FeedConfigFilter is read through its generated creator.
                        val sz = parcel.readInt()
                        for (i in 0 until sz) {
                            add(parcelableCreator<FeedConfigFilter>().createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FeedQuery?> {
                return arrayOfNulls(size)
            }
        }
    }
}
