package app.onboarding

import com.welleno.android.core.data.model.ui.registration.PolicyItem

/**
 * The screen that RegisterPresenter drives while it loads the policies and saves the profile.
 */
interface SaveProfileView {

    /** No policies to show: the screen goes straight on to submitting. */
    fun onContinue()

    fun onError(throwable: Throwable)

    fun onSuccess()

    /** Registration is disabled for the organisation. */
    fun showError(throwable: Throwable)

    fun showPolicies(policies: List<PolicyItem>)

    /** The user must set a password next. */
    fun postContinueEvent()

    /** True while a save is in progress. */
    fun setContinueEnabled(enabled: Boolean)
}
