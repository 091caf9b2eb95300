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

class ProfileEditPresenter(dataManager: DataManager) : AccountBasePresenter<EditProfileView>(dataManager), ContactEventHandler<EditProfileView> {

    private val disposables = CompositeDisposable()
    private var updateDisposables = CompositeDisposable()

    override fun getCompositeDisposable(): CompositeDisposable {
        return disposables
    }

    fun submitProfileUpdate(
            firstName: Maybe2<String> = Maybe2.None(),
            lastName: Maybe2<String> = Maybe2.None(),
            description: Maybe2<String> = Maybe2.None(),
            mobilePhone: Maybe2<String> = Maybe2.None(),
            workPhone: Maybe2<String> = Maybe2.None(),
            skypeUsername: Maybe2<String> = Maybe2.None(),
            jobTitleId: Maybe2<String> = Maybe2.None(),
            lineManagerId: Maybe2<String> = Maybe2.None(),
            departmentId: Maybe2<String> = Maybe2.None(),
            companyId: Maybe2<String> = Maybe2.None(),
            locationId: Maybe2<String> = Maybe2.None(),
            detailsVisible: Maybe2<Boolean> = Maybe2.None(),
            profilePhotoId: Maybe2<String> = Maybe2.None(),
            pronounId: Maybe2<String> = Maybe2.None()
    ) {
        if (requiresConnection()) {
            val update = UpdateAccountResource(
                    first_name = firstName,
                    last_name = lastName,
                    job_title_id = jobTitleId,
                    description = description,
                    skype_username = skypeUsername,
                    work_phone = workPhone,
                    phone_mobile = mobilePhone,
                    line_manager = lineManagerId,
                    department_id = departmentId,
                    company_id = companyId,
                    location_id = locationId,
                    details_visible = detailsVisible,
                    profile_photo_id = profilePhotoId,
                    pronoun_id = pronounId)
            updateDisposables.clear()
            updateDisposables.add(composeUpdate(Observable.just(update))
                    .subscribe(responseConsumer()))
        }
    }

    private fun responseConsumer(): Consumer<UiModel<Any>> {
        return Consumer { model ->
            val error = model.errorCause
            view?.showLoading(model.isInProgress)
            if(model.isSuccessful) {
                view?.onProfileUpdated()
            } else if (error != null) {
                if (error is HttpException){
                    val response = error.response()
                    val err = response?.errorBody()?.string() ?: ""
                    val serverError = ServerError.fromErrorMessage(err)
                    val phoneError = serverError?.data?.get("phone_mobile")
                    if(phoneError != null && phoneError.contains("malformed")){
                        view?.showMalformedPhoneError()
                    } else if(serverError?.code == "CONSTRAINT_VIOLATION") {
                        view?.showConstraintViolationError()
                    } else {
                        view?.showError(error)
                    }
                } else {
                    view?.showError(error)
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
        return actions.flatMap { account ->
            dataManager.updateAccount(account).map { r -> toSuccessResult(r) }
                    .onErrorReturn { error -> toErrorResult(error) }
                    .startWith(UiModel.inProgress())
        }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun toSuccessResult(resource: ApiResource): UiModel<Any> {
        return UiModel.success()
    }

    private fun toErrorResult(error: Throwable): UiModel<Any> {
        return UiModel.failure(error)
    }

    override fun dispose() {
        updateDisposables.clear()
        getCompositeDisposable().e()
        disposable?.dispose()
        super.dispose()
    }

}
