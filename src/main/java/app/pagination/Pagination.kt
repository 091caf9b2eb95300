/*
 * Tracks the paging state of a list named by a string id, advancing either by page number or by
 * token, and builds the string keys that name each list. Companion factories fill one paging mode
 * and leave the other at its default. buildKey combines an id, a direction, a relevancy flag and
 * an optional parent key, and baseId splits the parent back out. Most other helpers only put a
 * fixed prefix in front of an identifier.
 */
package app.pagination

import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.groups.GroupQuery

data class Pagination(
    var id: String,
    var hasMore: Boolean = true,
    var nextPage: Int = 1,
    var pageToken: String? = null,
    var important: Boolean? = true,
    var isDirty: Boolean? = false
) {
    constructor(defaultId: String) : this(id = defaultId)

    constructor() : this(id = "")

    /**
     * String.split with a String argument matches it literally, so this cuts at the first pair of
     * backslash characters, which is the separator buildKey inserts. For "p", the separator, then
     * "c_afternull", it yields "p"; an id without the separator comes back whole.
     */
    val baseId get() = id.split("\\\\")[0]

    companion object PaginationKeys {
        /**
         * In page-number mode pageToken stays null.
         */
        fun createPaginationForPage(id: String, hasMore: Boolean, nextPage: Int): Pagination {
            return Pagination(id = id, hasMore = hasMore, nextPage = nextPage)
        }

        /**
         * In token mode nextPage keeps its default of 1.
         */
        fun createPaginationWithToken(id: String, hasMore: Boolean, pageToken: String): Pagination {
            return Pagination(id = id, hasMore = hasMore, pageToken = pageToken)
        }

        fun buildKey(
            id: String,
            afterOrBefore: Int,
            commentRelevancy: CommentRelevancy? = null,
            parentKey: String? = null
        ): String {
            // Direction codes 836 and 837 mark keys for the pages before and after
            val direction = when (afterOrBefore) {
                836 -> "${id}_before"
                837 -> "${id}_after"
                else -> id

            }
            // The relevancy flag is appended as text even when it is absent. Id "c" with code 837
            // and no relevancy gives "c_afternull"; with true it gives "c_aftertrue".
            val relevancyKey = "$direction${commentRelevancy?.isRelevantOnly.toString()}"

            // With a parent key the result is the parent, two backslashes, then relevancyKey,
            // which is exactly what baseId splits on.
            return parentKey?.let { "${it}\\\\$relevancyKey" } ?: relevancyKey
        }

        fun valreLioKey(feedQuery: FeedQuery): String {
            return "feed_events_id_${feedQuery.identifier}"
        }

        fun feedAudienceKey(feedEventId: String?): String {
            return "feed_audience_id_$feedEventId"
        }

        fun groupPageKey(groupsQuery: GroupQuery): String {
            return "group_page_id${groupsQuery.identifier}"
        }

        /**
         * No separator follows the prefix, and a null userId is written as the text null.
         */
        fun directReportsPageKey(userId: String?): String {
            return "direct_reports_page$userId"
        }

        fun storiesKey(userId: String?): String {
            return "stories_id$userId"
        }

        fun folderPageKey(folderQuery: FolderQuery): String {
            return "folder_page_id_${folderQuery.identifier}"
        }

        /**
         * All three folder keys share the folder_page_id_ prefix and differ only in which
         * identifier of the query is appended.
         */
        fun quickLinkFolderPageKey(folderQuery: FolderQuery): String {
            return "folder_page_id_${folderQuery.quickLinkIdentifier}"
        }

        fun suggestedHubFolderPageKey(folderQuery: FolderQuery): String {
            return "folder_page_id_${folderQuery.suggestedHubIdentifier}"
        }

        fun reportsKey(reportFilter: ReportFilter): String {
            return "reports_id_${reportFilter.value}"
        }

        fun feedCommentsLikesKey(messageId: String): String {
            return "feed_comments_likes_$messageId"
        }

        fun conversationUserKey(conversationId: String): String {
            return "conversation_user_id_$conversationId"
        }

        fun createPaginationForConversation(
            conversationId: String,
            afterOrBefore: Int,
            isImportant: Boolean,
            commentRelevancy: CommentRelevancy? = null,
            parentKey: String? = null,
            pageToken: String? = null
        ): Pagination {
            val paginationId = buildKey(conversationId, afterOrBefore, commentRelevancy, parentKey)
            // The arguments are positional, so they must follow the primary constructor's order.
            // nextPage starts at 1 and isDirty keeps its default.
            return Pagination(paginationId, isImportant, 1, pageToken, true)
        }

        fun conversationDocumentsKey(conversationId: String): String {
            return "conversation_documents_id_$conversationId"
        }

        fun groupConversationKey(groupId: String): String {
            return "group_conversation_id_$groupId"
        }

        fun conversationMediaKey(conversationId: String): String {
            return "conversation_media_id_$conversationId"
        }

        fun conversationGroupKey(conversationId: String): String {
            return "conversation_group_id_$conversationId"
        }

        fun conversationGroupMembersKey(conversationId: String, groupId: String): String {
            // The two ids are joined with no separator between them.
            return "conversation_group_members_id_$conversationId$groupId"
        }

        fun valreLioReactionsKey(eventId: String, reactionType: ReactionType?): String {
            // A null reactionType adds the text null to the key.
            return "feed_events_reactions_$eventId$reactionType"
        }

        fun groupMembersKey(groupId: String): String {
            return "group_members_id_$groupId"
        }
    }
}
