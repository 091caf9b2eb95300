/*
 * Presenter that turns streams of conversation and group UI events into data-manager requests and
 * pushes the results to the attached view. Each observe method clears its own CompositeDisposable
 * and subscribes a compose chain. In that chain, each event is flatMapped to a request wrapped as
 * a loading model and then a success or error UiModel, delivery moves to the main thread, and a
 * consumer forwards items or errors to the view. The one-shot member actions (remove, block,
 * activate, deactivate, dismiss) share a single container, so starting one cancels any still
 * pending. onDestroy clears every container before the superclass teardown.
 */
package app.conversation.members

import app.conversation.actions.ConversationPresenter
import app.logging.Logger
import app.members.model.ConversationUiEvent
import app.members.model.GroupUiEvent
import conversation.ConversationUser
import group.ConversationGroup
import group.ConversationGroupMember
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import org.reactivestreams.Publisher

class ConversationMembersPresenter(override val dataManager: DataManager) : ConversationPresenter<FeedCommentsView>(dataManager) {

    /**
     * Each container holds the subscriptions of one observe method, or for memberUpdateDisposables
     * the one pending member action, so clearing one cancels that flow without touching the
     * others; clear leaves the container reusable for the next subscription.
     */
    private val conversationDisposables = CompositeDisposable()
    private val groupDisposables = CompositeDisposable()
    private val recipientDisposables = CompositeDisposable()
    private val conversationDetailDisposables = CompositeDisposable()
    private val groupDetailDisposables = CompositeDisposable()
    private val memberUpdateDisposables = CompositeDisposable()

    /**
     * Used for the sync streams, whose success model carries no data, so only an errorCause
     * reaches the view; unlike the list consumers it does not check isViewAttached and skips the
     * view only when view is null.
     */
    private fun errorConsumer(): Consumer<UiModel<Any>> {
        return Consumer {
            val error = it.errorCause
            if (error != null) {
                view?.onError(error)
            }
        }
    }

    private fun composeConversationMembers(conversationObs: Flowable<ConversationUiEvent>): Flowable<UiModel<List<ConversationUser>>> {
        return conversationObs.compose(conversationMembersTransformer())
    }

    private fun composeGroupMembers(conversationObs: Flowable<GroupUiEvent>): Flowable<UiModel<List<ConversationGroupMember>>> {
        return conversationObs.compose(groupMembersTransformer())
    }

    /**
     * Drops every model while the view is detached; a successful model with null items, or an
     * unsuccessful model without an errorCause, is also dropped, so only real lists and real
     * errors reach the view.
     */
    private fun memberListConsumer(): Consumer<UiModel<List<ConversationUser>>> {
        return Consumer {
            if (isViewAttached()) {
                if (it.isSuccessful()) {
                    val conversation = it.items
                    if (conversation != null) {
                        view?.setUsers(conversation)
                    }
                } else if (it.errorCause != null) {
                    val error = it.errorCause
                    if (error != null) {
                        view?.onError(error)
                    }
                }
            }
        }
    }

    /**
     * Same filtering as memberListConsumer, forwarding the list to setGroupMembers.
     */
    private fun groupListConsumer(): Consumer<UiModel<List<ConversationGroupMember>>> {
        return Consumer {
            if (isViewAttached()) {
                if (it.isSuccessful()) {
                    val groupMembers = it.items
                    if (groupMembers != null) {
                        view?.setGroupMembers(groupMembers)
                    }
                } else if (it.errorCause != null) {
                    val error = it.errorCause
                    if (error != null) {
                        view?.onError(error)
                    }
                }
            }
        }
    }

