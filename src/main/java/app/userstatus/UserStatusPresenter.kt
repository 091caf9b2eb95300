/*
 * Keeps a UserStatusModel for the status screen, replaces it on each view event and renders it
 * back through view?.. Account data arrives through resultConsumer from DataSubscriber and resets
 * the model. saveAccount sends the pending status and message through dataManager.updateAccount on
 * the io scheduler and delivers the result on the main thread. Every outcome goes to the view as
 * render, onError or onUpdateSuccess.
 */
package app.userstatus

import android.annotation.SuppressLint
import app.res.R
import app.ui.base.BasePresenter
import app.ui.presenter.DataSubscriber
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.ui.base.UserStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import option.Maybe
import option.Maybe2

class UserStatusPresenter(
    override val dataManager: DataManager
) : BasePresenter<ViewModelComponent>(), DataSubscriber<ViewModelComponent> {

    override var disposable: Disposable? = null

    /**
     * Each change builds a new copy, and each setter renders after assigning it.
     */
    private var model: UserStatusModel = UserStatusModel()

    @SuppressLint("CheckResult")
    fun saveAccount() {
        // A save without an attached view is only logged and dropped.
        if (!isViewAttached) {
            Logger.Log.warn("View not attached")
            return
        }
        // Status is always sent as Some, even as Some(null) when unset. The message is sent only
        // when set; otherwise it goes as None.
        dataManager.updateAccount(
            UpdateAccountResource(
                userPresenceStatus = Maybe2.Some(model.userStatusState.userStatus.valueOrNull()?.value),
                userPresenceMessage = model.userStatusState.userPresenceMessage.let { if (it is Maybe.Some) Maybe2.Some(it.value) else Maybe2.None() }
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::onUpdateError, onNext = ::onUpdateComplete)
    }

    override val resultConsumer: Consumer<UiModel<Account>>
        get() = Consumer { account -> onAccountLoaded(account) }

    fun setAwayStatus(isAway: Boolean) {
        model = model.copy(
            userStatusState = model.userStatusState.copy(
                userStatus = Maybe.Some(
                    if (isAway) {
                        // Turning Away off sets UserStatus.None, not the status the account had
                        // before.
                        UserStatus.Away
                    } else {
                        UserStatus.None
                    }
                )
            )
        )
        view?.render(model)
    }

    fun onMessageChanged(message: String) {
        model = model.copy(
            userStatusState = model.userStatusState.copy(
                userPresenceMessage = Maybe.Some(message)
            )
        )
        view?.render(model)
    }

    private fun onAccountLoaded(uiModel: UiModel<Account>) {
        // Only a successful result with items resets the state. An error cause shows the error on
        // its own, so one result can do both.
        uiModel.items?.takeIf { uiModel.isSuccessful() }?.let { account ->
            updateState(account)
        }
        uiModel.errorCause?.let {
            view?.onError(R.string.account_load_error)
        }
    }

    private fun updateState(account: Account) {
        val userPresenceMessage= account.userPresenceMessage
        val userPresenceStatus = account.userPresenceStatus
        // Both fields are wrapped as Some, even when null, so they equal the account's values and
        // save starts disabled. Unsaved edits are discarded.
        model = UserStatusModel(
            userStatusState = UserStatusState(
                Maybe.Some(userPresenceStatus),
                Maybe.Some(userPresenceMessage)
            ),
            account = account
        )
        view?.render(model)
    }

    private fun onUpdateError(throwable: Throwable) {
        Logger.Log.error(throwable, "Error saving account")
        view?.onError(R.string.account_save_error)
    }

    private fun onUpdateComplete(resource: ApiResource<*>) {
        // Any emitted resource counts as success; its content is not inspected.
        Logger.Log.info("Complete")
        view?.onUpdateSuccess()
    }
}
