/*
 * Base activity that attaches a session-polling presenter, asks it to check the session on
 * creation, stops polling in onPause and restarts it in onResume. When the presenter reports an
 * expired session, it opens the next screen chosen from build configuration, without a transition
 * animation.
 */
package com.welleno.android.ui.loader

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.util.getBuildConfigApplication

import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.welcome.WelcomeActivity
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity

import javax.inject.Inject

abstract class LoaderActivity : BaseActivity(), SessionPollingView {

  companion object {
    internal fun getNextIntent(context: Context): Intent {
       // Domain login wins when several flags are set, then the carousel; otherwise the plain
       // welcome screen opens.
       return when {
         context.getBuildConfigApplication().usesDomainLogin() -> LoginHostActivity.FACTORY.createTabIntentWithDefaults(
           context
         )
         context.getBuildConfigApplication().usesCarousel() -> WelcomeCarouselActivity.launcher.newIntent(context, true)
         else -> WelcomeActivity.FACTORY.newIntent(context, true)
       }
    }
  }

  @Inject
  internal lateinit var loaderPresenter: SessionPollingPresenter

  lateinit var context: Context

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Attaching before startLoading gives the presenter this view before the session check begins.
    loaderPresenter.attach(this)
    startLoading()
  }

  override fun onDestroy() {
    loaderPresenter.detach()
    super.onDestroy()
  }

  override fun onPause() {
    loaderPresenter.stopPolling()
    super.onPause()
  }

  override fun onResume() {
    loaderPresenter.restartPollingIfValid()
    super.onResume()
  }

  private fun startLoading() {
    loaderPresenter.checkSession()
  }

  private fun openNextScreen() {
    startActivity(getNextIntent(this))
    // Zero animation resources disable the transition into the next screen.
    overridePendingTransition(0, 0)
  }

  override fun showSessionExpired() {
    openNextScreen()
  }
}
