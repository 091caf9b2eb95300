/*
 * Turns remote search payloads into the immutable Search UI state and merges later pages into it.
 * The two-argument from builds a fresh Search from a first page, and empty() is that build run on
 * a default resource. The three-argument from appends a further page: it routes the response's
 * page token to one of two token fields and merges documents, emails and connected services
 * through the private *Plus helpers. fromFeed and fromFeedWithExisting map feed results into the
 * valreLio section and record the next page number.
 */
package com.welleno.android.core.data.model.ui.search

import app.conversation.Conversation
import app.registration.model.Organisation
import com.google.gson.Gson
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.search.ConnectedServicesResourceContainer
import com.welleno.android.core.data.model.remote.search.DocumentSearchContainer
import com.welleno.android.core.data.model.remote.search.EmailSearchContainer
import com.welleno.android.core.data.model.remote.search.FeedSearchResource
import com.welleno.android.core.data.model.remote.search.SearchResource
import com.welleno.android.core.data.model.ui.ConnectedServiceItem
import com.welleno.android.core.data.model.ui.DocumentItem
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SearchResult
import com.welleno.android.core.data.model.ui.SortOrder
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.groups.GroupItem

object SearchMapper {

    /**
     * Appends the items flattened from el by getConnectedServices to the items already held.
     */
    private fun connectedPlus(
        searchResult: SearchResult.ConnectedServices,
        el: List<ConnectedServicesResourceContainer>?
    ): SearchResult.ConnectedServices {
        // Existing items are kept and new ones added, as for documents and emails, so another
        // source's page leaves them. True if any section of any service reports more results, or
        // did before. Null container lists, sections or flags count as false.
        val hasMore = searchResult.hasMore || el?.any { container -> container.sections?.any { section -> section.hasMore == true } ?: false } ?: false

        return SearchResult.ConnectedServices(
            searchResult.elements + getConnectedServices(el),
            hasMore
        )
    }

    private fun documentPlus(
        searchResult: SearchResult.Documents,
        container: DocumentSearchContainer?
    ): SearchResult.Documents {
        // toMutableSet yields an insertion-ordered set, so earlier results keep their order and an
        // item equal to one already held is not added twice.
        val set = searchResult.elements.toMutableSet()
        val el = container?.documents?.map { DocumentItem.from(it) }
        set.addAll(el ?: emptyList())
        // hasMore stays true once any page reported it; otherwise the new container decides, with
        // a null container or flag giving false. Example: existing false and container null gives
        // false, while existing true and container false gives true.
        val hasMore = if (!searchResult.hasMore) container?.hasMore ?: false else true
        return SearchResult.Documents(
            set,
            hasMore
        )
    }

    private fun emailPlus(
        searchResult: SearchResult.Emails,
        container: EmailSearchContainer?
    ): SearchResult.Emails {
        // Same merge as for documents: existing emails keep their order, equal items are dropped,
        // and hasMore stays true once set.
        val set = searchResult.elements.toMutableSet()
        val el = container?.emails?.map { EmailItem.from(it) }
        set.addAll(el ?: emptyList())
        val hasMore = if (!searchResult.hasMore) container?.hasMore ?: false else true
        return SearchResult.Emails(
            set,
            hasMore
        )
    }

    @JvmStatic
    fun empty(): Search {
        // Builds from a default-constructed resource, so the result holds whatever that resource's
        // defaults map to, with the Default sort order.
        return from(SearchResource(), SortOrder.Default)
    }

    /**
     * Flattens container, then section, then card into one item per card, tagged with its service
     * and section identifiers. A null list at any level is skipped, and equal items collapse into
     * one.
     */
    private fun getConnectedServices(el: List<ConnectedServicesResourceContainer>?): Set<ConnectedServiceItem> {
        val set = mutableSetOf<ConnectedServiceItem>()

        el?.forEach { container ->
            container.sections?.forEach { section ->
                section.results?.forEach { card ->
                    set.add(
                        ConnectedServiceItem(
                            service_name = container.serviceName,
                            service_id = container.serviceId,
                            section_name = section.sectionName,
                            section_key = section.sectionKey,
                            card = card
                        )
                    )
                }
            }
        }

        return set.toSet()
    }

    /**
     * Starts from a blank Search built with SortOrder.Feed, but fromFeedWithExisting overwrites
     * sortOrder with the caller's value.
     */
    fun fromFeed(
        gson: Gson,
        feedSearchResource: ApiResource<FeedSearchResource>,
        organisation: Organisation,
        sortOrder: SortOrder
    ): Search {
        return fromFeedWithExisting(
            gson,
            from(SearchResource(), SortOrder.Feed),
            feedSearchResource,
            organisation,
            sortOrder
        )
    }

