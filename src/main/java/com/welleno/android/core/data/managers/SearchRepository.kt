/*
 * Builds search streams over the authenticated service for users, groups, conversations, messages,
 * files, media, directory fields, feed senders and recipients, aliases, GIFs and mentions, as
 * default methods on an interface that mixes in pagination, Gson, user, organisation and context
 * providers. One-shot searches return an Observable<Search>: `searchWithObservable` or the
 * `...Existing` variants skip the request for a null or empty query, and otherwise map the
 * response with SearchMapper on the io scheduler. Paged searches return a Flowable built by
 * `syncPaginatedList`. Its `initiate` lambda builds a request from a Pagination's token or page
 * number, and its `saveData` lambda stores the next Pagination under a string id and emits that
 * page's items. Several paged searches share the id "user_search_page", so they read and overwrite
 * one stored pagination record. With `clearCache` true, the stored pagination under the id is
 * deleted on each subscription.
 */
package com.welleno.android.core.data.managers

import alias.Alias
import app.conversation.Conversation
import app.group.GroupMember
import app.pagination.Pagination
import app.result.StringRes

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.MetaResource
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.search.CompanyResource
import com.welleno.android.core.data.model.remote.search.DepartmentResource
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchResource
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.remote.search.FeedSenderSearchResource
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.remote.search.SearchResource
import com.welleno.android.core.data.model.remote.search.SearchResourceItem
import com.welleno.android.core.data.model.remote.user.model.ConversationMention
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.remote.user.model.RecipientDataResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.GifSearchQuery
import com.welleno.android.core.data.model.ui.GifSearchResult
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SortOrder
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.search.SearchMapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

/**
 * Default methods here rely on `authenticatedService`, `gson`, `currentUserId`, `context`,
 * `observeOrganisation`, `syncPaginatedList`, `savePagination` and `deletePaginationById`, which
 * come from the extended interfaces.
 */
interface SearchRepository : PaginatedSyncManager, AuthenticatedGsonRelayProvider, GsonProvider, UserSyncManager, OrganisationManager, ContextProvider {

