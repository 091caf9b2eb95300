/*
 * Holds the country code and phone number being entered and submits them as a user update through
 * DataManager. setPhoneNumber and setCountryCode store the new value and tell the attached view
 * whether submitting is allowed. submitUpdate keeps at most one request alive and reports loading,
 * success and error back to the view on the main thread.
 */
package app.registration

import timber.log.Timber
import app.ui.base.BasePresenter
import app.user.User
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.user.UpdateUserResource
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AddPhonePresenter(
        private val dataManager: DataManager
) : BasePresenter<AddPhoneView>() {

    var countryCode: CountryCodeItem? = null
        private set

    var phoneNumber: String? = null
        private set

    private var disposable: Disposable? = null

    fun attachView(phoneNumber: String?, baseView: AddPhoneView) {
        // Seeds state from the number only when no country code is set yet, so reattaching keeps
        // values already entered; a null number leaves state untouched.
        if (phoneNumber != null && countryCode == null) {
            countryCode = CountryCodeItem.fromNumber(dataManager.getContext(), phoneNumber)
            this.phoneNumber = phoneNumber
        }

        super.attach(baseView)
    }

    override fun detach() {
        disposable?.dispose()
        super.detach()
    }

    fun clearState() {
        countryCode = null
        phoneNumber = null
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        updateSubmitState()
    }

    fun setCountryCode(countryCode: CountryCodeItem) {
        this.countryCode = countryCode
        updateSubmitState()
    }

    fun submitUpdate(userId: String) {
        if (!isViewAttached()) return

        // Disposing the previous subscription first means a second submit cancels the earlier
        // request instead of running both.
        disposable?.dispose()

        // With no country code the payload number is null; a null phoneNumber is joined as an
        // empty string.
        val phoneNumber = countryCode?.joinToPhoneNumber(phoneNumber ?: "")

        disposable = dataManager.updateUserRemote(userId, UpdateUserResource(phoneNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(::onSubscribe)
                .doAfterTerminate(::hideLoading)
                .subscribe(::onUpdateSuccess, ::onUpdateError, ::logUpdateCompleted)
    }

    private fun updateSubmitState() {
        // Submit is allowed only when the number is non-empty and a country code is set; with no
        // view attached nothing happens.
        view?.setSubmitEnabled(!phoneNumber.isNullOrEmpty() && countryCode != null)
    }

    private fun onSubscribe(disposable: Disposable) {
        view?.showLoading(true)
    }

    private fun hideLoading() {
        view?.showLoading(false)
    }

    private fun onUpdateSuccess(user: User) {
        view?.showUpdateSuccess()
    }

    private fun onUpdateError(throwable: Throwable) {
        view?.showError(throwable)
    }

    private fun logUpdateCompleted() {
        Timber.Forest.i("Completed updating user")
    }

}
