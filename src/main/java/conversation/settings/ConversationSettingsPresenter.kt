/*
 * Presenter for conversation notification settings. It inherits conversation loading from
 * ConversationPresenter and adds updates to the notification flag. Each update goes through the
 * data manager, is observed on the main thread, and is reported to the view as success or error.
 * Saves are tracked in their own disposable set, so detaching cancels any save still in flight.
 */
package conversation.settings

import timber.log.Timber
import app.conversation.actions.ConversationPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class ConversationSettingsPresenter
@Inject
constructor(override val dataManager: DataManager) :
    ConversationPresenter<ConversationSettingsView>(dataManager) {

    // Holds only save subscriptions; clearing it does not touch the subscriptions the parent class
    // keeps.
    private val updateDisposables = CompositeDisposable()

    override fun detachView() {
        // Cleared before the parent detaches, so a pending save result cannot arrive once the view
        // is going away.
        updateDisposables.clear()
        super.detachView()
    }

    fun updateNotificationSetting(conversationId: String, setting: Boolean) {
        // With no view attached, no update is sent at all.
        if (!isViewAttached()) {
            return
        }

        // Only the latest update is kept running
        updateDisposables.clear()

        updateDisposables.add(
            dataManager.updateConversation(
                    conversationId,
                    ConversationUpdateResource.notifications(setting)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableObserver<ApiResource<Any>>() {
                        override fun onNext(objectApiResource: ApiResource<Any>) {
                            // Any emitted result counts as success, so the first onNext closes the
                            // settings screen.
                            view?.onSaveSuccess()
                        }

                        override fun onError(e: Throwable) {
                            view?.onError(e)
                        }

                        override fun onComplete() {
                            Timber.Forest.i("Completed updating conversation")
                        }
                    }
                )
        )
    }
}