    fun fromFeedWithExisting(
        gson: Gson,
        existing: Search,
        feedSearchResource: ApiResource<FeedSearchResource>,
        organisation: Organisation,
        sortOrder: SortOrder
    ): Search {
        // onEach returns the same events after augmenting each card and attaching the
        // organisation's permissions, so every event carries them before it is wrapped.
        val events = FeedEventModel.from(feedSearchResource.data.results, gson)
            .onEach { event ->
                event.augmentCard()
                event.organisationPermissions = organisation.permissions
            }

        // copy replaces valreLio with only this response's events and its hasMore flag, so earlier
        // valreLio items in existing are not kept. All other categories stay as they were.
        return existing.copy(
            query = feedSearchResource.data.query,
            page = feedSearchResource.meta.page + 1,
            sortOrder = sortOrder,
            valreLio = SearchResult.ValreLio(
                events.map { ev -> ev.let(FeedCommentListItem::FeedEvent) }.toSet(),
                feedSearchResource.meta.hasMore
            )
        )
    }

    @JvmStatic
    fun from(
        searchResource: SearchResource,
        sortOrder: SortOrder
    ): Search {
        // Each category takes its container's items and hasMore flag, falling back to an empty set
        // and false when the container or list is null. valreLio and connectedServices start
        // empty, and page and both secondary page tokens start null.
        return Search(
            query = searchResource.data.query,
            sortOrder = sortOrder,
            pageToken = searchResource.pageToken,
            externalPageToken = null,
            connectedPageToken = null,
            page = null,
            users = SearchResult.Users(
                elements = searchResource.data.userContainer?.users?.let(DirectoryItem.ContactItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.userContainer?.hasMore ?: false
            ),
            groups = SearchResult.Groups(
                elements = searchResource.data.groupContainer?.groups?.let(GroupItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.groupContainer?.hasMore ?: false
            ),
            messages = SearchResult.Messages(
                elements = searchResource.data.messageContainer?.messages?.map(MessageSearchItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.messageContainer?.hasMore ?: false
            ),
            conversations = SearchResult.Conversations(
                elements = searchResource.data.conversationContainer?.conversations?.let { Conversation.fromResources(it) }?.toSet()
                    ?: emptySet(),
                hasMore = searchResource.data.conversationContainer?.hasMore ?: false
            ),
            valreLio = SearchResult.ValreLio(),
            documents = SearchResult.Documents(
                elements = searchResource.data.documentContainer?.documents?.map(DocumentItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.documentContainer?.hasMore ?: false
            ),
            folders = SearchResult.Folders(
                elements = searchResource.data.folderContainer?.folders?.map { folderResource ->
                    Folder.from(
                        folderResource,
                        false
                    ).let(FolderItem::from)
                }?.toSet() ?: emptySet(),
                hasMore = searchResource.data.folderContainer?.hasMore ?: false
            ),
            media = SearchResult.Media(
                elements = searchResource.data.mediaContainer?.media?.map(MediaItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.mediaContainer?.hasMore ?: false
            ),
            emails = SearchResult.Emails(
                elements = searchResource.data.emailContainer?.emails?.map(EmailItem::from)?.toSet() ?: emptySet(),
                hasMore = searchResource.data.emailContainer?.hasMore ?: false
            ),
            connectedServices = SearchResult.ConnectedServices()
        )
    }

    /**
     * isConnectedServicePagination chooses which token slot receives the response's pageToken.
     * Users, groups, messages, conversations, folders, media and valreLio are carried over
     * unchanged.
     */
    @JvmStatic
    fun from(search: Search, searchResource: SearchResource, isConnectedServicePagination: Boolean): Search {
        // pageToken keeps the value from the first page, so later pages never change it.
        return search.copy(
            pageToken = search.pageToken,
            externalPageToken = if (isConnectedServicePagination) {
                search.externalPageToken
            } else {
                searchResource.pageToken
            },
            connectedPageToken = if (isConnectedServicePagination) {
                searchResource.pageToken
            } else {
                search.connectedPageToken
            },
            query = searchResource.data.query,
            documents = documentPlus(search.documents, searchResource.data.externalDocuments),
            emails = emailPlus(search.emails, searchResource.data.emailContainer),
            connectedServices = connectedPlus(search.connectedServices, searchResource.data.connectedServices)
        )
    }
}
