/*
 * Single-frame activity that hosts the login flow. Boolean extras in its launch intent choose
 * which root fragment to show. Each chosen fragment is wrapped in RootFragment and pushed into
 * R.id.container. The companion builds those intents, so its keys are the only contract between
 * callers and routing. A back stack listener finishes the activity once no fragments remain.
 */
package com.welleno.android.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.welleno.android.core.data.model.remote.login.LoginMethods
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding4.SingleFrameBinding
import extensions.applySystemBarStyle
import app.fragment.RootFragment
import resources.R
import app.util.getBuildConfigApplication
import app.util.setupMaterialTransitions

@AndroidEntryPoint
class LoginHostActivity : BaseLoginHostActivity() {

  /**
   * Assigned in onCreate before setContentView; nothing reads it earlier.
   */
  private lateinit var binding: SingleFrameBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    applyYAxisTransition()

    binding = SingleFrameBinding.inflate(
      /* inflater = */ layoutInflater
    )

    setContentView(/* view = */ binding.root)

    routeFromIntent()
    registerBackStackListener()
  }

  private fun applyYAxisTransition() {
    // A missing extra reads as false, so no transition is set up.
    if (intent?.getBooleanExtra(Y_AXIS_TRANSITION, false) == true) {
      setupMaterialTransitions(this)
    }
  }

  private fun routeFromIntent() {
    // The first true flag wins, in order methods, pager, domain. If no flag is set, nothing is
    // pushed and the frame stays empty.
    when {
      intent?.getBooleanExtra(START_LOGIN_METHODS, false) == true -> launchLoginMethods()
      intent?.getBooleanExtra(START_LOGIN_PAGER, false) == true -> launchLoginPager()
      intent?.getBooleanExtra(START_LOGIN_DOMAIN, false) == true -> launchDomainLogin()
    }
  }

  private fun launchLoginPager() {
    // The Serializable tab is read back as LoginType and converted to LoginType2 by name via
    // valueOf. A missing or mismatched extra gives null.
    val root = RootFragment.Factory.create(
      rootFragment = LoginPagerFragment.create(
        loginType = (
          intent?.getSerializableExtra(DEFAULT_TAB)
            as? LoginType
        )?.let { LoginType2.valueOf(it.name) },
        isAddingAccount = intent.getBooleanExtra(IS_ADDING_ACCOUNT, false),
        message = intent.getStringExtra(ERROR)
      ),
      rootFragmentName = LoginPagerFragment::class.java.simpleName
    )

    pushFragment(
      fragment = root,
      fragmentName = RootFragment::class.java.simpleName,
      containerId = R.id.container
    )
  }

  private fun launchDomainLogin() {
    // Each extra is optional here: the flag defaults to false and the strings to null.
    val root = RootFragment.Factory.create(
      rootFragment = LoginDomainFragment.newInstance(
        addingAccount = intent.getBooleanExtra(IS_ADDING_ACCOUNT, false),
        errorMessage = intent.getStringExtra(ERROR),
        prefilledDomain = intent.getStringExtra(DOMAIN)
      ),
      rootFragmentName = LoginDomainFragment::class.java.simpleName
    )

    pushFragment(
      fragment = root,
      fragmentName = RootFragment::class.java.simpleName,
      containerId = R.id.container
    )
  }

  private fun launchLoginMethods() {
    // Reads the parcelable with its class given; it is null when the extra is absent.
    val root = RootFragment.Factory.create(
      rootFragment = LoginMethodsFragment.newInstance(
        data = IntentCompat.getParcelableExtra(
          intent,
          LOGIN_METHODS,
          LoginMethods.LoginMethodsData::class.java
        )
      ),
      rootFragmentName = LoginMethodsFragment::class.java.simpleName
    )

    pushFragment(
      fragment = root,
      fragmentName = RootFragment::class.java.simpleName,
      containerId = R.id.container
    )
  }

  private fun registerBackStackListener() {
    supportFragmentManager.addOnBackStackChangedListener {
      finishIfBackStackEmpty()
    }
  }

  override fun onResume() {
    super.onResume()
    // The system bar style is applied again on every resume.
    applySystemBarStyle()
  }

  private fun finishIfBackStackEmpty() {
    // Counts the fragments currently attached, not back stack entries.
    if (supportFragmentManager.fragments.size == 0) {
      finish()
    }
  }

  companion object FACTORY {
    /** What the back stack listener does on each change: finishes once no fragment is left. */
    @JvmStatic
    fun onBackStackChanged(host: LoginHostActivity) = host.finishIfBackStackEmpty()

    private const val START_LOGIN_PAGER = "START_LOGIN_PAGER"
    private const val START_LOGIN_METHODS = "START_LOGIN_METHODS"
    private const val DEFAULT_TAB = "DEFAULT_TAB"
    private const val IS_ADDING_ACCOUNT = "IS_ADDING_ACCOUNT"
    private const val START_LOGIN_DOMAIN = "START_LOGIN_DOMAIN"
    private const val LOGIN_METHODS = "LOGIN_METHODS"
    private const val ERROR = "ERROR"
    private const val DOMAIN = "DOMAIN"
    private const val Y_AXIS_TRANSITION = "Y_AXIS_TRANSITION"

    fun createTabIntent(
      context: Context,
      tab: LoginType = LoginType.Phone,
      clearTask: Boolean = true,
      isAddingAccount: Boolean = false,
      yAxisTransition: Boolean = false,
      error: String? = null
    ): Intent {
      // Builds that use domain login send users there instead of the login pager
      val application = context.getBuildConfigApplication()
      // For domain-login builds the tab argument is dropped, because the domain intent takes no
      // tab.
      return when (application.usesDomainLogin()) {
        true -> createDomainIntent(
          context = context,
          clearTask = clearTask,
          isAddingAccount = isAddingAccount,
          yAxisTransition = yAxisTransition,
          error = error
        )
        else -> createPagerIntent(
          context = context,
          tab = tab,
          clearTask = clearTask,
          isAddingAccount = isAddingAccount,
          yAxisTransition = yAxisTransition,
          error = error
        )
      }
    }

    /** The tab intent with its defaults; [withAnimations] asks for the y-axis transition. */
    fun createTabIntentWithDefaults(context: Context, tab: LoginType = LoginType.Phone, withAnimations: Boolean = false) =
      createTabIntent(context, tab, yAxisTransition = withAnimations)

    /** The domain intent with its defaults; [finish] clears the task beneath, as clearTask does. */
    fun createDomainIntentWithDefaults(context: Context, withAnimations: Boolean = false, finish: Boolean = true, domain: String? = null) =
      createDomainIntent(context, finish, isAddingAccount = false, yAxisTransition = withAnimations, domain = domain)

    fun createDomainIntent(
      context: Context,
      clearTask: Boolean,
      isAddingAccount: Boolean,
      yAxisTransition: Boolean = false,
      error: String? = null,
      domain: String? = null
    ): Intent = Intent(context, LoginHostActivity::class.java).also {
      // NEW_TASK together with CLEAR_TASK makes this activity start a fresh task, replacing the
      // old one.
      if (clearTask) {
        it.addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
      }
      // Null error or domain values are still put, and they read back as null in
      // launchDomainLogin.
      it.putExtra(START_LOGIN_DOMAIN, true)
      it.putExtra(Y_AXIS_TRANSITION, yAxisTransition)
      it.putExtra(IS_ADDING_ACCOUNT, isAddingAccount)
      it.putExtra(ERROR, error)
      it.putExtra(DOMAIN, domain)
    }

    fun createMethodsIntent(
      context: Context,
      clearTask: Boolean = false,
      data: LoginMethods.LoginMethodsData? = null
    ): Intent = Intent(context, LoginHostActivity::class.java).also {
      if (clearTask) {
        it.addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
      }

      it.putExtra(START_LOGIN_METHODS, true)
      // The cast picks the Parcelable overload of putExtra, so a null data value still compiles
      // and is stored as null.
      it.putExtra(LOGIN_METHODS, data as Parcelable?)
    }

    private fun createPagerIntent(
      context: Context,
      tab: LoginType,
      clearTask: Boolean,
      isAddingAccount: Boolean,
      yAxisTransition: Boolean,
      error: String?
    ): Intent {
      return Intent(context, LoginHostActivity::class.java).also {
        if (clearTask) {
          it.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
              Intent.FLAG_ACTIVITY_CLEAR_TASK
          )
        }
        it.putExtra(START_LOGIN_PAGER, true)
        it.putExtra(Y_AXIS_TRANSITION, yAxisTransition)
        it.putExtra(IS_ADDING_ACCOUNT, isAddingAccount)
        // The tab goes in as a Serializable and is read back with getSerializableExtra in
        // launchLoginPager.
        it.putExtra(DEFAULT_TAB, tab)
        it.putExtra(ERROR, error)
      }
    }
  }
}
