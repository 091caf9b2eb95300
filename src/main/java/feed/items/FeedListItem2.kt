/*
 * Defines the rows of the feed list as a closed set of types, each giving the diffing layer an id
 * and a content hash.
 */
package feed.items

import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import org.joda.time.DateTime

sealed class FeedListItem() : DiffItem {
    override fun diffHash(): Int = hashCode()
    /**
     * By default the id is the hash, so two items with equal fields share an id, and an edited
     * data item gets a new one.
     */
    override fun diffId(): Long = hashCode().toLong()

    data class FeedEventItem(val indexAtDate: Int, val event: FeedEventModel) : FeedListItem()
    data class MonthSeparatorItem(val date: DateTime) : FeedListItem()
    data class AliasPickerItem(val account: Account) : FeedListItem()
    /**
     * Uses a fixed id, 102121 unless given, so the id stays the same when postType or account
     * changes.
     */
    data class EmptyItem(val postType: PostType, val account: Account?, private val stableId: Long = 102121L) : FeedListItem() {
        override fun diffId(): Long = stableId
    }

    object LoadingItem2 : FeedListItem()
    object EndItem : FeedListItem() {
        override fun diffId(): Long = 1L
    }
    data class CreateNewItem(val indexAtDate: Int, val date: DateTime) : FeedListItem()
}
