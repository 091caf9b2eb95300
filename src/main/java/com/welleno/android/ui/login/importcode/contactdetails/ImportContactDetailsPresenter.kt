/*
 * Turns contact-detail submissions into login-method lookups and reports the outcome to a
 * ContactDetailsView. submitContactDetails passes the events through the login transformer, which
 * calls dataManager.startImportContacts for each event and wraps each outcome in a UiModel. It
 * then subscribes the result consumer. The consumer toggles loading, passes successful
 * LoginMethods to showMethod and passes errors to handleError, which maps HTTP status and server
 * codes to view calls.
 */
package com.welleno.android.ui.login.importcode.contactdetails

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.getErrorBody
import app.util.getStatusCode
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ServerError
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import network.api.parseApiResource
import retrofit2.HttpException

class ImportContactDetailsPresenter(
    private val dataManager: DataManager,
) : BasePresenter<ContactDetailsView>() {

    private val disposables = CompositeDisposable()

    private fun createResultConsumer(): Consumer<UiModel<LoginMethods>> {
        // This runs on the main thread because the transformer ends with observeOn. setLoading
        // comes first for every model, so the activity clears its error before handleError sets a
        // new one.
        return Consumer { model ->
            view?.setLoading(model.isInProgress())

            (model.items?.takeIf { model.isSuccessful() })?.let { response: LoginMethods ->
                view?.showMethod(response)
            }

            model.errorCause?.let { handleError(error = it) }
        }
    }

    private fun createLoginTransformer(): ObservableTransformer<ImportContactDetailsResource, UiModel<LoginMethods>> {
        return ObservableTransformer {
            // Each event starts its own request without cancelling earlier ones. The inner stream
            // emits loading, then success or error, and onErrorReturn keeps one failed request
            // from ending the outer event stream.
            it.flatMap { resource ->
                dataManager.startImportContacts(resource)
                    .map { methods: LoginMethods ->
                        UiModel.success(methods)
                    }
                    .onErrorReturn { error: Throwable ->
                        UiModel.error(error)
                    }
                    .startWith(UiModel.loading<LoginMethods>())
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun requestLoginMethods(events: Observable<ImportContactDetailsResource>): Observable<UiModel<LoginMethods>> {
        return events
            .compose(createLoginTransformer())
    }

    private fun handleError(error: Throwable?) {
        if (error == null) {
            view?.showSuccess()
            return
        }

        if (error is HttpException) {
            val statusCode = error.getStatusCode()
            // A missing error body is parsed as an empty string, and if the parsed body is null a
            // 422 ends in showSuccess.
            val body = ServerError.fromErrorMessage(errorMessage = error.getErrorBody() ?: "")

            when (statusCode) {
                409 -> {
                    view?.showFailure()
                }

                422 -> {
                    // For example, a 422 with body code USER_DISABLED calls showSubmitting, which
                    // the activity shows as the user-disabled message.
                    when (body?.code) {
                        "MISSING_CONTACT_DETAILS" -> {
                            view?.hideForm()
                        }

                        "USER_DISABLED" -> {
                            view?.showSubmitting()
                        }

                        "CONTACT_DETAILS_SET" -> {
                            view?.showFailure()
                        }

                        else -> {
                            view?.showSuccess()
                        }
                    }
                }

                403 -> {
                    when {
                        // Here the code comes from parseApiResource, not from the ServerError body
                        // parsed above.
                        error.parseApiResource()?.code == "ORGANISATION_DISABLED_REGISTRATION" -> {
                            view?.showContactForm()
                        }

                        else -> {
                            view?.showSuccess()
                        }
                    }
                }

                else -> {
                    view?.showSuccess()
                }
            }
        } else {
            view?.showSuccess()
        }
    }

    override fun detachView() {
        disposables.clear()
        super.detachView()
    }

    fun submitContactDetails(events: Observable<ImportContactDetailsResource>) {
        // Clearing first disposes any earlier stream, so only the latest events source is
        // observed, and a later call replaces the relay subscribed in onCreate.
        disposables.clear()
        disposables.add(requestLoginMethods(events).subscribe(createResultConsumer()))
    }

}