    /**
     * flatMap starts one load per event and does not cancel earlier ones, so after two quick
     * events both requests run and their models can interleave; observeOn sits after the merge so
     * every consumer runs on the main thread and may touch the view.
     */
    private fun conversationMembersTransformer(): FlowableTransformer<ConversationUiEvent, UiModel<List<ConversationUser>>> {
        return FlowableTransformer {
            it.flatMap { loadConversationMembers(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun groupMembersTransformer(): FlowableTransformer<GroupUiEvent, UiModel<List<ConversationGroupMember>>> {
        return FlowableTransformer {
            it.flatMap { loadGroupMembers(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * For an event with id "c1", emits loading, then one success per list the data manager emits
     * for "c1"; a failure is replaced by an error model and the inner stream completes, so the
     * outer flatMap keeps handling later events. startWith is applied last, so loading comes first
     * even when the request fails.
     */
    private fun loadConversationMembers(it: ConversationUiEvent): Publisher<UiModel<List<ConversationUser>>> {
        return dataManager.getConversationMembers(it.id)
                .map { UiModel.ResultFactory.success(it) }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
    }

    /**
     * Same shape as loadConversationMembers, but the request is keyed by both conversationId and
     * groupId.
     */
    private fun loadGroupMembers(it: GroupUiEvent): Publisher<UiModel<List<ConversationGroupMember>>> {
        return dataManager.getGroupMembers(it.conversationId, it.groupId)
                .map { UiModel.ResultFactory.success(it) }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
    }

    /**
     * Same filtering as memberListConsumer; the recipient list is a list of groups and goes to
     * setGroups.
     */
    private fun recipientListConsumer(): Consumer<UiModel<List<ConversationGroup>>> {
        return Consumer {
            if (isViewAttached()) {
                if (it.isSuccessful()) {
                    val recipients = it.items
                    if (recipients != null) {
                        view?.setGroups(recipients)
                    }
                } else if (it.errorCause != null) {
                    val error = it.errorCause
                    if (error != null) {
                        view?.onError(error)
                    }
                }
            }
        }
    }

    private fun recipientsTransformer(): FlowableTransformer<ConversationUiEvent, UiModel<List<ConversationGroup>>> {
        return FlowableTransformer {
            it.flatMap { loadRecipients(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun composeRecipients(recipientObs: Flowable<ConversationUiEvent>): Flowable<UiModel<List<ConversationGroup>>> {
        return recipientObs.compose(recipientsTransformer())
    }

    /**
     * Same shape as loadConversationMembers, yielding the conversation's recipients as groups.
     */
    private fun loadRecipients(it: ConversationUiEvent): Publisher<UiModel<List<ConversationGroup>>> {
        return dataManager.getConversationRecipients(it.id)
                .map { UiModel.ResultFactory.success(it) }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
    }

    /**
     * Builds a fresh observer on each call because a DisposableObserver can be subscribed only
     * once; errors reach the view, while next and completion are only logged.
     */
    private fun memberUpdateObserver(): DisposableObserver<Any> {
        return object : DisposableObserver<Any>() {
            override fun onComplete() {
                Logger.info("Completed updating conversation member")
            }

            override fun onNext(t: Any) {
                Logger.debug("Successfully updated conversation member")
            }

            override fun onError(e: Throwable) {
                view?.onError(e)
            }

        }
    }

    private fun composeGroupUpdates(groupObs: Flowable<GroupUiEvent>): Flowable<UiModel<Any>> {
        return groupObs.compose(groupUpdatesTransformer())
    }

    private fun groupUpdatesTransformer(): FlowableTransformer<GroupUiEvent, UiModel<Any>> {
        return FlowableTransformer {
            it.flatMap { updateGroupMember(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * map throws away whatever the sync emits and emits an empty success, so for subscribers only
     * the loading, success and error states matter. The tracing operators come after startWith, so
     * they also see the loading model.
     */
    private fun updateGroupMember(it: GroupUiEvent): Publisher<UiModel<Any>> {
        // Traces each event, subscription and cancellation with the current thread's name
        return dataManager.syncGroupMembers(it.conversationId, it.groupId)
                .map<UiModel<Any>> { UiModel.ResultFactory.success() }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
                .doOnEach { Logger.debug(Thread.currentThread().name + " - Each " + it.hashCode()) }
                .doOnSubscribe { Logger.debug(Thread.currentThread().name + " - Subscribe") }
                .doOnCancel { Logger.debug(Thread.currentThread().name + " - Cancel") }
    }

    private fun composeConversationUpdates(converstionObs: Flowable<ConversationUiEvent>): Flowable<UiModel<Any>> {
        return converstionObs.compose(conversationUpdatesTransformer())
    }

    /**
     * Cancels every stream before the superclass runs its own teardown, so no pending request
     * keeps delivering results after destruction.
     */
    override fun onDestroy() {
        conversationDisposables.clear()
        recipientDisposables.clear()
        conversationDetailDisposables.clear()
        groupDetailDisposables.clear()
        groupDisposables.clear()
        memberUpdateDisposables.clear()
        super.onDestroy()
    }

    private fun conversationUpdatesTransformer(): FlowableTransformer<ConversationUiEvent, UiModel<Any>> {
        return FlowableTransformer {
            it.flatMap { updateConversationMember(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Same shape as updateGroupMember without the tracing, keyed by the event's id.
     */
    private fun updateConversationMember(it: ConversationUiEvent): Publisher<UiModel<Any>> {
        return dataManager.syncConversationMembers(it.id)
                .map<UiModel<Any>> { UiModel.ResultFactory.success() }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
    }

    private fun conversationRecipientUpdatesTransformer(): FlowableTransformer<ConversationUiEvent, UiModel<Any>> {
        return FlowableTransformer {
            it.flatMap { updateConversationRecipient(it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Same shape as updateConversationMember, syncing the conversation's recipients instead of its
     * members.
     */
    private fun updateConversationRecipient(it: ConversationUiEvent): Publisher<UiModel<Any>> {
        return dataManager.syncConversationRecipients(it.id)
                .map<UiModel<Any>> { UiModel.ResultFactory.success() }
                .onErrorReturn { UiModel.ResultFactory.error(it) }
                .startWith(UiModel.ResultFactory.loading())
    }

    private fun composeConversationRecipientUpdates(recipientObs: Flowable<ConversationUiEvent>): Flowable<UiModel<Any>> {
        return recipientObs.compose(conversationRecipientUpdatesTransformer())
    }

    /**
     * The clear runs before the attach check, so even a call made while detached cancels the
     * previous pending member action; the result is observed on the main thread because onError
     * touches the view.
     */
    fun removeMember(conversationId: String, userId: String) {
        memberUpdateDisposables.clear()
        if (!isViewAttached()) {
            return
        }

        val call = dataManager.removeConversationMember(conversationId, userId)
        memberUpdateDisposables.add(call
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(memberUpdateObserver()))
    }

    /**
     * Clearing first means a second call with a new event stream replaces the old subscription
     * instead of adding a parallel one.
     */
    fun observeGroupMembers(groupUiObs: Flowable<GroupUiEvent>) {
        groupDisposables.clear()
        groupDisposables.add(composeGroupMembers(groupUiObs).subscribe(groupListConsumer()))
    }

    fun observeRecipients(conversationUiObs: Flowable<ConversationUiEvent>) {
        conversationDisposables.clear()
        // conversationUiObs is subscribed twice, once per chain, so each event triggers both a
        // recipients load and a members load; both subscriptions sit in one container and are
        // cancelled together.
        conversationDisposables.add(composeRecipients(conversationUiObs).subscribe(recipientListConsumer()))
        conversationDisposables.add(composeConversationMembers(conversationUiObs).subscribe(memberListConsumer()))
    }

    /**
     * Replaces any earlier group-sync subscription; only failures are reported to the view.
     */
    fun observeGroupDetails(groupUiObs: Flowable<GroupUiEvent>) {
        groupDetailDisposables.clear()
        groupDetailDisposables.add(composeGroupUpdates(groupUiObs).subscribe(errorConsumer()))
    }

    /**
     * Replaces any earlier member-sync subscription for conversations; only failures are reported.
     */
    fun observeConversationUpdates(convoObs: Flowable<ConversationUiEvent>) {
        conversationDetailDisposables.clear()
        conversationDetailDisposables.add(composeConversationUpdates(convoObs).subscribe(errorConsumer()))
    }

    /**
     * Replaces any earlier recipient-sync subscription; only failures are reported.
     */
    fun observeConversationRecipientUpdates(recipientObs: Flowable<ConversationUiEvent>) {
        recipientDisposables.clear()
        recipientDisposables.add(composeConversationRecipientUpdates(recipientObs).subscribe(errorConsumer()))
    }

    /**
     * Identical to setRecipientInactive except that the update body carries true.
     */
    fun setRecipientActive(conversationId: String, userId: String) {
        memberUpdateDisposables.clear()
        if (!isViewAttached()) {
            return
        }

        val body = ConversationRecipientUpdateResource(true)
        val call = dataManager.updateConversationRecipient(conversationId, userId, body)
        memberUpdateDisposables.add(call
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(memberUpdateObserver()))
    }


    fun setRecipientInactive(conversationId: String, userId: String) {
        memberUpdateDisposables.clear()
        if (!isViewAttached()) {
            return
        }

        val body = ConversationRecipientUpdateResource(false)
        val call = dataManager.updateConversationRecipient(conversationId, userId, body)
        memberUpdateDisposables.add(call
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(memberUpdateObserver()))
    }

    /**
     * Shares memberUpdateDisposables with the other member actions, so dismissing cancels a
     * still-pending remove, block or recipient update, and vice versa.
     */
    fun dismissConversation(conversationId: String, id: String) {
        memberUpdateDisposables.clear()
        if (!isViewAttached()) {
            return
        }
        val call = dataManager.dismissConversation(conversationId, id)
        memberUpdateDisposables.add(call
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(memberUpdateObserver()))
    }

    /**
     * Same flow as removeMember, calling the block request instead.
     */
    fun blockMember(conversationId: String, userId: String) {
        memberUpdateDisposables.clear()
        if (!isViewAttached()) {
            return
        }
        val call = dataManager.blockConversationMember(conversationId, userId)
        memberUpdateDisposables.add(call
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(memberUpdateObserver()))
    }

}
