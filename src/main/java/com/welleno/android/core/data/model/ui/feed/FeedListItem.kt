/*
 * Models the rows of a feed list as a sealed hierarchy in which each row exposes a Long id for
 * diffing and its own hashCode as its content hash. Placeholder rows use constant default ids.
 * Title takes its id from its resource int. Event rows take the hash of the event id plus an
 * offset that depends on the row kind, so one event shown as a plain, featured or trending row
 * gets three different ids.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import app.result.ColorRes
import app.result.StringRes
import app.util.getHexColor
import app.util.newUuid
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.LoadingItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import java.util.UUID

sealed class FeedListItem : DiffItem {
    /**
     * For the data subclasses the hash comes from the constructor properties, so changed content
     * gives a new hash while diffId stays the same.
     */
    override fun diffHash() = hashCode()
    override fun diffId() = id
    abstract val id: Long

    data class Empty(
        val postType: PostType,
        val account: Account?,
        val stableId: Long = 102121L
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class AlteFen(
        val postType: PostType,
        val account: Account?,
        val isRestricted: Boolean?,
        val shouldShowPostPlanner: Boolean?,
        val stableId: Long = 102122L
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class Loading(
        val stableId: Long = 102123L
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class LoadingMore(
        val stableId: Long = 102124L
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    /**
     * The id is the resource int widened to Long, so two Title rows with the same titleRes share
     * one id.
     */
    data class Title(
        val titleRes: Int
    ) : FeedListItem() {
        override val id: Long
            get() = titleRes.toLong()
    }

    data class ScheduledPosts(
        val stableId: Long = 102125L
    ) : FeedListItem() {
        override val id: Long
            get() = stableId
    }

    data class FeaturedPost(
        val event: FeedEventModel?,
        val size: FeaturedPostStyle = FeaturedPostStyle.FeaturedCarousel
    ) : FeedListItem() {
        enum class FeaturedPostStyle {
            FullWidthFeaturedCarousel,
            FeaturedCarousel,
            TrendingCarousel,
            CategoryList
        }

        // Offset keeps this id apart from the plain FeedEvent id of the same event
        override val id: Long
            get() = (event?.eventId?.hashCode() ?: 0) + (-290659282).toLong()

        companion object {
            // Builds a placeholder featured row from string and colour resources with a single
            // text section. The post type gets a fresh random UUID on every call.
            fun getCarouselMockEvent(context: Context) = FeaturedPost(FeedEventModel(
                eventId = newUuid(),
                postType =
                PostType(
                    id = UUID.randomUUID().toString(),
                    name = context.getString(StringRes.mockPostTypeTitle),
                    color = context.getHexColor(ColorRes.mockPostTypeColor)
                ),
                cardBody =
                CardKit(
                    sections =
                    mutableListOf(
                        CardSection.Text("Post")
                    )
                )
            ))
        }
    }

    /**
     * A null event or null eventId gives id 0. An eventId whose hash is 5 gives id 5 here, and
     * 1394955562 as a TrendingPost.
     */
    data class FeedEvent(val event: FeedEventModel?) : FeedListItem() {
        override val id: Long
            get() = (event?.eventId?.hashCode() ?: 0).toLong()
    }

    data class TrendingPost(val event: FeedEventModel?) : FeedListItem() {
        override val id: Long
            get() = (event?.eventId?.hashCode() ?: 0) + 1394955557L
    }

    /**
     * The Class object's hashCode is used, so this id stays fixed only for the life of the
     * process.
     */
    object FeedEventLoading : FeedListItem(), LoadingItem {
        override val id: Long
            get() = FeedEventLoading::class.java.hashCode().toLong()
    }

    data class AliasPicker(
        val account: Account,
        val alias: List<AliasSenderItem>
    ) : FeedListItem() {
        /**
         * The id is fixed whatever the account or aliases are, so edits to them count as a content
         * change to the same row.
         */
        override val id: Long
            get() = 102128L
    }
}
