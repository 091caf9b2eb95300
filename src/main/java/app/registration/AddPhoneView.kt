package app.registration

import app.ui.base.MvpView

/**
 * The add-phone form as AddPhonePresenter drives it.
 */
interface AddPhoneView : MvpView {
    fun showUpdateSuccess()

    fun showError(throwable: Throwable)

    fun showLoading(isLoading: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)
}
