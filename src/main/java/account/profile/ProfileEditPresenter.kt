/*
 * Sends a partial account update to the server and turns its progress and outcome into view
 * callbacks. submitProfileUpdate packs its Maybe2 arguments into an UpdateAccountResource and
 * passes it through composeUpdate, updateTransformer and executeUpdate. Those call
 * dataManager.updateAccount and emit a loading model followed by one success or error model on the
 * main thread. responseConsumer maps those models onto the view, parsing HTTP error bodies to pick
 * a specific error callback. Update subscriptions live in updateDisposables, apart from the base
 * presenter's disposables, and dispose clears both.
 */
package account.profile

import app.contact.detail.ContactEventHandler
import app.ui.presenter.AccountBasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.login.ServerError
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import option.Maybe2
import retrofit2.HttpException

class ProfileEditPresenter(dataManager: DataManager) : AccountBasePresenter<ProfileEditView>(dataManager), ContactEventHandler<ProfileEditView> {

    private val disposables = CompositeDisposable()
    /**
     * Holds only the current update subscription; submitProfileUpdate clears it before each new
     * request.
     */
    private var updateDisposables = CompositeDisposable()

    override val compositeDisposable: CompositeDisposable get() {
        return disposables
    }

    /**
     * Every argument defaults to Maybe2.None, so a call passing only jobTitleId = Maybe2.Some(id)
     * leaves the other 13 fields as None. lastName is sent as secondName.
     */
    fun submitProfileUpdate(
            firstName: Maybe2<String?> = Maybe2.None(),
            lastName: Maybe2<String?> = Maybe2.None(),
            description: Maybe2<String?> = Maybe2.None(),
            mobilePhone: Maybe2<String?> = Maybe2.None(),
            workPhone: Maybe2<String?> = Maybe2.None(),
            skypeUsername: Maybe2<String?> = Maybe2.None(),
            jobTitleId: Maybe2<String?> = Maybe2.None(),
            lineManagerId: Maybe2<String?> = Maybe2.None(),
            departmentId: Maybe2<String?> = Maybe2.None(),
            companyId: Maybe2<String?> = Maybe2.None(),
            locationId: Maybe2<String?> = Maybe2.None(),
            detailsVisible: Maybe2<Boolean> = Maybe2.None(),
            profilePhotoId: Maybe2<String?> = Maybe2.None(),
            pronounId: Maybe2<String?> = Maybe2.None()
    ) {
        if (requiresConnection()) {
            val update = UpdateAccountResource(
                    firstName = firstName,
                    secondName = lastName,
                    jobTitleId = jobTitleId,
                    description = description,
                    skypeName = skypeUsername,
                    phoneWork = workPhone,
                    phoneMobile = mobilePhone,
                    lineManagerId = lineManagerId,
                    departmentId = departmentId,
                    companyId = companyId,
                    locationId = locationId,
                    detailsVisible = detailsVisible,
                    profilePhotoId = profilePhotoId,
                    pronounId = pronounId)
            // Disposes any earlier update still running, so only the latest request can drive the
            // view.
            updateDisposables.clear()
            updateDisposables.add(composeUpdate(Observable.just(update))
                    .subscribe(responseConsumer()))
        }
    }

    private fun responseConsumer(): Consumer<UiModel<Any>> {
        return Consumer { model ->
            val error = model.errorCause
            view?.setLoading(model.inProgress)
            if(model.success) {
                view?.onSuccess()
            } else if (error != null) {
                if (error is HttpException){
                    val response = error.response()
                    // string() reads the error body, which OkHttp allows only once. With no body
                    // an empty string is parsed instead, and a null serverError falls through the
                    // safe calls to onSaveError.
                    val err = response?.errorBody()?.string() ?: ""
                    val serverError = ServerError.fromErrorMessage(err)
                    val phoneError = serverError?.data?.get("phone_mobile")
                    // The phone check comes first, so a response whose phone_mobile entry contains
                    // "malformed" goes to onPhoneMalformed even if its code is
                    // CONSTRAINT_VIOLATION.
                    if(phoneError != null && phoneError.contains("malformed")){
                        view?.onPhoneMalformed()
                    } else if(serverError?.code == "CONSTRAINT_VIOLATION") {
                        view?.onConstraintViolation()
                    } else {
                        view?.onSaveError(error)
                    }
                } else {
                    view?.onSaveError(error)
                }
            }
        }
    }

    private fun composeUpdate(observable: Observable<UpdateAccountResource>): Observable<UiModel<Any>> {
        return observable.compose(updateTransformer())
    }

    private fun updateTransformer(): ObservableTransformer<UpdateAccountResource, UiModel<Any>> {
        return ObservableTransformer { actions -> executeUpdate(actions) }
    }

    private fun executeUpdate(actions: Observable<UpdateAccountResource>): ObservableSource<UiModel<Any>> {
        // onErrorReturn turns a failed update into an error model, so failures reach
        // responseConsumer as items rather than as a stream error. startWith puts the loading
        // model ahead of the result.
        return actions.flatMap { account ->
            dataManager.updateAccount(account).map { r -> toSuccessResult(r) }
                    .onErrorReturn { error -> toErrorResult(error) }
                    .startWith(UiModel.loading())
        }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun toSuccessResult(resource: ApiResource<*>): UiModel<Any> {
        return UiModel.emptySuccess()
    }

    private fun toErrorResult(error: Throwable): UiModel<Any> {
        return UiModel.error(error)
    }

    override fun dispose() {
        updateDisposables.clear()
        compositeDisposable.clear()
        disposable?.dispose()
        super.dispose()
    }

}
