/*
 * Turns new-password events from the view into change-password requests and reports each stage
 * back to the view. setLinkData must run first to store the email and token parsed from the link.
 * subscribeNewPasswordEvents then composes the event stream through a transformer that checks both
 * values on subscribe. The transformer maps each event to a loading model followed by a success or
 * error model, delivered on the main thread. A consumer turns these models into view calls, and
 * handleError separates expired-token responses from other failures.
 */
package com.welleno.android.ui.resetpassword

import android.net.Uri
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.ApiErrorMatcher
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource
import events.NewPasswordEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import retrofit2.HttpException

/**
 * A [ResetPasswordPresenter] populates the [ResetPasswordView] with data.
 */
class ResetPasswordPresenter
@Inject constructor(private val dataManager: DataManager) : BasePresenter<ResetPasswordView>() {

    private val disposables = CompositeDisposable()

    // Both are set by setLinkData and read by each request; null means the link lacked that query
    // parameter.
    private var email: String? = null
    private var token: String? = null

    private fun resetPassword(o: Observable<NewPasswordEvent>): Observable<UiModel<Any>> {
        return o.compose(createResetTransformer())
    }

    private fun createResetTransformer(): ObservableTransformer<NewPasswordEvent, UiModel<Any>> {
        return ObservableTransformer { resetPasswordFlow(it) }
    }

    // flatMap lets a new event start a request while an earlier one is still running.
    private fun resetPasswordFlow(resetPasswordEvent: Observable<NewPasswordEvent>): ObservableSource<UiModel<Any>> {
        return resetPasswordEvent
                .doOnSubscribe { validateState(it) }
                .flatMap { requestPasswordChange(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Runs when the stream is subscribed. RxJava sends the thrown exception to the subscriber's
    // error consumer, which passes it to handleError and then view.onError, and the stream ends.
    private fun validateState(disposable: Disposable) {
        if (email == null || token == null) {
            // email and token are required
            throw IllegalStateException("Email or token missing, invalid state, must exit")
        }
    }

    // Each request emits loading first, then an empty success or an error model. onErrorReturn
    // turns a failed call into a value, so one failure does not end the event stream and later
    // submits still work.
    private fun requestPasswordChange(event: NewPasswordEvent): ObservableSource<UiModel<Any>> {
        // The non-null assertions below rely on validateState having passed at subscribe time.
        val (newPassword) = event
        return dataManager
                .changePassword(ChangePasswordResource(email!!, newPassword, token!!))
                .map(this::toSuccessResult)
                .onErrorReturn(this::toErrorResult)
                .startWith(UiModel.loading())
    }

    private fun toSuccessResult(resource: ApiResource<*>): UiModel<Any> {
        return UiModel.emptySuccess()
    }

    private fun toErrorResult(it: Throwable): UiModel<Any> {
        return UiModel.error(it)
    }

    private fun createResultConsumer(): Consumer<UiModel<Any>> {
        return Consumer { result ->
            // verify view is attached
            if (!isViewAttached) return@Consumer

            // show or hide the loading view
            view?.setLoading(result.inProgress)

            // A model that is neither a success nor carries an error, such as loading, only
            // toggles the progress indicator.
            if (result.success) {
                // password changed, start loading app
                view?.onSuccess()
            } else {
                val cause = result.error
                if (cause != null) {
                    handleError(cause)
                }
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Only HTTP errors are checked for status and message; anything else falls through to the
        // generic error.
        val errorResource = error as? HttpException

        if (errorResource != null) {

            // get data from error
            val status = with(ApiErrorMatcher) { errorResource.getStatusCode() }
            val message = ApiErrorMatcher.getErrorMessage(errorResource)

            // Both must hold: a bad-request status and a message marking the token as expired. A
            // bad request with any other message gets the generic error.
            if (ApiErrorMatcher.isBadRequest(status) && ApiErrorMatcher.isExpiredToken(message)) {

                // show the input error
                view?.showInput()
                return
            }
        }

        // show default error
        view?.onError(error)
    }

    //region INTERFACE
    fun subscribeNewPasswordEvents(newPasswordEvents: Observable<NewPasswordEvent>) {
        // With no view attached nothing subscribes, so submitted events are never handled.
        if (!isViewAttached) return

        // dispose previous subscriptions
        disposables.clear()

        // starting to listen to reset password events
        val loginFlow = resetPassword(newPasswordEvents)
        // Clearing first keeps a single subscription when initViews runs again after onNewIntent.
        // The second consumer receives errors that reach the subscriber, such as the validateState
        // exception.
        disposables.add(loginFlow.subscribe(createResultConsumer(), Consumer { handleError(it) }))
    }

    /**
     * Parses the link and sets the email and token values, or tells the view that the link
     * is invalid.
     *
     * @param dataString the link data string from the activity's intent.
     */
    fun setLinkData(dataString: String) {
        if (!isViewAttached) return

        val data = dataString.replace("#", "%23")
        val uri = Uri.parse(data)

        email = uri.getQueryParameter("email")
        token = uri.getQueryParameter("token")

        // Values from an earlier link are overwritten, so a new link without a token replaces the
        // old token with null.
        if (email == null || token == null) {
            // the link isn't valid
            view?.showConfirmation()
        }
    }

    //endregion INTERFACE
}