  /**
   * The service observable is built before the query check in `searchWithObservable`; it is
   * subscribed only when the query is non-empty.
   */
  fun searchAll(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchAll(query, false, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Pages through connected-service results into an existing Search, passing true to
   * SearchMapper.from where the external searches below pass false; a null or empty query re-emits
   * `existingSearch` unchanged without a request.
   */
  fun searchConnectedServicesExisting(
    existingSearch: Search, query: String?, pageToken: String?
  ): Observable<Search> {
    if (query.isNullOrEmpty()) {
      return Observable.just(existingSearch)
    }

    return authenticatedService
      .searchConnectedServices(query, pageToken)
      .subscribeOn(Schedulers.io())
      .map { searchResource ->
        SearchMapper.from(existingSearch, searchResource, true)
      }
  }

  /**
   * Same route as `searchAll`, through `searchWithObservable`, but against the connected-services
   * endpoint with a page token.
   */
  fun searchConnectedServices(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchConnectedServices(query, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  // region Feed Events
  fun searchFeed(
    query: String?, limit: Int?, sortOrder: SortOrder
  ): Observable<Search> {
    // Unlike `searchFeedWithExisting`, an empty query yields a fresh empty Search instead of
    // keeping earlier results.
    if (query.isNullOrEmpty()) {
      return Observable.just(SearchMapper.empty())
    }

    // `combineLatest` emits only once both the organisation stream and the feed request have
    // emitted, and again each time either emits, so a later organisation value re-maps the last
    // feed result.
    return Observables
      .combineLatest(
        observeOrganisation().toObservable(),
        authenticatedService.searchValreLio(query, limit)
      ).subscribeOn(Schedulers.io())
      .map { (organisation, valreLio) ->
        SearchMapper.fromFeed(gson, valreLio, organisation, sortOrder)
      }
  }

  /**
   * The same feed request as `searchFeed`, but the result is merged into `existingSearch` by
   * `fromFeedWithExisting`, for loading further feed results onto earlier ones.
   */
  fun searchFeedWithExisting(
    existingSearch: Search, query: String?, limit: Int?, sortOrder: SortOrder
  ): Observable<Search> {
    if (query.isNullOrEmpty()) {
      return Observable.just(existingSearch)
    }

    // The result is mapped only once both sources have emitted, as in `searchFeed`.
    return Observables
      .combineLatest(
        observeOrganisation().toObservable(),
        authenticatedService.searchValreLio(query, limit)
      ).subscribeOn(Schedulers.io())
      .map { (organisation, destination) ->
        SearchMapper.fromFeedWithExisting(gson, existingSearch, destination, organisation, sortOrder)
      }
  }
  // endregion

  fun searchUsers(
    query: String?, pageToken: String?, filter: String? = null, sortOrder: SortOrder
  ): Observable<Search> {
    // Restricts to the organisation (`orgOnly = true`) and passes `filter` as the `from` argument;
    // the `Search` result is built by `searchWithObservable`.
    val observable = authenticatedService.searchUsers(
      query = query,
      orgOnly = true,
      from = filter,
      page = pageToken
    )

    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Pages through group members matching the query. Unlike `pagedSearch`, it maps users to
   * GroupMember with the group id and can drop the current user from each page. It stores its
   * token under the shared "user_search_page" id.
   */
  fun searchGroupUsers(
    groupId: String,
    query: String?,
    clearCache: Boolean,
    reloadFromScratch: Boolean = true
  ): Flowable<List<GroupMember>> {

    // Captured by the `saveData` lambda, so it is read once per call of this method and reused for
    // every page that call loads.
    var userId: String? = null
    // Same id as `pagedSearch` and `searchUserGroups`, so switching between these searches without
    // `clearCache` continues from whatever token the other left.
    val loaderId = "user_search_page"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { pagination ->
        authenticatedService.searchUsers(
          query = query,
          action = "searchGroupMembers",
          groupId = groupId,
          orgOnly = false,
          page = pagination.pageToken
        )
      },
      saveData = { pagination, apiResource ->
        if (userId == null) {
          // Filled lazily on the first saved page, so `currentUserId` is read then, not when the
          // Flowable is built.
          userId = currentUserId
        }

        val queryResource = apiResource.data.userContainer

        savePagination(
          Pagination.createPaginationWithToken(
            id = loaderId,
            hasMore = queryResource?.hasMore ?: false,
            pageToken = apiResource.pageToken
          )
        )

        Flowable.just(
          queryResource?.users?.let {
            // A response without a user container or user list yields an empty page instead of an
            // error.
            GroupMember.fromUserDataList(it, groupId)
          } ?: arrayListOf()
        ).map {
          // Only when `reloadFromScratch` is true is the current user removed from the page.
          filterOutId(
            it,
            reloadFromScratch,
            userId
          )
        }
      }
    ).doOnSubscribe {
      // Dropping the stored token makes the next request start without the page token a previous
      // search left behind.
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Organisation-wide people search that sends "organisation" as the `from` filter and leaves
   * `orgOnly` and `action` at the service defaults.
   */
  fun searchOrganisations(query: String?, clearCache: Boolean): Flowable<List<DirectoryItem.ContactItem>> {
    val buildNode: (Pagination) -> Observable<SearchResource> =
      { pagination ->
        authenticatedService.searchUsers(
          query = query,
          from = "organisation",
          page = pagination.pageToken
        )
      }

    // Shares the "user_search_page" pagination record through `pagedSearch`.
    return pagedSearch(buildNode, clearCache)
  }

  /** People whose name holds the query, to add to the conversation [conversationId]. */
  fun searchMembers(query: String?, conversationId: String?, clearCache: Boolean): Flowable<List<DirectoryItem.ContactItem>> =
    pagedSearch({ pagination ->
      authenticatedService.searchUsers(query = query, conversationId = conversationId, page = pagination.pageToken)
    }, clearCache)

  /** People to add to the group [groupId], found by name, a page at a time. */
  fun fetchPickerUsers(query: String?, groupId: String?, clearCache: Boolean): Flowable<List<DirectoryItem.ContactItem>> =
    pagedSearch({ pagination ->
      authenticatedService.searchUsers(query = query, groupId = groupId, page = pagination.pageToken)
    }, clearCache)

  /** As [searchMembers], among the people that [filter] names. */
  fun searchMembersByFilter(
    query: String?, conversationId: String?, filter: String?, clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> =
    pagedSearch({ pagination ->
      authenticatedService.searchUsers(query = query, conversationId = conversationId, from = filter, page = pagination.pageToken)
    }, clearCache)

  /**
   * Conversation search whose optional `filter` goes to the service between the false flag and the
   * page token.
   */
  fun searchConversations(
    query: String?, pageToken: String?, filter: String? = null, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchConversations(query, false, filter, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Candidates for adding to a channel: sends action "addUserToChannel" with both the group and
   * conversation ids, and `orgOnly = false`.
   */
  fun addUserToChannelPages(
    query: String?,
    conversationId: String?,
    groupId: String?,
    clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> {
    val buildNode: (Pagination) -> Observable<SearchResource> =
      { pagination ->
        authenticatedService.searchUsers(
          query = query,
          action = "addUserToChannel",
          groupId = groupId,
          conversationId = conversationId,
          orgOnly = false,
          page = pagination.pageToken
        )
      }

    return pagedSearch(buildNode, clearCache)
  }

  /**
   * As `addUserToChannelPages`, but with action "addUserToGroup" and only the group id.
   */
  fun addUserToGroupPages(
    query: String?,
    groupId: String?,
    clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> {
    val buildNode: (Pagination) -> Observable<SearchResource> =
      { pagination ->
        authenticatedService.searchUsers(
          query = query,
          action = "addUserToGroup",
          groupId = groupId,
          orgOnly = false,
          page = pagination.pageToken
        )
      }

    return pagedSearch(buildNode, clearCache)
  }

  /**
   * As `addUserToChannelPages`, but with action "addUserToChat" and only the conversation id.
   */
  fun addUserToChatPages(
    query: String?,
    conversationId: String?,
    clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> {
    val buildNode: (Pagination) -> Observable<SearchResource> =
      { pagination ->
        authenticatedService.searchUsers(
          query = query,
          action = "addUserToChat",
          conversationId = conversationId,
          orgOnly = false,
          page = pagination.pageToken
        )
      }

    return pagedSearch(buildNode, clearCache)
  }

  /**
   * People to start a chat with: action "createChat", no group or conversation id, `orgOnly =
   * false`.
   */
  fun searchChats(
    query: String?,
    clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> {
    val buildNode: (Pagination) -> Observable<SearchResource> =
      { pagination ->
        authenticatedService.searchUsers(
          query = query,
          action = "createChat",
          orgOnly = false,
          page = pagination.pageToken
        )
      }

    return pagedSearch(buildNode, clearCache)
  }

  /**
   * Shared pager for the people searches: `nodeBuilder` builds the request from the stored token,
   * and each response saves the next token and emits the page's users as contact items.
   */
  private fun pagedSearch(
    nodeBuilder: (Pagination) -> Observable<SearchResource>,
    clearCache: Boolean
  ): Flowable<List<DirectoryItem.ContactItem>> {
    // Every caller of this helper uses this single id, so only one people search's position is
    // stored at a time.
    val loaderId = "user_search_page"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { nodeBuilder(it) },
      saveData = { pagination, apiResource ->
        val queryResource = apiResource.data.userContainer

        savePagination(
          Pagination.createPaginationWithToken(
            id = loaderId,
            hasMore = queryResource?.hasMore ?: false,
            pageToken = apiResource.pageToken
          )
        )

        Flowable.just(queryResource?.users?.let { DirectoryItem.ContactItem.from(it) } ?: arrayListOf())
      }
    ).doOnSubscribe {
      // Clearing here lets a new query start from the first page instead of a previous query's
      // token.
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Message search, routed like `searchAll`; the response is mapped only for a non-empty query.
   */
  fun searchMessages(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchMessages(query, false, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Folder search, same route as `searchMessages`.
   */
  fun searchFolders(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchFolders(query, false, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Document search, same route as `searchMessages`.
   */
  fun searchDocuments(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchDocuments(query, false, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * External documents are merged into `existingSearch` with SearchMapper's flag false; an empty
   * query keeps the existing results.
   */
  fun searchExternalDocuments(
    existingSearch: Search, query: String?, pageToken: String?
  ): Observable<Search> {
    if (query.isNullOrEmpty()) return Observable.just(existingSearch)

    return authenticatedService
      .searchExternalDocuments(query, pageToken)
      .subscribeOn(Schedulers.io())
      .map { searchResource ->
        SearchMapper.from(existingSearch, searchResource, false)
      }
  }

  /**
   * Same merge as `searchExternalDocuments`, against the general external endpoint.
   */
  fun searchExternal(
    existingSearch: Search, query: String?, pageToken: String?
  ): Observable<Search> {
    if (query.isNullOrEmpty()) return Observable.just(existingSearch)

    return authenticatedService
      .searchExternal(query, pageToken)
      .subscribeOn(Schedulers.io())
      .map { searchResource ->
        SearchMapper.from(existingSearch, searchResource, false)
      }
  }

  /**
   * Same merge as `searchExternalDocuments`, against the external email endpoint.
   */
  fun searchExternalEmails(
    existingSearch: Search, query: String?, pageToken: String?
  ): Observable<Search> {
    if (query.isNullOrEmpty()) return Observable.just(existingSearch)

    return authenticatedService
      .searchExternalEmails(query, pageToken)
      .subscribeOn(Schedulers.io())
      .map { searchResource ->
        SearchMapper.from(existingSearch, searchResource, false)
      }
  }

  /**
   * Media search through `searchWithObservable`, so an empty query returns an empty Search with no
   * request.
   */
  fun searchMedia(
    query: String?, pageToken: String?, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchMedia(query, false, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Pages departments by page number instead of token. A null or blank query lists all
   * departments; any other query searches them. The position is stored under "DEPARTMENTS_ID".
   */
  fun searchDepartments(
    query: String?, organisationId: String, clearCache: Boolean
  ): Flowable<List<DepartmentResource>> {
    val paginationId = "DEPARTMENTS_ID"

    return syncPaginatedList(
      paginationId = paginationId,
      initiate = { pagination ->
        if (query != null && !query.isBlank()) {
          // A whitespace-only query such as "  " counts as blank and takes the listing branch
          // below.
          authenticatedService.searchDepartments(organisationId, query, pagination.nextPage)
        } else {
          authenticatedService.getDepartments(organisationId, pagination.nextPage)
        }
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = paginationId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just(apiResource.data)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(paginationId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Unlike departments, companies and locations, the query is always sent to the search endpoint,
   * null or blank included.
   */
  fun searchJobTitles(
    query: String?, organisationId: String, clearCache: Boolean
  ): Flowable<List<JobTitleResource>> {
    val paginationId = "JOBS_ID"

    return syncPaginatedList(
      paginationId = paginationId,
      initiate = { pagination ->
        authenticatedService.searchJobTitles(organisationId, query, pagination.nextPage)
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = paginationId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just(apiResource.data)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(paginationId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Same page-number scheme as `searchDepartments`, for companies, with blank queries falling back
   * to the full list; stored under "COMPANIES_ID".
   */
  fun searchCompanies(
    query: String?, organisationId: String, clearCache: Boolean
  ): Flowable<List<CompanyResource>> {
    val paginationId = "COMPANIES_ID"

    return syncPaginatedList(
      paginationId = paginationId,
      initiate = { pagination ->
        if (query != null && !query.isBlank()) {
          authenticatedService.searchCompanies(organisationId, query, pagination.nextPage)
        } else {
          authenticatedService.getCompanies(organisationId, pagination.nextPage)
        }
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = paginationId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just(apiResource.data)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(paginationId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Same page-number scheme as `searchDepartments`, for locations; stored under "LOCATIONS_ID".
   */
  fun searchLocations(
    query: String?, organisationId: String, clearCache: Boolean
  ): Flowable<List<LocationResource>> {
    val paginationId = "LOCATIONS_ID"

    return syncPaginatedList(
      paginationId = paginationId,
      initiate = { pagination ->
        if (query != null && !query.isBlank()) {
          authenticatedService.searchLocations(organisationId, query, pagination.nextPage)
        } else {
          authenticatedService.getLocations(organisationId, pagination.nextPage)
        }
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = paginationId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just(apiResource.data)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(paginationId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * `pageId` comes first and has a default, so callers pass the later arguments by name; a
   * distinct `pageId` keeps a separate page position from other alias searches.
   */
  fun searchAliases(
    pageId: String = "aliases_search_id", query: String?, clearCache: Boolean
  ): Flowable<List<Alias>> {
    // The same id is used for reading, saving and clearing, so `clearCache` resets only this
    // caller's alias position.
    val paginationId = pageId

    return syncPaginatedList(
      paginationId = paginationId,
      initiate = { pagination ->
        authenticatedService.searchAliases(query, pagination.nextPage)
      },
      saveData = { pagination, apiResource ->
        // The next page is stored under the caller's page id
        savePagination(
          Pagination.createPaginationForPage(
            id = pageId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just(Alias.fromResources(apiResource.data))
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(paginationId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Passes true as the second service argument, where the other `Search` queries pass false, and
   * sends no filter.
   */
  fun searchGroups(
    query: String?, pageToken: String?, filter: String? = null, sortOrder: SortOrder
  ): Observable<Search> {
    val observable = authenticatedService.searchGroups(query, true, pageToken)
    return searchWithObservable(query, sortOrder, observable)
  }

  /**
   * Fetches one GIF page per call; paging is driven by the caller through `query.page`, not by
   * stored pagination.
   */
  fun searchGifs(
    query: GifSearchQuery
  ): Observable<GifSearchResult> {
    return authenticatedService
      .searchGifs(query = query.query, next = query.page)
      .subscribeOn(Schedulers.io())
      .map { apiResource ->
        GifSearchResult(
          GifItem.from(apiResource.data),
          query.query,
          if (apiResource.data.results.isNullOrEmpty()) null else apiResource.data.next
        )
      }
  }

  /**
   * Page-number pagination of feed senders under "feed_senders_search_id", emitting the `result`
   * list of each page.
   */
  fun searchFeedSenders(
    query: String?,
    clearCache: Boolean
  ): Flowable<List<FeedSenderResource>> {
    val loaderId = "feed_senders_search_id"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { pagination ->
        authenticatedService.pickerFeedSenders(query, pagination.nextPage)
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = loaderId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just((apiResource.data as FeedSenderSearchResource).result)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())

  }

  /**
   * Page-number pagination of feed recipients under "feed_recipients_search_id"; `filterKey` is
   * sent with every page request.
   */
  fun searchFeedRecipients(
    query: String?,
    clearCache: Boolean,
    filterKey: String?
  ): Flowable<List<FeedRecipientSearchItem>> {
    val loaderId = "feed_recipients_search_id"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { pagination ->
        authenticatedService.pickerFeedRecipients(query, pagination.nextPage, filterKey)
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationForPage(
            id = loaderId,
            hasMore = apiResource.meta.hasMore,
            nextPage = apiResource.meta.page + 1
          )
        )

        Flowable.just((apiResource.data as FeedRecipientSearchResource).result!!)
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Token-paged conversation search for picking message recipients. Each response is rewrapped so
   * its token sits in `meta`, where `saveData` reads it.
   */
  fun searchMessageRecipients(
    query: String?,
    clearCache: Boolean,
    filter: String?
  ): Flowable<List<Conversation>> {
    val loaderId = "message_recipients_search_id"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { pagination ->
        authenticatedService.searchConversations(
          query,
          false,
          filter,
          pagination.pageToken
        ).map {
          // Moving `pageToken` into a MetaResource lets `saveData` read the token the same way for
          // every response.
          ApiResource(
            code = it.code,
            data = it.data,
            meta = MetaResource(
              pageToken = it.pageToken
            )
          )
        }
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationWithToken(
            id = loaderId,
            hasMore = (apiResource.data as SearchResourceItem).conversationContainer?.hasMore == true,
            pageToken = apiResource.meta.pageToken ?: ""
          )
        )

        val dataResource = (apiResource.data as SearchResourceItem).conversationContainer
        val conversations = dataResource?.conversations?.let { Conversation.fromResources(it) }

        Flowable.just(conversations ?: emptyList())
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Suggests mentions for a conversation by combining the conversation-wide keyword mentions with
   * server recipients, sorted by primary text.
   */
  fun getMentionSuggestions(
    conversationId: String,
    query: CharSequence?,
    includeGuests: Boolean
  ): Observable<List<Mention>> {
    // Without guests the stream completes without emitting any suggestion.
    if (!includeGuests) return Observable.empty()

    // `switchMap` drops an in-flight server request when a newer keyword list arrives; the keyword
    // list is the list the server results are appended to.
    return conversationMentions(conversationId, query.toString())
      .switchMap { items ->
        authenticatedService
          .getMentions(conversationId, mentionQuery(query.toString()))
          .concatMap { mentionResource ->
            val recipientItems = (mentionResource.data as RecipientDataResource).recipients

            if (recipientItems != null) {
              // Server recipients are appended after the keyword mentions in the same mutable list
              // before sorting.
              items.addAll(recipientItems)
            }

            // Sorts in place by `compareTo` on the primary text, so keyword mentions and
            // recipients are interleaved alphabetically.
            items.sortWith(Comparator { mention, other ->
              mention.suggestiblePrimaryText.compareTo(other.suggestiblePrimaryText)
            })

            // `toList()` emits a copy, so the emitted list is separate from the working list.
            Observable.just(items.toList())
          }
          .onErrorReturn { items }
      }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Suggests group-member mentions by adding matching users to the caller's `existingArtifacts`,
   * removing duplicate ids and sorting by primary text. On error it emits `existingArtifacts` as
   * it stands.
   */
  fun searchGroupMentions(
    groupIds: String,
    existingArtifacts: MutableList<RecipientItem>,
    query: CharSequence?,
    includeGuests: Boolean
  ): Observable<List<Mention>> {
    // Without guests the stream completes without emitting, as in `getMentionSuggestions`.
    if (!includeGuests) return Observable.empty()

    // The query is sent with every "@" removed, and a group member search is requested for
    // `groupIds`.
    return authenticatedService.searchUsers(
      query = stripMentionPrefix(query.toString()),
      action = "searchGroupMembers",
      groupIds = groupIds
    )
      .concatMap { mentionResource ->
        val userItems = mentionResource.data.userContainer?.users

        // A response without users adds nothing, and the existing artifacts are still emitted.
        val filteredUsers = if (userItems != null) {
          userItems.map { RecipientItem.from(it) }
        } else {
          null
        }

        if (filteredUsers != null) {
          // Adds to the caller's list itself, so the caller keeps these entries after the call.
          existingArtifacts.addAll(filteredUsers)
        }

        // `distinctBy` keeps the first entry per id, so existing entries win: [A(id1)] plus server
        // [A'(id1), B(id2)] gives [A, B].
        val uniqueArtifacts = existingArtifacts.asSequence().distinctBy { it.id }.toMutableList()
        // Orders by primary text, for example "Ann" before "Bob".
        uniqueArtifacts.sortWith(Comparator { recipient1, recipient2 ->
          val primaryText1 = recipient1.suggestiblePrimaryText
          val primaryText2 = recipient2.suggestiblePrimaryText

          if (primaryText1 != null) {
            // A null second text compares as "", so a non-null text sorts after it.
            primaryText1.compareTo((primaryText2 ?: ""))
          } else {
            // An entry with null primary text compares equal to any other entry, so it keeps its
            // relative order.
            0
          }
        })

        Observable.just(uniqueArtifacts as List<Mention>)
      }
      .onErrorReturn { existingArtifacts }
      .subscribeOn(Schedulers.io())
  }

  fun searchUserGroups(
    query: String?,
    clearCache: Boolean
  ): Flowable<List<GroupDataResource>> {
    val loaderId = "user_search_page"

    return syncPaginatedList(
      paginationId = loaderId,
      initiate = { pagination ->
        authenticatedService.searchGroups(
          query = query,
          page = pagination.pageToken
        ).map {
          ApiResource(
            code = it.code,
            data = it.data,
            meta = MetaResource(
              pageToken = it.pageToken
            )
          )
        }
      },
      saveData = { pagination, apiResource ->
        savePagination(
          Pagination.createPaginationWithToken(
            id = loaderId,
            hasMore = (apiResource.data as SearchResourceItem).groupContainer?.hasMore == true,
            pageToken = apiResource.meta.pageToken ?: ""
          )
        )

        val dataResource = (apiResource.data as SearchResourceItem).groupContainer
        val groups = if (dataResource != null) {
          // If the group container or its groups are null, an empty list is emitted below.
          dataResource.groups
        } else {
          null
        }

        Flowable.just(groups ?: emptyList())
      }
    ).doOnSubscribe {
      if (clearCache) {
        deletePaginationById(loaderId)
      }
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Single pronoun list request, without pagination, turned into a Flowable that buffers on
   * backpressure.
   */
  fun fetchPronouns(): Flowable<ApiResource<List<PronounResource>>> {
    return authenticatedService.getPronouns()
      .toFlowable(BackpressureStrategy.BUFFER)
      .subscribeOn(Schedulers.io())
  }

  /**
   * Removes entries whose id equals `idToRemove`, but only when `reloadFromScratch` is true;
   * otherwise the input is copied unchanged.
   */
  private fun filterOutId(
    inputList: List<GroupMember>,
    reloadFromScratch: Boolean,
    idToRemove: String?
  ): List<GroupMember> {

    val filteredResults = ArrayList<GroupMember>()

    for (it in inputList) {
      // With ids [u1, u2], `idToRemove` u1 and `reloadFromScratch` true, the result is [u2]; with
      // false it is [u1, u2].
      if (reloadFromScratch && it.id == idToRemove) {
        continue
      }

      filteredResults.add(it)
    }

    return filteredResults
  }

  // Removes the mention marker; a missing query becomes a single space
  private fun stripMentionPrefix(query: String?): String {
    if (query != null) {
      // Removes every "@", not only a leading one: "@ann@x" becomes "annx".
      return query.replace("@", "")
    }
    return " "
  }

  /**
   * Builds the server mention query: an empty string or null becomes " ", anything else has its
   * "@" removed. "@" alone becomes "" because the empty check runs before stripping.
   */
  private fun mentionQuery(query: String?): String {
    if (query != null && query.isEmpty()) {
      return " "
    }
    return stripMentionPrefix(query)
  }

  // Offers the conversation-wide mention keywords that start with the typed query
  private fun conversationMentions(
    conversationId: String,
    query: String
  ): Observable<MutableList<Mention>> {
    // `defer` reads the keyword strings and builds a new list on each subscription;
    // `getMentionSuggestions` later appends to that list.
    return Observable.defer<MutableList<Mention>> {
      val items = arrayListOf<Mention>()
      val firstKeyword = context.getString(StringRes.conversationMentionFirst)
      val secondKeyword = context.getString(StringRes.conversationMentionSecond)

      // Case-insensitive prefix match, adding at most one keyword with the first one preferred; an
      // empty query matches the first keyword, so only that one is offered.
      if (firstKeyword.startsWith(query, true)) {
        items.add(ConversationMention(conversationId, firstKeyword, "@"))
      } else if (secondKeyword.startsWith(query, true)) {
        items.add(ConversationMention(conversationId, secondKeyword, "@"))
      }

      Observable.just(items)
    }
  }

  /**
   * Common route for one-shot `Search` queries: a null or empty query emits `SearchMapper.empty()`
   * without subscribing to `observable`, and otherwise the response is mapped with `sortOrder` on
   * the io scheduler.
   */
  private fun searchWithObservable(
    query: String?,
    sortOrder: SortOrder,
    observable: Observable<SearchResource>
  ): Observable<Search> {
    if (query.isNullOrEmpty()) {
      return Observable.just(SearchMapper.empty())
    }

    return observable
      .subscribeOn(Schedulers.io())
      .map { searchResource ->
        SearchMapper.from(searchResource, sortOrder)
      }
  }
}
