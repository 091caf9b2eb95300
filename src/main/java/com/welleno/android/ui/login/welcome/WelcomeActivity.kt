package com.welleno.android.ui.login.welcome

import analytics.events.LoginScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.util.getBuildConfigApplication
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.ui.Button
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.LoginStateView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import resources.R

/**
 * Welcome screen for builds without the carousel: the app's name over a button that leads into
 * login.
 */
@AndroidEntryPoint
class WelcomeActivity : WelcomeActivityBase(), LoginStateView {

    @Inject lateinit var registrationManager: RegistrationState

    override fun getCodeState(): LoginScreen = LoginScreen(
        stage = LoginScreen.Stage.Welcome,
        buttons = LoginScreen.ButtonSection(listOf(LoginScreen.ButtonType.Continue))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_screen)

        findViewById<TextView>(R.id.title).text =
            getString(R.string.welcome_title, getBuildConfigApplication(this).appName)

        findViewById<Button>(R.id.getStartedButton).apply {
            applyStyle(Button.ButtonStyle.Primary)
            setText(R.string.action_continue)
            // As on the carousel: registration starts afresh and this screen stays beneath login.
            setOnClickListener {
                registrationManager.setInProgress(false)
                trackEvent(LoginScreen.UiEvent.PressedContinueButton)
                startActivity(LoginHostActivity.createTabIntent(this@WelcomeActivity, clearTask = false))
            }
        }

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    companion object FACTORY {

        /**
         * @return Intent to launch this activity; with clearStack it becomes the root of a new task.
         */
        fun newIntent(context: Context, clearStack: Boolean): Intent =
            Intent(context, WelcomeActivity::class.java).apply {
                if (clearStack) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
    }
}
