/*
 * Receives inbound links and resolves a Firebase Dynamic Link when Play Services is available,
 * otherwise using the intent's data URI. Each resolved URI is tracked, then routed by its encoded
 * fragment: verify and domain links pass a logout check first, login links open a login tab,
 * password links open password reset, and unsubscribe links open in a custom tab. Unmatched URIs
 * on a listed host open in a web view, the rest go to the deep link navigator, and a null URI
 * opens the default screen. Full-screen notice events from the event bus are shown in the content
 * frame until the activity is destroyed.
 */
package com.welleno.android.ui.loader

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import app.deeplink2.DeepLinkNavigator
import app.di.ResourceIds
import app.ui.binding.ActivitySimpleFrameBinding
import app.ui.notice.FullScreenNoticeFragment
import analytics.events.DeepLinkOpenedEvent
import app.util.EspressoDetector
import app.util.TextUrlUtils

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DeepLink
import com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction
import com.welleno.android.ui.login.DebugPresenterImpl
import com.welleno.android.ui.login.DebugView
import com.welleno.android.ui.login.DeferredLoginActivity
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.LoginTab
import com.welleno.android.ui.login.LoginType
import com.welleno.android.ui.login.OneTimePasswordActivity
import com.welleno.android.ui.resetpassword.ResetPasswordActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
  * This activity is the entry point for inbound deep links.
  */
class BrowsableActivity : BaseBrowsableActivity(), DeepLinkNavigator, DebugView {

  companion object {
    /**
     * Hosts whose links, when the fragment matches no website type, open in the in-app web view.
     */
    private val KNOWN_HOSTS = listOf(
      "helpdesk.workplace.example",
      "help.workplace.example",
      "connect.workplace.example",
      "developer.workplace.example",
      "status.workplace.example",
      "try.workplace.example",
      "admin.workplace.example"
    )

    internal fun getHosts() = KNOWN_HOSTS

    /**
     * Compares the Uri authority exactly, so a URI carrying a port or user info, such as host:443,
     * is not treated as known.
     */
    internal fun Uri.isKnownHost(): Boolean {
      return getHosts().contains(authority)
    }
  }

  @Inject
  internal lateinit var debugMenuPresenter: DebugPresenterImpl

  private val disposables = CompositeDisposable()

  /**
   * The pending logout started by withLogoutCheck.
   */
  private var loginSubscription: Disposable? = null

  private lateinit var binding: ActivitySimpleFrameBinding

  private fun handleLaunchIntent() {
    handleDynamicLink()
  }

