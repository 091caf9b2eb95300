/*
 * Turns a picked recipient list into a chat. A single recipient with no subject is resolved to a
 * direct chat: its known directChatId is opened, or else a connection request is sent and
 * connectionObserver reports the resulting chat id. Any other selection is built into a
 * CreateConversation that also lists the current user, then sent through the data manager. Every
 * outcome reaches the view as onChatCreated, onSearchError or onError.
 */
package app.chat.recipients

import timber.log.Timber
import app.conversation.Conversation
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.conversation.create.UserIdentifier
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.ConnectionPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class CreateChatPresenter constructor(dataManager: DataManager) : BasePresenter<ApplicationContextHolder>(), ConnectionPresenter<ApplicationContextHolder> {

    override val dataManager: DataManager = dataManager
    override var connectionDisposable: Disposable? = null
    /**
     * Each read of this property builds a new observer instance. A contact without a directChatId
     * is reported as a search error.
     */
    override val connectionObserver: DisposableObserver<DirectoryItem.ContactItem>
        get() = object : DisposableObserver<DirectoryItem.ContactItem>() {

            override fun onComplete() {
                Timber.Forest.i("Connection stream complete.")
            }

            override fun onNext(user: DirectoryItem.ContactItem) {
                user.directChatId?.also { chatId ->
                    view?.onChatCreated(Conversation(id = chatId))
                } ?: run {
                    view?.onSearchError(Throwable("Connecting to user didn't result in a directChatId?"))
                }
            }

            override fun onError(error: Throwable) {
                view?.onError(error)
            }
        }

    private val compositeDisposable = CompositeDisposable()

    private fun createConversation(conversation: CreateConversation) {

        // Results arrive on the main thread, and the view is checked again because the request may
        // finish after it detaches.
        compositeDisposable.add(dataManager.createConversation(conversation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Conversation>() {

                    override fun onComplete() {
                        Timber.Forest.i("Successfully created conversation")
                    }

                    override fun onError(e: Throwable) {

                        if (isViewAttached()) {
                            view?.onSearchError(e)
                        }
                    }

                    override fun onNext(conversation: Conversation) {

                        if (isViewAttached()) {
                            view?.onChatCreated(conversation)
                        }
                    }
                }))
    }

    /**
     * For example, one chip with a null or empty subject takes the direct path, while one chip
     * with subject "Plans", or any two chips, creates a conversation. A whitespace-only subject is
     * not empty, so it also creates one.
     */
    fun submitChips(s: String?, chips: List<PickerItem>) {
        if (!isViewAttached()) return

        if (chips.size == 1 && (s == null || s.isEmpty())) {

            val chosen = chips[0]
            val directChatId = chosen.directChatId

            if (directChatId != null && directChatId.isNotEmpty()) {
                view?.onChatCreated(Conversation(id = directChatId))
            } else {
                // The outcome of this request is delivered through connectionObserver, not through
                // a return value.
                sendConnectionRequest(chosen.id)
            }
        } else {
            createConversation(buildCreateConversation(s, chips))
        }
    }

    private fun buildCreateConversation(
            subject: String?,
            chips: List<PickerItem>
    ): CreateConversation {

        val newChat = CreateConversation()

        // A null subject is passed through unchanged.
        newChat.subject = subject

        val selectedUsers: MutableList<UserIdentifier> = mutableListOf()
        chips.forEach { chip ->
            selectedUsers.add(UserIdentifier(chip.id))
        }

        // The current user id is always appended after the chips, even if a chip already
        // has that id. For example, two chips give three users.
        selectedUsers.add(UserIdentifier(dataManager.currentUserId))

        newChat.users = selectedUsers

        return newChat
    }
}
