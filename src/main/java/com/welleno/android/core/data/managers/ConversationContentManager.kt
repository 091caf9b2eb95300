/*
 * Keeps a local copy of each conversation's documents and media in step with the server. The
 * observe methods stream rows from conversationContentDao. The dirty methods flag cached rows and
 * pagination entries. The sync methods page through server content with syncPaginatedResponse, and
 * each fetched page goes through processContentResource. That method records the pagination state,
 * converts the resource, and then deletes any rows still flagged dirty before inserting the new
 * ones, all in one transaction.
 */
package com.welleno.android.core.data.managers

import app.conversation.ConversationContent
import app.pagination.Pagination
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

interface ConversationContentManager : PaginatedSyncManager, ServiceProvider {

  fun observeDocuments(conversationId: String): Flowable<List<ConversationContent>> {
    return conversationContentDao.getDocuments(conversationId).subscribeOn(Schedulers.io())
  }

  fun observeMedia(conversationId: String): Flowable<List<ConversationContent>> {
    return conversationContentDao.getMedia(conversationId).subscribeOn(Schedulers.io())
  }

  /**
   * Passes bare key prefixes with no conversation id and flags the whole content table, whereas
   * markConversationContentDirty flags only the keys and rows of one conversation.
   */
  fun markDocumentsAndMediaDirty() {
    markPaginationDirty("conversation_documents_id_")
    markPaginationDirty("conversation_media_id_")
    conversationContentDao.markTableDirty()
  }

  fun markConversationContentDirty(conversationId: String) {
    markPaginationDirty(Pagination.conversationDocumentsKey(conversationId))
    markPaginationDirty(Pagination.conversationMediaKey(conversationId))
    conversationContentDao.markDirty(conversationId)
  }

  private fun processContentResource(
    pagination: Pagination,
    apiResource: ApiResource<ConversationContentResource>
  ): Flowable<SyncResponse> {
    // The pagination state is saved before the content is written, so the next fetch uses the
    // updated page cursor.
    updatePagination(pagination, apiResource)
    val content = ConversationContent.from(apiResource)
    // The delete and the insert run inside one runInTransaction call, so the dirty rows are
    // replaced as a single unit.
    runInTransaction { replaceConversationContents(content) }
    return Flowable.just(SyncResponse.Success)
  }

  private fun replaceConversationContents(content: List<ConversationContent>) {
    // No conversation id is passed here, so dirty rows from every conversation are deleted, not
    // just those of the page being saved.
    conversationContentDao.deleteDirtyConversationContents()
    conversationContentDao.insert(content)
  }

  /**
   * Documents and media share the same processing and differ only in the pagination key and the
   * filter string sent to the server, so each keeps its own page cursor per conversation.
   */
  fun syncDocuments(conversationId: String): Flowable<SyncResponse> {
    return syncPaginatedResponse<ConversationContentResource>(
      Pagination.conversationDocumentsKey(conversationId),
      { pagination -> fetchDocumentsPage(conversationId, pagination) },
      { pagination, resource -> processDocumentsPage(pagination, resource) }
    )
  }

  private fun fetchDocumentsPage(conversationId: String, pagination: Pagination):
      Observable<ApiResource<ConversationContentResource>> {
    // pagination.nextPage chooses the page to request, and the filter string separates documents
    // from media on the server side.
    return authenticatedService.getConversationContent(
      conversationId = conversationId,
      filter = "documents",
      page = pagination.nextPage
    )
  }

  private fun processDocumentsPage(
    pagination: Pagination,
    it: ApiResource<ConversationContentResource>
  ): Flowable<SyncResponse> {
    return processContentResource(pagination, it)
  }

  fun syncMedia(conversationId: String): Flowable<SyncResponse> {
    return syncPaginatedResponse<ConversationContentResource>(
      Pagination.conversationMediaKey(conversationId),
      { pagination -> fetchMediaPage(conversationId, pagination) },
      { pagination, resource -> processMediaPage(pagination, resource) }
    )
  }

  private fun fetchMediaPage(conversationId: String, pagination: Pagination): Observable<ApiResource<ConversationContentResource>> {
    return authenticatedService.getConversationContent(
      conversationId = conversationId,
      filter = "media",
      page = pagination.nextPage
    )
  }

  private fun processMediaPage(
    pagination: Pagination,
    it: ApiResource<ConversationContentResource>
  ): Flowable<SyncResponse> {
    return processContentResource(pagination, it)
  }

}
