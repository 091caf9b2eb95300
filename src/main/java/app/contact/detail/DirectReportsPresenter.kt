/*
 * Presents direct reports by reusing the contact event binding. It also sends one-off
 * conversation, account, invite and connection-removal requests to the data manager and maps each
 * result onto view callbacks. Each request kind keeps its own Disposable field, disposed before a
 * new request of that kind starts, so a repeated action cancels the earlier call instead of
 * letting both reach the view. Favourite, invite and removal results are observed on the main
 * thread, and these requests are skipped when no view is attached. onDestroy releases the request
 * subscriptions and the contact binding before the base teardown.
 */
package app.contact.detail

import app.contacts.events.ContactUiEvent
import app.ui.base.BasePresenter
import app.user.User
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource
import com.welleno.android.core.data.model.ui.directory.InviteUserResult
import logging.Logger
import contacts.directory.ConnectionPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime

class DirectReportsPresenter(override val dataManager: DataManager) : BasePresenter<DirectReportsView>(), ContactEventHandler<DirectReportsView>, ConnectionPresenter<DirectReportsView> {

    /**
     * Disposing here keeps request callbacks and contact results from reaching the view after
     * destruction.
     */
    override fun onDestroy() {
        //Dispose existing loading
        favouriteDisposable?.dispose()
        compositeDisposable.clear()
        updateDisposable?.dispose()
        sendInviteDisposable?.dispose()
        snoozeDisposable?.dispose()
        removeContactDisposable?.dispose()
        super.onDestroy()
    }

    fun bindEvents(uiEvents: Flowable<ContactUiEvent>) {
        ContactEventHandler.ContactEventHelper.subscribeEvents(this, uiEvents)
    }

    fun setFavourite(directChatId: String, isFavourite: Boolean) {
        if (!isViewAttached) {
            return
        }

        favouriteDisposable?.dispose()

        // Updates the direct chat's favourite flag; success shows the requested state, and
        // completion only logs.
        favouriteDisposable = dataManager.updateConversation(directChatId, ConversationUpdateResource.favourite(isFavourite))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    onFavouriteSuccess(isFavourite, state)
                }, { error ->
                    onFavouriteError(isFavourite, error)
                }, {
                    onFavouriteComplete()
                })
    }

    private fun onFavouriteComplete() {
        Logger.debug("Completed updating conversation")
    }

    private fun onFavouriteSuccess(favouriteIntent: Boolean, it: ApiResource<*>) {
        view?.showFavouriteState(favouriteIntent)
    }

    private fun onFavouriteError(previousState: Boolean, it: Throwable) {
        // The view receives the negation of the requested value, so a failed request to favourite
        // (true) passes false.
        view?.revertFavouriteState(!previousState)
    }

    fun snoozeDirectReports() {
        snoozeDisposable?.dispose()

        // Snoozes for seven days from the device's current time.
        val snoozeUntil = DateTime.now().plusDays(7)

        // This request runs whether or not a view is attached, because its callbacks only log.
        snoozeDisposable = dataManager.updateAccount(UpdateAccountResource.unactivatedReportedSnoozed(snoozeUntil))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    onSnoozeError(it)
                }, onNext = {
                    onSnoozeSuccess(it)
                })
    }

    private fun onSnoozeSuccess(it: ApiResource<*>) {
        Logger.info("Direct reports badge snoozed")
    }

    private fun onSnoozeError(it: Throwable) {
        Logger.error(it, "Direct reports snoozing failed")
    }

    fun sendInvite(userId: String) {
        if (!isViewAttached) {
            return
        }

        // Disposing first means only the most recent invite request can report to the view.
        sendInviteDisposable?.dispose()

        sendInviteDisposable = dataManager.silentResendInvite(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    onSendInviteResult(it)
                }, onError = {
                    onSendInviteError(it)
                }, onComplete = {
                    onSendInviteComplete()
                })
    }

    private fun onSendInviteResult(it: InviteUserResult) {
        // Each InviteUserResult case maps to one view message; UnknownError uses the same
        // showInviteError as a stream failure in onSendInviteError.
        when (it) {
            InviteUserResult.Success -> {
                view?.showInviteSuccess()
            }
            InviteUserResult.AlreadyRecentlyInvited -> {
                view?.showAlreadyInvited()
            }
            InviteUserResult.UnknownError -> {
                view?.showInviteError()
            }
        }
    }

    private fun onSendInviteComplete() {
        Logger.debug("Send invite stream complete")
    }

    private fun onSendInviteError(error: Throwable) {
        Logger.error(error, "Error sending invite")
        view?.showInviteError()
    }


    fun removeContact(userId: String) {
        if (!isViewAttached) {
            return
        }

        removeContactDisposable?.dispose()

        // The emitted User is not read: the view is only told the removal succeeded, while errors
        // pass their Throwable to showRemoveContactError.
        removeContactDisposable = dataManager.removeUserConnection2(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onRemoveContactSuccess(it)
                }, {
                    onRemoveContactError(it)
                }, {
                    onRemoveContactComplete()
                })

    }

    private fun onRemoveContactComplete() {
        Logger.debug("Remove contact stream complete")
    }

    private fun onRemoveContactError(it: Throwable) {
        view?.showRemoveContactError(it)
    }

    private fun onRemoveContactSuccess(it: User) {
        view?.showContactRemoved()
    }

    override val compositeDisposable = CompositeDisposable()
    private var snoozeDisposable: Disposable? = null
    private var removeContactDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    private var favouriteDisposable: Disposable? = null
    private var sendInviteDisposable: Disposable? = null
    override var connectionDisposable: Disposable? = null
}
