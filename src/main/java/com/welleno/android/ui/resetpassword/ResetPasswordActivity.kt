/*
 * Hosts the password reset form opened from a link and sends each submitted password to
 * ResetPasswordPresenter through an event relay. onCreate attaches the presenter before initViews.
 * initViews passes the intent's link to the presenter and then subscribes the presenter to the
 * relay, so both calls see an attached view. Text changes in the two inputs decide whether the
 * submit button is enabled. The presenter reports back through the ResetPasswordView methods to
 * show loading, link errors, generic errors or success.
 */
package com.welleno.android.ui.resetpassword

import analytics.events.LoginScreen
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.binding4.FormBinding
import com.welleno.android.ui.loader.LoaderActivity
import com.welleno.android.ui.login.LoginStateView
import events.NewPasswordEvent
import extensions.applyScrollPadding
import extensions.applySystemBarStyle
import extensions.applySystemBarsInsets
import extensions.fadeVisibility
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import relay.EventRelay
import resources.R

class ResetPasswordActivity : HiltResetPasswordActivity(), ResetPasswordView, LoginStateView {

    companion object FACTORY {

        /**
         * The link travels as the intent's data and is read back as intent.dataString in
         * initViews.
         */
        fun createIntent(context: Context?, link: Uri): Intent {
            return Intent(context, ResetPasswordActivity::class.java)
                    .setData(link)
        }
    }

    @Inject
    lateinit var resetPasswordPresenter: ResetPasswordPresenter

    /**
     * Each submit pushes one event here, and the presenter turns each event into one
     * change-password request.
     */
    private val newPasswordEvents: EventRelay<NewPasswordEvent> = EventRelay.create()
    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until onCreate reads the resource, so it must be set before any text emission
     * reaches isPasswordValid.
     */
    private var minPasswordLength = 0
    lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()

        // read the password minimum length from resources
        minPasswordLength = resources.getInteger(R.integer.minPasswordLength)

        // Attaching first matters because setLinkData and subscribeNewPasswordEvents both return
        // early while no view is attached.
        resetPasswordPresenter.attachView(this)
        initViews()
        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    override fun onDestroy() {
        resetPasswordPresenter.detachView()
        disposables.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes initViews read the new link instead of the one the
        // activity was first started with.
        setIntent(intent)
        initViews()
    }

    override fun onResume() {
        super.onResume()

        applySystemBarStyle()
    }

    private fun initViews() {
        val minLength = resources.getInteger(R.integer.minPasswordLength)
        binding.titleText.text = getString(R.string.passwordRequirements, minLength)

        // set the reset request options
        val linkString = intent.dataString ?: ""
        // An intent without data passes an empty string, which yields no email or token, so the
        // presenter reports an invalid link.
        resetPasswordPresenter.setLinkData(linkString)

        // track user input
        disposables.add(Observable.merge(
                binding.emailInput.observeText(),
                binding.textInput.observeText()
        ).subscribe { updateSubmitButton(it) })

        // start listening to reset password change events coming from the user action
        resetPasswordPresenter.subscribeNewPasswordEvents(newPasswordEvents)

        // set the click listeners of the action bar and submit button
        binding.detailsBinding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked)
        binding.submitButton.setOnClickListener(this::onSubmitClicked)
    }

    private fun applyWindowInsets() {
        // apply system bar insets to the content
        binding.coordinator.applySystemBarsInsets()
        binding.scrollView.applyScrollPadding()
    }

    //region CALLBACKS
    private fun onNavigateUpClicked(view: View) {
        // Navigating up only closes the screen; nothing is submitted.
        finish()
    }

    private fun onSubmitClicked(view: View) {
        trackEvent(LoginScreen.UiEvent.PressedChangePasswordButton)
        submitNewPassword()
    }

    //endregion CALLBACKS

    //region ACTIONS
    private fun isPasswordValid(password: CharSequence): Boolean {
        // The checked text may come from either field, but both fields must match exactly, so its
        // length is also the other field's length. With a minimum of 8, "abcdefgh" in both fields
        // enables submit. "abcdefgh" and "abcdefg" do not, and neither does "abc" in both.
        return password.length >= minPasswordLength && binding.emailInput.text.toString() == binding.textInput.text.toString()
    }

    private fun submitNewPassword() {
        // create the new password event
        val event = NewPasswordEvent(binding.emailInput.text.toString())
        newPasswordEvents.accept(event)
    }

    //endregion ACTIONS

    //region UTILS
    private fun updateSubmitButton(password: CharSequence) {
        // Runs on every text emission from either input, so the button follows the latest pair of
        // values.
        binding.submitButton.isEnabled = isPasswordValid(password)
    }

    //endregion UTILS

    //region ANALYTICS
    override fun getCodeState(): LoginScreen {
            // load password field
            val inputs = LoginScreen.InputSection(listOf(LoginScreen.InputType.Password))
            val buttons = LoginScreen.ButtonSection(listOf(LoginScreen.ButtonType.ResetPassword))
            // Describes the screen for analytics as the reset-password stage with one password
            // input and one reset button.
            return LoginScreen(stage = LoginScreen.Stage.ResetPassword,
                    inputs = inputs,
                    buttons = buttons)
        }
    //endregion ANALYTICS

    //region INTERFACE
    override fun showInput() {
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        // Reached when the server rejects the link's token as expired; the message is shown on
        // emailInput.
        binding.emailInput.setErrorText(getString(R.string.expiredLinkError))
    }

    override fun showConfirmation() {
        // Called when the link lacks an email or token; the screen closes because nothing can be
        // submitted without them.
        Logger.debug("The link isn't valid, exit?")
        Toast.makeText(applicationContext, "Invalid link", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun setLoading(value: Boolean) {
        // The presenter passes true with the loading model and false with each result that
        // follows.
        binding.innerBinding.progressIndicator.fadeVisibility(value)
    }

    override fun onError(e: Throwable) {
        Logger.error(e, "Unknown error")
        trackEvent(LoginScreen.UiEvent.ErrorShown)
        // Any failure other than an expired token ends here, including errors that are not HTTP
        // errors.
        binding.emailInput.setErrorText(getString(R.string.genericError))
    }

    override fun onSuccess() {
        // The password was changed, so hand off to LoaderActivity and close this screen so that
        // back does not return to it.
        startActivity(LoaderActivity.getNextIntent(applicationContext))
        finish()
    }

    //endregion INTERFACE
}
