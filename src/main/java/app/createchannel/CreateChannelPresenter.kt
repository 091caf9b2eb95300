/*
 * Holds the channel's group id, picked members and all item between picker changes, and turns them
 * into a CreateConversation request. The members picker writes the state through
 * setGroupAndMembers, selectAllItem and setAllItem, and createConversation reads it when
 * submitting. Only one creation request is alive at a time, because each new call and unbindView
 * dispose the previous one. A created channel clears the group id and members but keeps the all
 * item, while resetSelection also drops the all item.
 */
package app.createchannel

import app.conversation.Conversation
import app.diff.AllItem
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.conversation.create.GroupIdentifier
import com.welleno.android.core.data.model.ui.base.PickerItem
import groups.BaseGroupPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import logging.Logger

/**
 * Keeps the member selection for a new channel and creates the channel conversation.
 */
class CreateChannelPresenter constructor(override val dataManager: DataManager) :
    BaseGroupPresenter<CreateChannelView>(dataManager) {

    /**
     * Read from the data manager on first use, which happens only when explicit members are sent.
     */
    private val currentUserId by lazy { dataManager.currentUserId }

    /**
     * The two empty states differ: clearSelection leaves null, while resetSelection leaves an
     * empty list. createConversation treats both as no members.
     */
    private var selectedMembers: List<PickerItem>? = null

    private var createDisposable: Disposable? = null

    private var groupId : String? = null

    private var allItem : AllItem? = null

    /**
     * Unlike resetSelection, this keeps allItem.
     */
    private fun clearSelection() {
        groupId = null
        selectedMembers = null
    }

    fun resetSelection() {
        groupId = null
        selectedMembers = emptyList()
        allItem = null
    }

    fun createConversation(name: CharSequence, description: CharSequence?) {
        if (!isViewAttached) return
        // Disposing the earlier request means only the latest submit can reach the view.
        createDisposable?.dispose()

        val members = selectedMembers
        val allItemReferenced = allItem

        // Explicit members (plus the current user) are only sent while "all" is not selected
        val actualMembers = if (members == null || members.isEmpty() || allItemReferenced == null || allItemReferenced.isSelected) {
            emptyList()
        } else {
            members.map { it.id }
                .toMutableList()
                .apply {
                    add(currentUserId)
                }
        }

        // groupId is null here if setGroupAndMembers was never called or the last creation cleared
        // it.
        val groupIdentifier = GroupIdentifier(
            groupId,
            actualMembers
        )

        val conversationParam = CreateConversation(
            name.toString(),
            description?.toString(),
            groups = listOf(groupIdentifier)
        )

        // refreshFeeds runs before observeOn, so it runs on the thread that emits the result, and
        // before the view is told about the new channel.
        createDisposable = dataManager.createConversation(conversationParam)
            .doOnNext { dataManager.refreshFeeds() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Conversation>() {
                override fun onNext(conversation: Conversation) {
                    // Cleared once the channel exists, so a later call sends no group id or members
                    // unless they are set again; a failed request keeps them for a retry.
                    clearSelection()
                    view?.onConversationCreated(conversation)
                }

                override fun onError(e: Throwable) {
                    // The selection is left as it was, so a retry sends the same group and
                    // members.
                    view?.onError(e)
                }

                override fun onComplete() {
                    Logger.i("Successfully created conversation")
                }
            })
    }

    fun getAllItem(): AllItem? {
        return allItem
    }

    fun getSelectedMembers(): List<PickerItem>? {
        return selectedMembers
    }

    fun selectAllItem(allItem: AllItem) {
        this.allItem = allItem
    }

    /**
     * Same as selectAllItem, except that it also accepts null.
     */
    fun setAllItem(allItem: AllItem?) {
        this.allItem = allItem
    }

    fun setGroupAndMembers(groupId: String, selectedMembers: List<PickerItem>) {
        this.groupId = groupId
        this.selectedMembers = selectedMembers
    }

    override fun unbindView() {
        // The request is disposed first so that no result reaches a view that is being detached.
        createDisposable?.dispose()
        super.unbindView()
    }
}
