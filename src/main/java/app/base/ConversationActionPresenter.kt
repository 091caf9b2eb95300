package app.base

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.work.jobs.conversation.ArchiveConversationJob
import com.welleno.android.core.data.work.jobs.conversation.MarkConversationUnreadJob
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger

/**
 * Handles archiving, joining and marking conversations as unread.
 */
class ConversationActionPresenter(private val dataManager: DataManager, private val messagingService: MessageRepository) : BasePresenter<SettingsView>() {

    private var disposables = CompositeDisposable()

    fun setConversationArchived(conversationId: String, archive: Boolean) {
        if (requiresConnection()) {
            // Set the conversation as archived or active.
            disposables.add(dataManager.getAuthenticatedService().updateConversation(conversationId, if (archive) ConversationUpdateResource.archived() else ConversationUpdateResource.active())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError({ throwable ->
                        // On error, hand the update to a background job.
                        dataManager.enqueueJob(ArchiveConversationJob(conversationId, archive))
                    })
                    .subscribe({ apiResource ->
                        // On success, let the view show the result.
                        view?.onToggled(conversationId, archive)
                    }, { throwable ->
                        // Log the error.
                        Logger.error(throwable, "Error archiving conversation")
                    }, {
                        Logger.verbose("Archive conversation stream complete.")
                    }))
        }
    }

    fun joinConversation(conversationId: String) {
        if (requiresConnection()) {
            messagingService.markConversationRead(conversationId)
        }
    }

    fun markConversationUnread(conversationId: String) {
        if (requiresConnection()) {
            // Mark the conversation as unread.
            disposables.add(dataManager.getAuthenticatedService().markConversationUnread(conversationId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError({ throwable ->
                        // On error, hand the update to a background job.
                        dataManager.enqueueJob(MarkConversationUnreadJob(conversationId))
                    })
                    .subscribe({ syncResponse ->
                        // On success, log that the conversation was marked as unread.
                        Logger.debug("Marked conversation as unread")
                    }, { throwable ->
                        // Log an error if we were unable to mark the conversation as unread.
                        Logger.error(throwable, "Error marking unread conversation")
                    }, {
                        Logger.verbose("Mark unread conversation stream complete.")
                    }))
        }
    }

    override fun dispose() {
        disposables.clear()
        super.dispose()
    }

}
