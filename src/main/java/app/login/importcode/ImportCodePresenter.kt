package app.login.importcode

import android.webkit.URLUtil
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.TextUrlUtils
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode
import com.welleno.android.ui.login.DebugPresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.HttpURLConnection
import network.api.parseApiResource
import retrofit2.HttpException

/**
 * Presenter that validates import codes and routes the [DeferredLoginView] accordingly.
 */
class ImportCodePresenter(
    override val dataManager: DataManager,
    private val registrationManager: RegistrationState,
) : BasePresenter<DeferredLoginView>(), DebugPresenter<DeferredLoginView> {

    /**
     * Shared by bindEvents and onDestroy, so one presenter instance holds one set of validation
     * subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Parses and checks the [HttpException] error in order to show the error view.
     */
    private fun handleForbiddenError(e: HttpException) {
        // An IOException while reading the error body still ends in the generic error rather than
        // escaping.
        try {
            handleErrorCode(e.parseApiResource()?.code)
        } catch (ex: IOException) {
            view?.showGenericError()
        }
    }

    /**
     * A null code or any code not listed falls through to the generic error.
     */
    private fun handleErrorCode(code: String?) {
        when (code) {
            "SETTING_CONTACT_DETAILS_DISALLOWED" -> view?.showContactDetailsDisallowed()
            "ORGANISATION_DISABLED_REGISTRATION" -> view?.showRegistrationDisabled()
            "NO_AVAILABLE_LOGIN_METHODS" -> view?.showNoLoginMethods()
            else -> view?.showGenericError()
        }
    }

    private fun handleUnprocessableError(e: HttpException) {
        // A missing or unreadable body or a null code gives the plain unprocessable state.
        val code = try {
            e.parseApiResource()?.code
        } catch (ex: IOException) {
            null
        }
        when (code) {
            "USER_DISABLED" -> view?.showUserDisabled()
            else -> view?.showUnprocessable()
        }
    }

    private fun createResultConsumer(): Consumer<UiModel<ValidateCodeUiModel>> {
        return Consumer(::onResult)
    }

    private fun onResult(result: UiModel<ValidateCodeUiModel>) {
        // Runs for every emission, so the loading state also turns off on the final success or
        // error model.
        view?.showLoading(result.inProgress)
        // Items are read only on success; otherwise takeIf yields null and this block is skipped.
        result.items.takeIf { result.success }?.let { validateCodeUiModel ->
            // 1. Update the registration manager with the import code.
            registrationManager.setInviteCode(validateCodeUiModel.importCode)

            // 2. Based on the response from trying to validate the import code, advance the user
            // to the correct screen or surface an error if none of the required flags are present.
            when {
                // Branch order sets priority: contact details, then OTP, then login methods. If
                // both OTP flags are true, showOtpSent gets phone = true.
                validateCodeUiModel.requiresContactDetails -> view?.showContactDetailsRequired()
                validateCodeUiModel.isOtpSentToEmail || validateCodeUiModel.isOtpSentToPhone ->
                    view?.showOtpSent(validateCodeUiModel.importCode, validateCodeUiModel.isOtpSentToPhone)

                // Reached only when no other flag is set; null login methods here are treated as
                // an error.
                validateCodeUiModel.userLoginMethods != null ->
                    view?.showLoginMethods(validateCodeUiModel.userLoginMethods)
                else -> view?.showError(IllegalStateException("Login methods was null, this is a server error."))
            }
        }

        // Checked separately from the success branch, so errors reach handleError on their own
        // path.
        result.error?.let(::handleError)
    }

    private fun validateImportCode(events: Observable<String>): Observable<UiModel<ValidateCodeUiModel>> {
        return events.compose(createValidationTransformer())
    }

    private fun createValidationTransformer(): ObservableTransformer<String, UiModel<ValidateCodeUiModel>> {
        return ObservableTransformer(::applyValidation)
    }

    private fun applyValidation(events: Observable<String>): ObservableSource<UiModel<ValidateCodeUiModel>> {
        // flatMap runs one request per emitted code without cancelling earlier ones, so results
        // from quick repeated submits can interleave. Results switch to the main thread because
        // every consumer step calls the view.
        return events.flatMap(::validateCodeRequest).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits loading, then exactly one success or error model; the returned stream never fails
     * itself.
     */
    private fun validateCodeRequest(code: String): Observable<UiModel<ValidateCodeUiModel>> {
        val toUiModel: (ValidateImportResourceCode) -> UiModel<ValidateCodeUiModel> = { importResource ->
            val model = ValidateCodeUiModel.fromResource(code, importResource)
            UiModel.success(model)
        }

        val toErrorState: (Throwable) -> UiModel<ValidateCodeUiModel> = { throwable ->
            UiModel.error(throwable)
        }

        // onErrorReturn keeps a failed request from ending the outer stream, so later codes still
        // validate. startWith puts loading first, before any result.
        return dataManager.validateImportCode2(code)
                .map(toUiModel)
                .onErrorReturn(toErrorState)
                .startWith(UiModel.loading())
    }

    /**
     * Tries to handle the error based on some classification of the exception. We might not be able to handle
     * all possible causes, in some cases show a generic error state to the user.
     */
    private fun handleError(e: Throwable?) {
        if (e != null) {
            if (e is HttpException) {
                when (e.code()) {
                    HttpURLConnection.HTTP_NOT_FOUND -> view?.showNotFound()
                    // HttpURLConnection has no constant for 422 (Unprocessable Entity).
                    422 -> handleUnprocessableError(e)
                    HttpURLConnection.HTTP_FORBIDDEN -> handleForbiddenError(e)
                    else -> view?.showGenericError()
                }
            } else {
                // Non-HTTP failures pass the throwable itself to the view.
                view?.showError(e)
            }
        } else {
            // A null cause still shows an error instead of nothing.
            view?.showGenericError()
        }
    }

    /**
     * Kicks off a subscription between events and the handler responsible for processing then outputting
     * a final state in form of a [UiModel].
     */
    fun bindEvents(events: Observable<String>) {
        // Every time we bind, recycle the existing disposables
        disposables.clear()

        disposables.add(validateImportCode(events).subscribe(createResultConsumer()))
    }

    /**
     * Extracts the import code from a string based on whether the value is a link or a plain code. Emits
     * a message to the view through one of the emitters depending on the type of code.
     */
    fun processImportCode(importCode: String) {
        // Try and match the RegEx first - if the RegEx is matched and a code exists within
        // the groups, this is treated as an import code from a link. If there is
        // a token associated with this, pass it to the UI as well.
        val regex = "invites.example/invite/([0-9a-zA-Z]+)(?:\\?referrer=)?(\\w+)?".toRegex()
        // find searches anywhere in the input, so text around the link is allowed. Example:
        // "invites.example/invite/AB12?referrer=xyz" gives code "AB12" and token "xyz".
        val result = regex.find(importCode)
        result?.groupValues?.let { groups ->
            if (groups.isNotEmpty()) {
                // For this 'if let' case, the code is at 1 and the token is at 2. Group 0 contains the whole match
                val code = groups[1]
                // An optional group that did not match appears as an empty string in groupValues,
                // not null.
                val token = groups[2].takeIf {
                    // A blank group means no token was found.
                    it.isNotBlank()
                }

                view?.showImportCode(code, token)
                // Stops link handling from falling through to the URL and plain-code paths.
                return
            }
        }

        // Legacy mode: if the input is a valid URL, pass it to the UI as an intent. Otherwise treat
        // the input as a legacy code.
        if (URLUtil.isValidUrl(importCode)) {
            // A URL that does not match the invite pattern is handed to the view as an intent.
            view?.showIntent(TextUrlUtils.toIntent(importCode))
        } else {
            // Plain codes always carry this fixed token instead of null.
            view?.showImportCode(TextUrlUtils.stripNonAlphanumeric(importCode), "legacy_starter_pack")
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
