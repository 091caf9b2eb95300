/*
 * Keeps the local message, conversation and highlight tables in step with the server and exposes
 * them as Rx streams. Read paths (before, after, around a date, around a message) go through
 * doProcess into storeFetchedMessages, or through buildNestedPageSync. Each writes top-level
 * messages, their child replies and pagination records together, then refreshes the conversation's
 * latest message and syncs unknown links. Write paths (post, gif, edit, like, delete) call the
 * authenticated service first and only on success confirm the message locally and update its
 * conversation. Dirty marks set by markConversationDirty decide which stored rows a later reset
 * fetch removes and whether a fetch is needed at all. Most chains are deferred and subscribed on
 * the IO scheduler, so their database checks run at subscription time, not when the method is
 * called.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.LikeUpdateResource
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import analytics.events.LikeCommentEvent
import analytics.events.SendCommentEvent
import analytics.events.SendMessageEvent
import analytics.events.UnlikeCommentEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.pagination.Pagination
import app.conversation.LatestMessage
import app.social.SocialActionType
import com.welleno.android.core.data.model.ui.inbox.MessageType
import app.util.retryObservable

// Page types: 836 is the page before, 837 the page after, 838 the page around a point in time.
interface MessageRepository : PaginatedSyncManager, DatabaseHolder, ConversationRepository,
    ConversationContentManager, SessionProvider, UnknownLinksManager, ActivityTracker,
    AccountStateAccessors, SilentRunner {

    /**
     * Shows message as the latest one of its conversation. updatePosition also moves the
     * conversation to the message's time, and active marks it unread, for messages that arrive
     * from elsewhere. Nothing is written when the conversation is not stored.
     */
    fun applyMessageToConversation(message: Message, active: Boolean, updatePosition: Boolean) {
        val conversation = conversationDao.getConversationBlocking(message.conversationId) ?: return
        conversation.latestMessage = LatestMessage.fromMessage(message)
        if (updatePosition) {
            // Only the callers that pass updatePosition move the conversation in the list;
            // persistConfirmedMessage passes false, so confirming a deletion updates the preview
            // without reordering the conversation.
            conversation.positionDate = message.createdAt
        }
        if (active) {
            conversation.unread = true
        }
        conversationDao.updateConversation(conversation)
    }

    /**
     * Records that the conversation changed now. Nothing is written when it is not stored.
     */
    fun markConversationUpdated(conversationId: String) {
        val conversation = conversationDao.getConversationBlocking(conversationId) ?: return
        // Stamped in the device's default time zone, whereas insertLocalMessage stamps new
        // messages in UTC.
        conversation.updatedAt = DateTime.now()
        conversationDao.updateConversation(conversation)
    }

    /**
     * Called from postNewMessage and sendGifMessage only after the server call succeeds, so a
     * failed send records no analytics event.
     */
    fun trackMessageSent(isComment: Boolean, conversationId: String) {
        if (isComment) {
            trackEvent(SendCommentEvent(conversationId))
        } else {
            trackEvent(SendMessageEvent(conversationId))
        }
    }

    /**
     * Because of defer, the dirty marking and local checks in fetchMessagesBeforeTime run only
     * when the result is subscribed, on the IO scheduler; a caller that never subscribes changes
     * nothing.
     */
    fun syncMessagesBefore(
        conversationId: String,
        beforeDate: DateTime?,
        beforeId: String?,
        wasReset: Boolean,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        limit: Int = 35
    ): Observable<List<UnknownLinks>> {
        return Observable.defer {
            fetchMessagesBeforeTime(
                wasReset, conversationId, relevancy, beforeId, beforeDate, limit
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Used by the before, after and around paths, so the value sent to the server and the value
     * compared in the DAO queries come from the same converter.
     */
    fun formatTimestamp(date: DateTime?): String? =
        DateTimeConverter.dateToTimestamp(date)

    fun deleteMessageLocally(messageId: String) {
        // Lowers the feed's comment count for this message, then removes the local row; neither
        // step contacts the server.
        feedEventDao.decrementCommentCountForMessage(messageId)
        messageDao.deleteLocalMessage(messageId)
    }

    fun insertLocalMessage(
        conversationId: String,
        message: NewMessage,
        error: Boolean = false
    ) {
        // The placeholder keeps the NewMessage id; persistAndConfirmMessage later updates the row
        // whose id the server returns, so confirmation lands on this row only when those ids
        // match.
        Message().apply {
            id = message.id
            text = message.message
            parentMessageId = message.parentMessageId
            aliasId = message.aliasId
            createdAt = DateTime.now(DateTimeZone.UTC)
            updatedAt = DateTime.now(DateTimeZone.UTC)
            userId = currentUserId
            // Unconfirmed until a server response passes through persistAndConfirmMessage, which
            // sets isConfirmed to true and clears isError.
            isConfirmed = false
            this.conversationId = conversationId
            // The enum entry's name is lowercased before lookup, so an entry named TEXT is looked
            // up as "text".
            messageType = MessageType.from(message.type.name.lowercase())
            // Marked as polled, so observeMessages with includePolling false hides it, and
            // hasNewMessagesAfter and hasMessagesBefore do not count it as proof that the stored
            // range is complete.
            fromPolling = true
            this.isError = error
            // The extra data is serialized to JSON with Gson and stored as a string inside
            // AdditionalData.
            additionalData = AdditionalData(getGson().toJson(message.additionalData))
        }.let { localMessage ->
            // Insert the new message into the db
            this.messageDao.insert(localMessage)

            // Mark the parent as having replies
            message.parentMessageId?.let {
                // Only replies reach this call; a top-level message (null parentMessageId) flags
                // nothing.
                this.messageDao.setHasChildren(it)
            }

            localMessage
        }.let {
            // A sent message moves its conversation to the message's time but never marks it
            // unread, since active is false.
            applyMessageToConversation(it, active = false, updatePosition = true)
        }
    }

    fun syncAllUnknownLinks(): Observable<List<UnknownLinks>> {
        // Observable.just takes an already computed value, so the blocking query runs on the
        // caller's thread when this method is called; subscribeOn only moves the syncUnknownLinks
        // step onto IO.
        return Observable.just(this.highlightDao.unknownLinksBlocking())
            .subscribeOn(Schedulers.io())
            .flatMap { links ->
                this.syncUnknownLinks(links)
            }
    }

    fun likeMessage(
        messageId: String,
        liked: Boolean,
        refresh: Boolean = true
    ): Observable<MessageId> {
        return Observable
            .defer {
                // With refresh true the like is written locally before the request, so the UI
                // changes at once; with refresh false the local row waits for the server's copy in
                // persistAndConfirmMessage.
                if (refresh) {
                    this.messageDao
                        .updateOrInsertLocalLike(messageId, liked)
                }

                // The service call is created inside defer, so a new request is built for each
                // subscription.
                return@defer this.getAuthenticatedService()
                    .putMessageLike(messageId, LikeUpdateResource(liked))
            }
            .flatMap {
                // Only a like records a social action; both a like and an unlike send their own
                // analytics event, and both store the message the server returns.
                if (liked) {
                    saveSocialAction(SocialActionType.CommentLike)

                    trackEvent(LikeCommentEvent(messageId))
                } else {
                    trackEvent(UnlikeCommentEvent(messageId))
                }

                persistAndConfirmMessage(it)
            }
            .subscribeOn(Schedulers.io())
    }

    fun syncMessagesAround(
        conversationId: String,
        aroundDate: DateTime,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        limit: Int = 35
    ): Observable<List<UnknownLinks>> {
        // On subscription, fetchMessagesAroundDate deletes every stored message of the
        // conversation before the request is made, so a failed request leaves the conversation
        // empty.
        return Observable.defer {
            fetchMessagesAroundDate(
                aroundDate, conversationId, relevancy, limit
            )
        }
            .subscribeOn(Schedulers.io())
    }

    fun deleteMessageAndSync(messageId: String): Observable<MessageId> {
        // The server's copy is stored by persistConfirmedMessage, then the requested id is emitted
        // rather than the one in the response. On failure the local row is flagged as an error,
        // and the error still reaches the subscriber because doOnError does not consume it.
        return this.getAuthenticatedService().deleteMessage(messageId)
            .flatMap { persistConfirmedMessage(it) }
            .flatMap {
                Observable.just(MessageId(messageId))
            }
            .doOnError { markMessageError(messageId) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * For each top-level message that has children, adds a before record keyed on the first
     * child's time and an after record keyed on the last child's, and returns all children as one
     * list. Example: two parents with three and zero children give four pagination records and
     * three child messages. When data.messages is null the result is an empty list and null.
     */
    fun buildPagedMessages(
        messageResource: ApiResource<NestedMessageDataResource>,
        conversationId: String
    ): Pair<List<Pagination>, List<Message>?> {
        val messages: MutableList<Pagination> = mutableListOf()
        // The pagination list is filled as a side effect inside the lazy map; it is complete only
        // after fold has consumed the sequence, which happens before the Pair is built.
        val collected: List<Message>? = messageResource.data.messages
            ?.asSequence()
            ?.filter { it.hasChildren.valueOrNull() == true }
            ?.map { message ->
                val childMessages = message.childMessages

                // Create a pagination object for each page (before and after)
                val rawMessages =
                    childMessages.valueOrNull()?.messages ?: emptyList()

                val beforePagination = Pagination.PaginationKeys.createPaginationForConversation(
                    conversationId,
                    836,
                    childMessages.valueOrNull()?.hasMoreBefore == true,
                    CommentRelevancy.Recent,
                    message.id,
                    rawMessages.firstOrNull()?.createdAt?.valueOrNull()
                )
                val afterPagination = Pagination.PaginationKeys.createPaginationForConversation(
                    conversationId,
                    837,
                    childMessages.valueOrNull()?.hasMoreAfter == true,
                    CommentRelevancy.Recent,
                    message.id,
                    rawMessages.lastOrNull()?.createdAt?.valueOrNull()
                )

                // Add paginations to the list
                messages.add(beforePagination)
                messages.add(afterPagination)

                // Return the child messages
                Message.from(rawMessages)
            }
            ?.fold(emptyList<Message>()) { acc, page -> acc + page }

        return Pair(messages, collected)
    }

    fun syncHighlights(): Observable<SyncResponse> {
        // The whole highlights table is replaced with the response before Success is emitted;
        // observeHighlights and syncDirtyHighlights both subscribe to this.
        return this.getAuthenticatedService().getHighlights()
            .flatMap {
                this.storeHighlights(it)
                Observable.just<SyncResponse>(SyncResponse.Success)
            }
    }

    /**
     * Marks the conversation's stored messages and its pagination dirty, then saves a before page
     * record with hasMore false anchored at messageId. A later reset fetch then deletes whatever
     * dirty rows the server did not send again.
     */
    fun markConversationDirty(
        conversationId: String,
        relevancy: CommentRelevancy,
        messageId: String?
    ) {
        this.messageDao.markDirtyForConversationId(conversationId)
        this.markPaginationDirty(conversationId)

        // The new record carries the caller's relevancy and message id but no date, so the next
        // before fetch starts over from that anchor.
        Pagination.PaginationKeys.createPaginationForConversation(
            conversationId,
            836,
            false,
            relevancy,
            messageId
        ).let {
            this.savePagination(it)
        }
    }

    fun syncMessagesAfter(
        conversationId: String,
        afterDate: DateTime?,
        aroundId: String? = null,
        relevancy: CommentRelevancy = CommentRelevancy.default(),
        limit: Int = 35,
        force: Boolean = false
    ): Observable<List<UnknownLinks>> {
        // The timestamp is computed when this method is called, while the local check and the
        // request wait until subscription.
        val lastMessageDate = formatTimestamp(afterDate)
        return Observable.defer {
            fetchMessagesAfterDirect(
                conversationId,
                lastMessageDate,
                force,
                relevancy,
                aroundId,
                limit
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the DAO query directly on the caller's thread and returns at most what getTwoMessages
     * returns.
     */
    fun getLatestTwo(contentId: String): List<ConversationItem> = messageDao.getTwoMessages(contentId)

    fun syncUnknownLinksForConversation(conversationId: String): Observable<List<UnknownLinks>> {
        // As in syncAllUnknownLinks, the query runs on the caller's thread at call time; only the
        // link sync moves to IO.
        return Observable.just(this.messageDao.getUnknown(conversationId))
            .subscribeOn(Schedulers.io())
            .flatMap { links ->
                this.syncUnknownLinks(links)
            }
    }

    @SuppressLint("CheckResult")
    fun syncLatestMessage(conversationId: String) {
        // Fire and forget: the subscription is not kept, so the caller cannot cancel it.
        Flowable
            .defer {
                this.messageDao.getLatestMessage(conversationId)
            }
            .subscribeOn(Schedulers.io())
            .flatMap { message ->
                this.applyMessageToConversation(
                    message, active = false, updatePosition = true
                )

                Flowable.just(message)
            }
            .firstElement()
            .subscribe({
                AppLogger.debug("Inserted latest message to conversation $conversationId")
            }, {
                AppLogger.error(it, "Unable to sync latest message for conversation")
            }, {
                // Runs only when the DAO stream completes without emitting, that is, when no
                // latest message was delivered.
                AppLogger.debug("Message sync complete, $conversationId")
            })
    }

    private fun storeHighlights(resource: ApiResource<List<MessageDataResource>>) {
        val highlights = MessageHighlight.from(resource)

        // Clearing before inserting drops any highlight missing from the response; both steps go
        // through runInTransaction.
        this.runInTransaction {
            this.highlightDao.deleteAll()
            this.highlightDao.insert(highlights)
        }
    }

    private fun storeFetchedMessages(
        conversationId: String,
        aroundId: String?,
        relevancy: CommentRelevancy,
        resource: ApiResource<List<MessageDataResource>>,
        wasReset: Boolean,
        pageType: Int
    ): Observable<SyncResponse> {
        // Converts the top-level messages; children are taken from each parent's nested payload
        // below.
        val items: List<Message> = Message.from(resource)

        val pagesToSave: MutableList<Pagination> = mutableListOf()
        // pagesToSave is filled inside the lazy map, and fold forces it, so it is complete before
        // the transaction reads it.
        val childItems: List<Message> =
            resource.data.asSequence()
                .filter { it.hasChildren.valueOrNull() == true }
                .map { mdr ->
                    val (children, pagination) = this.splitNestedMessages(
                        conversationId,
                        pageType,
                        relevancy,
                        mdr
                    )

                    pagination?.let {
                        pagesToSave.add(it)
                    }

                    Message.from(children)
                }
                .fold(emptyList<Message>()) { messages, page -> messages + page }

        this.runInTransaction {
            AppLogger.debug(
                "MESSAGES: Clean inserting %s messages for conversation %s",
                items.size,
                conversationId
            )

            // Only reset fetches delete dirty rows, and they do so before the upserts, so rows
            // sent again by the server are written back while stale dirty rows are dropped.
            if (wasReset) {
                messageDao.deleteDirtyForConversation(conversationId)
            }

            messageDao.updateOrInsert(items)
            messageDao.updateOrInsert(childItems)
            savePaginations(pagesToSave)

            // The around page keeps no pagination of its own
            if (pageType != 838) {
                val nextPagination = Pagination.PaginationKeys.createPaginationForConversation(
                    conversationId,
                    pageType,
                    resource.meta.hasMore,
                    relevancy,
                    aroundId,
                    resource.data.lastOrNull()?.createdAt?.valueOrNull()
                )

                savePagination(nextPagination)
            }
        }

        return Observable.just(SyncResponse.Success)
    }

    /**
     * Returns a parent's children and one record for loading more of them. The record uses the
     * outer page type, the parent's id as its anchor and the last child's time. It reads hasMore,
     * unlike buildPagedMessages, which reads hasMoreBefore and hasMoreAfter.
     */
    private fun splitNestedMessages(
        conversationId: String,
        pageType: Int,
        relevancy: CommentRelevancy,
        resource: MessageDataResource,
    ): Pair<List<MessageDataResource>, Pagination?> {
        val childMessages = resource.childMessages
        val mdr: List<MessageDataResource> = childMessages.valueOrNull()?.messages ?: emptyList()
        return Pair(
            mdr,
            Pagination.PaginationKeys.createPaginationForConversation(
                conversationId,
                pageType,
                childMessages.valueOrNull()?.hasMore == true,
                relevancy,
                resource.id,
                mdr.lastOrNull()?.createdAt?.valueOrNull()
            )
        )
    }

    fun editMessage(messageData: EditedMessage): Observable<MessageId> {
        // The server's copy goes through persistAndConfirmMessage, which also moves the
        // conversation to the message's createdAt.
        return this.getAuthenticatedService().putMessage(messageData.id, messageData)
            .flatMap { persistAndConfirmMessage(it) }
            .subscribeOn(Schedulers.io())
    }

    fun sendGifMessage(
        conversationId: String,
        gifId: String,
        tempMessage: NewMessage,
        isComment: Boolean
    ): Observable<MessageId> {
        // The temporary id travels with the request; analytics and the social action are recorded
        // only after the server accepts the gif.
        return this.getAuthenticatedService().postGifMessage(conversationId, gifId, tempMessage.id, newMessage = tempMessage)
            .flatMap {
                trackMessageSent(isComment, conversationId)
                saveSocialAction(SocialActionType.Message)

                persistAndConfirmMessage(it)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun markMessageError(messageId: String) {
        // A missing row is ignored; otherwise only the error flag changes and the row is written
        // back.
        this.messageDao.getMessageBlocking(messageId)?.let {
            it.isError = true
            messageDao.updateMessage(it)
        }
    }

    fun postNewMessage(
        conversationId: String,
        messageData: NewMessage,
        isComment: Boolean
    ): Observable<MessageId> {
        // The local placeholder from insertLocalMessage is confirmed only in the success branch;
        // on error this method changes nothing locally.
        return this.getAuthenticatedService().postMessage(conversationId, messageData)
            .flatMap {
                trackMessageSent(isComment, conversationId)
                saveSocialAction(SocialActionType.Message)

                persistAndConfirmMessage(it)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun deleteHighlightLocally(resource: ApiResource<MessageDataResource>): Observable<MessageHighlight> {
        // The local highlight is removed by the id in the response, then a highlight built from
        // that same response is emitted to the caller.
        this.highlightDao.delete(resource.data.id)

        return resource.data.let { mdr ->
            val highlight = MessageHighlight.from(mdr)
            Observable.just(highlight)
        }
    }

    fun observeAllComments(conversationId: String): Flowable<List<ConversationItem>> {
        // Emits the DAO's comment list for the conversation, re-emitting as the DAO does.
        return messageDao.getAllComments(conversationId)
            .subscribeOn(Schedulers.io())
    }

    private fun persistConfirmedMessage(resource: ApiResource<MessageDataResource>): Observable<Message> {
        // The parsed message is always emitted, but it is written and applied to the conversation
        // only when isOnboarded() is false.
        return Message.from(resource.data).apply {
            if (!isOnboarded()) {
                isConfirmed = true
                isError = false
                messageDao.updateMessage(this)

                markConversationUpdated(conversationId)

                // updatePosition is false here, unlike persistAndConfirmMessage, so the
                // conversation keeps its place.
                applyMessageToConversation(
                    this, active = false, updatePosition = false
                )
            }
        }.let { Observable.just(it) }
    }

    private fun insertHighlight(resource: ApiResource<MessageDataResource>): Observable<MessageHighlight> {
        return resource.data.let { mdr ->
            MessageHighlight.from(mdr).apply {
                // A highlight from a successful server call is stored already confirmed and
                // without error.
                isConfirmed = true
                isError = false

                // Insert the new highlight into the db
                this@MessageRepository.highlightDao.insert(this)
            }.let { Observable.just(it) }
        }
    }

    fun observeHighlights(): Flowable<List<ConversationItem>> {
        // Deferred, so the choice between cached and fetched highlights is made at subscription.
        return Flowable
            .defer {
                // When highlights are stored they are served at once, and a background sync runs
                // only if some are dirty. When none are stored, the table is filled from the
                // server before the DAO stream is read.
                if (highlightDao.hasHighlights()) {
                    // Serve the stored highlights and refresh dirty ones in the background
                    this.syncDirtyHighlights()

                    this.highlightDao.highlights()
                } else {
                    // Fetch the highlights from the server first
                    this.syncHighlights()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .flatMap { this.highlightDao.highlights() }
                }
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Runs on every emission, so each change to the highlights table starts another
                // independent unknown-links sync.
                this.syncHighlightsAfterUpdate()
            }
    }

    private fun hasNewMessagesAfter(conversationId: String, lastMessageDate: String?): Boolean {

        // If we have any dirty messages
        // Or if the DB doesn't have messages outside of polling msgs
        val hasDirty =
            messageDao.hasDirtyMessagesForConversationAfter(conversationId, lastMessageDate ?: "")
        val hasNonPolling =
            messageDao.hasMessagesForConversationAfterNotFromPolling(conversationId, lastMessageDate ?: "")

        return if (hasDirty || !hasNonPolling) {
            true
        } else {
            AppLogger.debug("MESSAGES: Conversation: %s No need to sync messages yet", conversationId)
            false
        }
    }

    private fun persistAndConfirmMessage(resource: ApiResource<MessageDataResource>): Observable<MessageId> {
        // Unlike persistConfirmedMessage, this always writes, regardless of isOnboarded(), and
        // moves the conversation to the message's time. The emitted id is taken from the response.
        Message.from(resource.data).apply {
            isConfirmed = true
            isError = false

            messageDao.updateMessage(this)

            markConversationUpdated(conversationId)

            applyMessageToConversation(
                this, active = false, updatePosition = true
            )
        }

        return Observable.just(MessageId(resource.data.id))
    }

    private fun hasMessagesBefore(conversationId: String, lastMessageDate: String?): Boolean {
        // A null date means now, so the check covers the whole stored history. The !! relies on
        // the converter returning a value for a non-null date.
        val before = lastMessageDate ?: DateTimeConverter.dateToTimestamp(DateTime.now())!!

        // If we have any dirty messages
        // Or if the DB doesn't have messages outside of polling msgs
        val hasDirty =
            messageDao.hasDirtyMessagesForConversationBefore(conversationId, before)
        val hasNonPolling =
            messageDao.hasMessagesForConversationBeforeNotFromPolling(conversationId, before)

        // Same rule as hasNewMessagesAfter, applied to messages before the date.
        return if (hasDirty || !hasNonPolling) {
            true
        } else {
            AppLogger.debug("MESSAGES: Conversation: %s No need to sync messages yet", conversationId)
            false
        }
    }

    private fun syncHighlightsAfterUpdate() {
        // The subscription is not kept; each call starts a separate sync that runs to completion
        // or error.
        this.syncAllUnknownLinks()
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<List<UnknownLinks>>() {
                override fun onNext(t: List<UnknownLinks>) {
                    AppLogger.info("Synced unknown")
                }

                override fun onComplete() {
                    AppLogger.info("Sync unknown complete")
                }

                override fun onError(e: Throwable) {
                    AppLogger.error(e, "Failed to sync unknown")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun getMessage(messageId: String): Flowable<ConversationItem> {
        return Flowable.defer {
            // A stored message is served from the DAO without a network call. Otherwise it is
            // fetched, flagged isSingle, upserted, and then read back through the DAO stream, so
            // later local changes are emitted too.
            if (messageDao.hasMessageBlocking(messageId)) {
                this.messageDao.getMessage(messageId)
                    .subscribeOn(Schedulers.io())
            } else {
                this.getAuthenticatedService().getMessage(messageId)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .flatMap { resource ->
                        Message.from(resource.data).apply {
                            isSingle = true
                        }.let { message ->
                            messageDao.updateOrInsert(message)

                            messageDao.getMessage(messageId)
                        }
                    }.doOnNext {
                        // Runs on every emission of the DAO stream and only when the item has a
                        // conversation id, so each update starts another unknown-links sync for
                        // that conversation.
                        it.conversationId?.let { id ->
                            this.syncUnknownLinks(messageDao.getUnknown(id))
                                .subscribeBy(onError = { e ->
                                    AppLogger.error(e, "Failed to sync unknown")
                                })
                        }
                    }
                    .subscribeOn(Schedulers.io())
            }
        }
            .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    fun markCommentsNotFromPolling() {
        Observable
            .defer {
                // Wrapped in defer so the DAO update runs on the IO scheduler at subscription, not
                // on the caller's thread.
                Observable.just(this.messageDao.markNotFromPollingForFeedComments())
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                AppLogger.warn(it, "Error marking comments not from polling")
            }, onComplete = {
                AppLogger.debug("Marking comments not from polling complete")
            }, onNext = {
                AppLogger.debug("Marked comments not from polling")
            })
    }

    fun observeMessages(conversationId: String, includePolling: Boolean): Flowable<List<ConversationItem>> {
        // With includePolling false, placeholders from insertLocalMessage and createSharedMessage
        // are left out because they are stored as polled.
        return if (includePolling) {
            messageDao.getMessages(conversationId)
                .subscribeOn(Schedulers.io())
        } else {
            messageDao.getMessagesNotFromPolling(conversationId)
                .subscribeOn(Schedulers.io())
        }
    }

    fun toggleHighlight(message: ConversationItem): Observable<MessageHighlight> {
        // The choice depends on the highlightedAt of the passed item, not on the stored row, so a
        // stale item sends the opposite request.
        if (message.highlightedAt == null) {
            return this.getAuthenticatedService().highlightMessage(message.id)
                .subscribeOn(Schedulers.io())
                .flatMap { this.insertHighlight(it) }
        } else {
            return this.getAuthenticatedService().deleteHighlightMessage(message.id)
                .subscribeOn(Schedulers.io())
                .flatMap { this.deleteHighlightLocally(it) }
        }
    }

    @SuppressLint("CheckResult")
    fun scheduleConversationFetch(
        conversationId: String,
        relevancy: CommentRelevancy,
        messageId: String?
    ) {
        // The dirty marking runs through silentRun instead of on the caller's path.
        silentRun {
            markConversationDirty(conversationId, relevancy, messageId)
        }
    }

    @SuppressLint("CheckResult")
    private fun syncDirtyHighlights() {
        // The request is made only when the DAO reports dirty highlights, and its result is only
        // logged.
        if (this.highlightDao.hasDirtyHighlights()) {
            this.syncHighlights()
                .subscribeBy(onError = {
                    AppLogger.error(it, "Highlights sync failed")
                }, onComplete = {
                    AppLogger.info("Silently synced highlights")
                }, onNext = {
                    AppLogger.debug("Silently synced highlights")
                })
        }
    }

    fun markMessagesTableDirty() {
        highlightDao.markTableDirty()
    }

    /**
     * Fetches the page after lastMessageDate when the local check says it is needed or force is
     * true. The check still runs first even when force is set. When no fetch happens, the result
     * completes without emitting, while fetchMessagesBeforeTime emits an empty list.
     */
    private fun fetchMessagesAfterDirect(
        conversationId: String,
        lastMessageDate: String?,
        force: Boolean,
        relevancy: CommentRelevancy,
        aroundId: String?,
        limit: Int
    ): Observable<List<UnknownLinks>> {
        return if (this.hasNewMessagesAfter(
                conversationId,
                lastMessageDate
            ) || force
        ) {
            this.getAuthenticatedService()
                .getMessagesAfter(
                    conversationId,
                    relevancy.isRelevantOnly(),
                    lastMessageDate,
                    aroundId,
                    limit
                )
                .doProcess(
                    conversationId,
                    aroundId,
                    relevancy,
                    wasReset = false,
                    pageType = 837
                )
        } else Observable.empty()
    }

    fun syncAroundMessage(
        conversationId: String,
        messageId: String
    ): Observable<List<UnknownLinks>> {
        // Deferred, so the dirty marking in fetchMessageContext runs only on subscription.
        return Observable.defer {
            fetchMessageContext(conversationId, messageId)
        }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchMessageContext(
        conversationId: String,
        messageId: String
    ): Observable<List<UnknownLinks>> {
        // Marking dirty before the request lets buildNestedPageSync delete, inside its
        // transaction, every stored row of the conversation that the context response does not
        // return.
        this.markConversationDirty(conversationId, CommentRelevancy.Recent, messageId)

        return this.getAuthenticatedService().getMessageWithContext(messageId)
            .retryObservable()
            .subscribeOn(Schedulers.io())
            .flatMap { it.buildNestedPageSync(conversationId) }
            .flatMap { this.syncUnknownLinksForConversation(conversationId) }
    }

    /**
     * Builds and inserts an unconfirmed, polled message under the fixed conversation id
     * "shared-id" and returns it. Unlike insertLocalMessage, it sets no parent or extra data and
     * updates no conversation.
     */
    fun createSharedMessage(message: NewMessage) = Message().apply {
        id = message.id
        text = message.message
        createdAt = DateTime.now(DateTimeZone.UTC)
        updatedAt = DateTime.now(DateTimeZone.UTC)
        userId = currentUserId
        isConfirmed = false
        conversationId = "shared-id"
        messageType = MessageType.from(message.type.name.lowercase())
        fromPolling = true
    }.let {
        // Insert the new message into the db
        this.messageDao.insert(it)
        it
    }

    fun markMessageDeleted(messageId: String) {
        // For onboarded sessions the row is removed and the comment count lowered. Otherwise only
        // a confirmed message is kept with its text cleared and the current user as deleter. An
        // unconfirmed one is left unchanged, and a missing row is ignored.
        this.messageDao.getMessageBlocking(messageId)?.let { message ->
            if (isOnboarded()) {
                deleteMessageLocally(messageId)
            } else if (message.isConfirmed == true) {
                message.text = null
                message.deletedBy = currentUserId
                messageDao.updateMessage(message)
            }
        }
    }

    fun deleteUnreferencedMessages(): Int {
        // Returns the count that the DAO cleanup reports.
        return this.messageDao.cleanupUnreferencedMessages()
    }

    private fun fetchMessagesBeforeTime(
        wasReset: Boolean,
        conversationId: String,
        relevancy: CommentRelevancy,
        beforeId: String?,
        beforeDate: DateTime?,
        limit: Int
    ): Observable<List<UnknownLinks>> {
        // A reset marks stored rows dirty before the fetch, so the store step can drop rows the
        // server no longer returns.
        if (wasReset) {
            markConversationDirty(conversationId, relevancy, beforeId)
        }

        val beforeTimestamp = formatTimestamp(beforeDate)

        // Without a start id, only sync when the local messages before this point need it
        return if (beforeId != null || hasMessagesBefore(
                conversationId,
                beforeTimestamp
            )
        ) this.getAuthenticatedService().getMessagesBefore(
            conversationId, relevancy.isRelevantOnly(),
            if (messageDao.hasAnyCleanMessages(conversationId)) beforeTimestamp else null,
            beforeId,
            limit
        ).doProcess(
            conversationId,
            beforeId,
            relevancy,
            wasReset = beforeDate == null,
            pageType = 836
        ) else Observable.just(emptyList())
    }

    private fun fetchMessagesAroundDate(
        aroundDate: DateTime,
        conversationId: String,
        relevancy: CommentRelevancy,
        limit: Int
    ): Observable<List<UnknownLinks>> {
        val aroundTimestamp = formatTimestamp(aroundDate)

        // All stored messages of the conversation are removed before the request is made, so the
        // around page is written into an empty conversation.
        messageDao.deleteForConversation(conversationId)

        // Both directions are opened with hasMore true and no anchor, so paging from the around
        // window in either direction will request more.
        Pagination.PaginationKeys.createPaginationForConversation(
            conversationId,
            836,
            true,
            relevancy
        ).let { this.savePagination(it) }

        Pagination.PaginationKeys.createPaginationForConversation(
            conversationId,
            837,
            true,
            relevancy
        ).let { this.savePagination(it) }

        // Sync around the given date
        return this.getAuthenticatedService().getMessagesAround(
            conversationId,
            relevancy.isRelevantOnly(),
            aroundTimestamp,
            limit
        ).doProcess(conversationId, null, relevancy, wasReset = true, pageType = 838)
    }

    private fun ApiResource<NestedMessageDataResource>.buildNestedPageSync(
        conversationId: String
    ): Observable<SyncResponse> {
        // The !! throws inside flatMap when the response has no messages, so the error reaches the
        // subscriber and nothing is written.
        val messages = Message.from(data.messages!!)

        val beforePagination =
            Pagination.PaginationKeys.createPaginationForConversation(
                conversationId,
                836,
                data.hasMoreBefore == true,
                CommentRelevancy.Recent,
                null,
                data.messages?.lastOrNull()?.createdAt?.valueOrNull()
            )
        val afterPagination =
            Pagination.PaginationKeys.createPaginationForConversation(
                conversationId,
                837,
                data.hasMoreAfter == true,
                CommentRelevancy.Recent,
                null,
                data.messages?.firstOrNull()?.createdAt?.valueOrNull()
            )

        val (paginations, childMessages) = this@MessageRepository.buildPagedMessages(this, conversationId)

        // Dirty rows are deleted, then the messages, the children and every pagination record are
        // written inside one runInTransaction block.
        runInTransaction {
            messageDao.deleteDirtyForConversation(conversationId)

            messageDao.updateOrInsert(messages)
            if (childMessages != null) {
                messageDao.updateOrInsert(childMessages)
            }

            savePaginations(paginations)

            // Save 'before' pagination
            savePagination(beforePagination)

            // Save 'after' pagination
            savePagination(afterPagination)
        }

        return Observable.just(SyncResponse.Success)
    }

    private fun deleteConversationMessagesBlocking(conversationId: String): Int {
        // Uses the database's own transaction: if setTransactionSuccessful is not reached because
        // a step throws, endTransaction in finally rolls back the resets and the delete together.
        database.beginTransaction()
        try {
            // Only the before and after records are reset; the around page type keeps no record of
            // its own.
            resetPagination(Pagination.PaginationKeys.buildKey(conversationId, 836))
            resetPagination(Pagination.PaginationKeys.buildKey(conversationId, 837))

            val deleted = messageDao.deleteForConversation(conversationId)
            database.setTransactionSuccessful()
            return deleted
        } finally {
            database.endTransaction()
        }
    }

    fun clearMessageCache(conversationId: String) {
        // Runs the blocking delete on IO; the result is only logged, and the subscription is not
        // kept.
        Single.fromCallable {
            deleteConversationMessagesBlocking(conversationId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<Int>() {
                override fun onSuccess(t: Int) {
                    AppLogger.debug("MESSAGES: Cleared messages cache for %s", conversationId)
                }

                override fun onError(e: Throwable) {
                    AppLogger.error(e, "MESSAGES: Error deleting message cache for %s", conversationId)
                }
            })
    }

    private fun Observable<ApiResource<List<MessageDataResource>>>.doProcess(
        conversationId: String,
        aroundId: String?,
        relevancy: CommentRelevancy,
        wasReset: Boolean,
        pageType: Int
    ): Observable<List<UnknownLinks>> {
        // Each response is retried through retryObservable, stored, then used to refresh the
        // conversation's latest message without waiting for it, and finally followed by an
        // unknown-links sync whose result is what the caller receives.
        return this@doProcess.retryObservable()
            .subscribeOn(Schedulers.io())
            .flatMap { resource ->
                this@MessageRepository.storeFetchedMessages(
                    conversationId,
                    aroundId,
                    relevancy,
                    resource,
                    wasReset,
                    pageType
                )
            }
            .doOnNext { this@MessageRepository.syncLatestMessage(conversationId) }
            .flatMap { this@MessageRepository.syncUnknownLinksForConversation(conversationId) }
    }
}
