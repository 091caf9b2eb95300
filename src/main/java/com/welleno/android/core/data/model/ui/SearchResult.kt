/*
 * Models one section of search results: a title string resource, a set of items, whether more
 * items exist, and whether to show them in a grid. Each nested subclass fixes the title and grid
 * flag for one item type, and All groups the other sections. Equality covers all four fields plus
 * the concrete class. isNotEmpty is what Search uses to drop empty sections.
 */
package com.welleno.android.core.data.model.ui

import androidx.annotation.StringRes
import app.conversation.Conversation
import res.Strings
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.search.EmailItem
import com.welleno.android.core.data.model.ui.search.MediaItem
import com.welleno.android.core.data.model.ui.search.MessageSearchItem

/**
 * The private constructor lets only the classes nested here create instances, so each subclass
 * fixes its own title and hasGridLayout.
 */
sealed class SearchResult<T> private constructor(
    @param:StringRes val title: Int,
    val elements: Set<T>,
    val hasMore: Boolean,
    val hasGridLayout: Boolean
) {

    /**
     * Widens the title resource to a Long; two sections share an id exactly when they share a
     * title.
     */
    val id = title.toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps, say, a Users and a Groups with equal fields from being
        // equal.
        if (javaClass != other?.javaClass) return false

        other as SearchResult<*>

        if (title != other.title) return false
        // Set equality compares contents, so the same items added in a different order still
        // match.
        if (elements != other.elements) return false
        if (hasMore != other.hasMore) return false
        return hasGridLayout == other.hasGridLayout
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals compares, so equal sections hash alike.
        var result = title.hashCode()
        result = 31 * result + elements.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + hasGridLayout.hashCode()
        return result
    }

    fun isNotEmpty() = elements.isNotEmpty()

    /**
     * hasMore is always false here; in Search its elements are the other sections' sets, not their
     * items.
     */
    class All(elements: Set<Any>) : SearchResult<Any>(
        title = Strings.ALL,
        elements = elements,
        hasMore = false,
        hasGridLayout = false
    )

    class Users(elements: Set<DirectoryItem.ContactItem>, hasMore: Boolean) : SearchResult<DirectoryItem.ContactItem>(
        title = Strings.USERS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class Groups(elements: Set<GroupItem>, hasMore: Boolean) : SearchResult<GroupItem>(
        title = Strings.GROUPS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class Conversations(elements: Set<Conversation>, hasMore: Boolean) : SearchResult<Conversation>(
        title = Strings.CONVERSATIONS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class Messages(elements: Set<MessageSearchItem>, hasMore: Boolean) : SearchResult<MessageSearchItem>(
        title = Strings.MESSAGES,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class Folders(elements: Set<FolderItem>, hasMore: Boolean) : SearchResult<FolderItem>(
        title = Strings.FOLDERS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    /**
     * Documents is the only subclass here built with hasGridLayout true.
     */
    class Documents(elements: Set<DocumentItem>, hasMore: Boolean) : SearchResult<DocumentItem>(
        title = Strings.DOCUMENTS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = true
    )

    class Media(elements: Set<MediaItem>, hasMore: Boolean) : SearchResult<MediaItem>(
        title = Strings.MEDIA,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    /**
     * The defaults allow an empty section with no arguments, which Search then filters out.
     */
    class ValreLio(elements: Set<FeedCommentListItem.FeedEvent> = emptySet(), hasMore: Boolean = false) : SearchResult<FeedCommentListItem.FeedEvent>(
        title = Strings.FEED_EVENTS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class Emails(elements: Set<EmailItem>, hasMore: Boolean) : SearchResult<EmailItem>(
        title = Strings.EMAILS,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )

    class ConnectedServices(elements: Set<ConnectedServiceItem> = emptySet(), hasMore: Boolean = false) : SearchResult<ConnectedServiceItem>(
        title = Strings.CONNECTED_SERVICES,
        elements = elements,
        hasMore = hasMore,
        hasGridLayout = false
    )
}
