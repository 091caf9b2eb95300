/*
 * Turns a stream of forgot-password actions into password-reset requests and shows their outcome
 * on the attached view. bindEvents sends the stream through eventTransformer, which turns each
 * action into a dataManager.resetPassword call. That call's result is mapped to a UiModel success
 * or error, preceded by a loading model, and observed on the Android main thread. resultConsumer
 * hands each model to handleResult, which shows success or routes errors through handleError. The
 * one subscription lives in disposables and is cleared on rebind and on detach.
 */
package app.password

import app.forgotpassword.ForgotPasswordAction
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.ApiErrorMatcher
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class ForgotPasswordPresenter(private val dataManager: DataManager) : BasePresenter<ForgotPasswordView>() {
    private var disposables = CompositeDisposable()

    private val resultConsumer = Consumer<UiModel<Any>> { uiModel -> handleResult(this@ForgotPasswordPresenter, uiModel) }

    /**
     * flatMap lets requests for several actions run at once, so their results may interleave.
     */
    private val eventTransformer = ObservableTransformer<ForgotPasswordAction, UiModel<Any>> { forgotPasswordEvent -> forgotPasswordEvent.flatMap{ event -> requestPasswordReset(this@ForgotPasswordPresenter, event) }.observeOn(AndroidSchedulers.mainThread()) }

    private fun composeEvents(events: Observable<ForgotPasswordAction>): Observable<UiModel<Any>> {
        return events.compose(eventTransformer)
    }

    /**
     * A not-found HTTP status becomes a user-not-found message, while every other failure, HTTP or
     * not, goes to showError.
     */
    private fun handleError(e: Throwable) {
        if (e is HttpException) {
            val statusCode = with(ApiErrorMatcher) { e.getStatusCode() }
            if (ApiErrorMatcher.isNotFound(statusCode)) {
                view?.showUserNotFound()
                return
            }
        }
        view?.showError(e)
    }

    fun bindEvents(events: Observable<ForgotPasswordAction>) {
        // Clearing first drops any earlier subscription, so rebinding never leaves two streams
        // delivering to the view.
        disposables.clear()
        disposables.add(composeEvents(events).subscribe(resultConsumer))
    }

    override fun onDetach() {
        disposables.clear()
        super.onDetach()
    }

    companion object {
        private fun requestPasswordReset(presenter: ForgotPasswordPresenter, forgotPasswordAction: ForgotPasswordAction): ObservableSource<UiModel<Any>> {
            // onErrorReturn keeps a failed request from ending the outer stream, so later actions
            // still produce results.
            return presenter.dataManager.resetPassword(forgotPasswordAction.email).map(::toSuccessResult).onErrorReturn(::toErrorResult).startWith(UiModel.loading())
        }

        private fun  toSuccessResult(apiResource: ApiResource<Any>): UiModel<Any> {
            return UiModel.success(apiResource)
        }

        private fun toErrorResult(e: Throwable): UiModel<Any> {
            return  UiModel.error(e)
        }

        private fun handleResult(presenter: ForgotPasswordPresenter, uiModel: UiModel<Any>) {
            val success = uiModel.success
            val inProgress = uiModel.inProgress
            val error = uiModel.error
            // Models with success false and no error produce no view call, and all results are
            // dropped while no view is attached.
            if (presenter.isViewAttached) {
                if (success) {
                    presenter.view?.showResetSuccess()
                } else if (error != null) {
                    presenter.handleError(error)
                }
            }
        }
    }
}