  private fun handleDynamicLink() {
    // Without Play Services the dynamic-link lookup is skipped and the raw intent data is used.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) {
      val buildLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
      // Listeners are bound to this activity, so the Task API drops them when it stops; a success
      // with no link and a failure both fall back to intent.data, which may be null and then opens
      // the default screen.
      buildLink.addOnSuccessListener(this) { data ->
        val link = data?.link
        if (link != null) {
          handleDeepLink(link)
        } else {
          timber.log.Timber.Forest.d("No dynamic deep link")
          handleDeepLink(intent.data)
        }
      }.addOnFailureListener(this, { handleDeepLink(intent.data) })
    } else {
      handleDeepLink(intent.data)
    }
  }

  private fun handleDeepLink(uri: Uri?) {
    // Without a URI the default screen is opened
    if (uri == null) {
      launchDeepLinkOrDefault(null)
      return
    }

    timber.log.Timber.Forest.d("Deep link handling: $uri")

    // Track referrer
    trackReferrer(uri)

    // Fetch type and parameters
    val frag = uri.encodedFragment
    // The fragment, not the path, picks the handler; a fragment with no matching website type
    // falls through to the host check.
    val type = DeepLink.Website.from(frag)

    // Launch functionality if known type
    if (type != null) {
      when (type) {
        DeepLink.Website.Verify -> handleVerifyLink(uri)
        DeepLink.Website.Unsubscribe -> openCustomTab(uri)
        DeepLink.Website.Login -> handleLoginLink(uri)
        DeepLink.Website.Domain -> handleDomainLink(uri)
        DeepLink.Website.Password -> startActivity(ResetPasswordActivity.FACTORY.createIntent(applicationContext, uri))
      }
    } else {
      if (uri.isKnownHost()) {
        openWebView(uri)
      } else {
        launchDeepLinkOrDefault(uri)
      }
    }
  }

  private fun openDefaultActivity() {
    val intent = contracts.getActivityKey().createIntent(this, null)
    startActivity(intent)
  }

  /**
   * Verify links may first log out the current account, then launch the SAML, import or token
   * flow.
   */
  private fun handleVerifyLink(uri: Uri) {
    withLogoutCheck(uri) {
      launchDeepLinkTarget(uri)
    }
  }

  private fun handleDomainLink(uri: Uri) {
    withLogoutCheck(uri) {
      storeDeepLinkUri(uri)

      // domain is read from the fragment's query, not the URI's own query string, and may be null
      // here.
      val domain = TextUrlUtils.queryParamValue(uri.encodedFragment, "domain")
      val intent = LoginHostActivity.FACTORY.createDomainIntentWithDefaults(
        this,
        withAnimations = true,
        finish = false,
        domain = domain
      )
      startActivity(intent)
    }
  }

  private fun handleLoginLink(uri: Uri) {
    // Handle auto federate
    val typeValue = TextUrlUtils.queryParamValue(uri.encodedFragment, "usernameFormat")
    // Only Email and Phone open a login tab; any other result hands the non-null URI to the deep
    // link navigator.
    when (LoginType.byValue(typeValue)) {
      LoginType.Email -> startActivity(
        LoginHostActivity.FACTORY.createTabIntentWithDefaults(
          this,
          LoginTab.Email,
          withAnimations = true
        )
      )
      LoginType.Phone -> startActivity(
        LoginHostActivity.FACTORY.createTabIntentWithDefaults(
          this,
          LoginTab.Phone,
          withAnimations = true
        )
      )
      else -> launchDeepLinkOrDefault(uri)
    }
  }

  private fun openCustomTab(uri: Uri) {
    // An ActivityNotFoundException from openUrl becomes a short toast and a log entry rather than
    // a crash.
    try {
      openUrl(uri, true)
    } catch (e: android.content.ActivityNotFoundException) {
      Toast.makeText(applicationContext, ResourceIds.openLinkError, Toast.LENGTH_SHORT).show()
      timber.log.Timber.Forest.e(e, "Could not launch CustomTabs URL")
    }
  }

  private fun storeDeepLinkUri(uri: Uri) {
    // Under Espresso the URI is not passed to the debug presenter.
    if (EspressoDetector.isEspressoRunning().not()) {
      debugMenuPresenter.openUrl(uri.toString())
    }
  }

  /** Checks if logout param is present to decide if connecting logged in should log out. */
  private fun withLogoutCheck(uri: Uri, onContinue: (Uri) -> Unit) {
    val logoutParam = TextUrlUtils.queryParamValue(uri.encodedFragment, "logout_first")
    // logout_first absent or "true" gives noLogout false; any other value, such as "false" or
    // "no", gives noLogout true, because String.toBoolean accepts only "true", ignoring case.
    val noLogout = if (logoutParam != null) !logoutParam.toBoolean() else false

    // Active account without opt-out: log out first; the continuation runs on success and, through
    // doOnError, on failure too, so the link proceeds either way while the error is still logged.
    if (!noLogout && dataManager.hasActiveAccount()) {
      loginSubscription = dataManager.logout(false)
        .doOnError { onContinue(uri) }
        .subscribe({ onContinue(uri) }, { e -> timber.log.Timber.Forest.e(e, "Logout before deep link failed") })
    } else if (noLogout && dataManager.hasActiveAccount()) {
      // If noLogout is present and there's a session, ignore the uri and go to default
      openDefaultActivity()
    } else {
      // With no active account the link continues at once, whatever the flag says.
      onContinue(uri)
    }
  }

  /** Uses the uri to launch the SAML, import or tokens flow. */
  private fun launchDeepLinkTarget(uri: Uri) {
    storeDeepLinkUri(uri)
    val frag = uri.encodedFragment

    val source = TextUrlUtils.queryParamValue(frag, "source")

    // source chooses the flow: saml wraps this URI in a fresh Intent, import needs import_code,
    // and otherwise email wins over token.
    val intent: Intent? = if (source == "saml") {
      val dataIntent = Intent()
      dataIntent.data = uri
      OneTimePasswordActivity.FACTORY.newIntentFromData(this, dataIntent)
    }
    else if (source == "import") {
      val code = TextUrlUtils.queryParamValue(frag, "import_code")
      if (code != null) {
        DeferredLoginActivity.FACTORY.createImportIntent(applicationContext, code)
      } else null
    } else {
      val email = TextUrlUtils.queryParamValue(frag, "email")
      val token = TextUrlUtils.queryParamValue(frag, "token")
      if (email != null) {
        dataManager.currentEmail = email
        // Passes the activity's current intent rather than uri, so the data it carries is the
        // launching intent's own.
        OneTimePasswordActivity.FACTORY.newIntentFromData(applicationContext, this.intent)
      } else if (token != null) {
        // The tokens login flow
        DeferredLoginActivity.FACTORY.createTokenIntent(applicationContext, token)
      } else {
        null
      }
    }

    // A null result, such as import without a code or neither email nor token present, opens the
    // default screen.
    if (intent != null) {
      startActivity(intent)
    } else {
      openDefaultActivity()
    }
  }

  /** Extracts referrer and path from the URI and tracks. */
  private fun trackReferrer(uri: Uri) {
    val referrer = TextUrlUtils.queryParamValue(uri.encodedFragment, "referrer")
    val path = TextUrlUtils.stripQuery(uri.encodedFragment)
    dataManager.trackEvent(DeepLinkOpenedEvent(referrer, path))
  }

  /** Launches the application deep link */
  private fun launchDeepLinkOrDefault(deepLink: Uri?) {
    if (deepLink != null) {
      // The Boolean returned by openDeepLink is ignored here.
      openDeepLink(deepLink)
      timber.log.Timber.Forest.d("Did launch deep link")
    } else {
      openDefaultActivity()
    }
  }

  private fun subscribeFullScreenNotices() {
    // Observed on the main thread because a Show action pushes a fragment into the content frame.
    disposables.add(
      rxEventBus.observe(FullScreenNoticeAction::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { action ->
          when (action) {
            is FullScreenNoticeAction.Show -> {
              pushFragment(FullScreenNoticeFragment.newInstance(action.type, action.onComplete),
                FullScreenNoticeFragment.TAG,
                containerId = binding.contentFrame.id)
            }
            is FullScreenNoticeAction.HideNonDismissible -> timber.log.Timber.Forest.d("Not handling any other action")
            FullScreenNoticeAction.Hide -> timber.log.Timber.Forest.d("Not handling any other action")
          }

        }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // binding must be set before subscribeFullScreenNotices, whose Show handler reads
    // binding.contentFrame.
    binding = ActivitySimpleFrameBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Handle the deep link if present
    handleLaunchIntent()

    debugMenuPresenter.attach(this)

    subscribeFullScreenNotices()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing the pending logout stops its continuation from starting activities after
    // destruction.
    loginSubscription?.dispose()
    loginSubscription = null

    debugMenuPresenter.detach()
    // clear disposes the subscriptions but leaves the CompositeDisposable usable.
    disposables.clear()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent is needed because handleDynamicLink and its fallbacks read intent; without it a
    // reused activity would route the previous link again.
    setIntent(intent)
    handleLaunchIntent()
  }

  fun provideDataManager(): DataManager = dataManager

  /**
   * These navigator callbacks each forward to the matching launch helper.
   */
  override fun openInbox(id: String?, source: String?) {
    launchInbox(id, source)
  }

  override fun openProfile(userId: String?) {
    launchProfile(userId)
  }

  override fun openDirectReports() {
    launchDirectReports()
  }

  override fun openFeed(id: String?, source: String?) {
    launchFeed(id, source)
  }

  override fun openHub(id: String?) {
    launchHub(id)
  }

  override fun openGroups(groupId: String) {
    launchGroup(groupId)
  }

  @SuppressLint("CheckResult")
  override fun openDeepLink(uri: Uri?): Boolean {
    // Explicitly selects the DeepLinkNavigator interface's implementation of openDeepLink.
    return super<DeepLinkNavigator>.openDeepLink(uri)
  }

  override fun openDeepLinkUri(data: Uri, deepLink: Boolean) = routeDeepLink(data, deepLink)

  override fun openSurvey(surveyId: String) {
    launchSurvey(surveyId)
  }

  override fun openManagerInbox() {
    launchManagerInbox()
  }

  override fun openWebView(webUri: Uri) {
    launchWebView(webUri)
  }
}
