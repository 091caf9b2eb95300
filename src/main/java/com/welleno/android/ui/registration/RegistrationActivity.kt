/*
 * Hosts the registration flow as a stack of fragments: onCreate picks the first screen from the
 * intent extras and the injected registration state, then event-bus actions push the following
 * screens. Each action type is debounced and moved to the main thread before its handler runs, and
 * all subscriptions live in one CompositeDisposable that is cleared in onDestroy.
 * registrationManager is shared by onCreate, handleContinue and routeToNextStep, which read its
 * profile, setup and login-method state to choose screens. When the fragment back stack becomes
 * empty, the registration state is reset and the activity hands over to the loader and finishes.
 * The companion's three intent builders set the extras that onCreate reads.
 */
package com.welleno.android.ui.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import action.ContinueAction
import action.EmailAction
import app.action.OnetimePasswordAction
import app.action.SetNameAction
import app.action.SetPasswordAction
import app.R
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.LoginView2
import com.welleno.android.ui.login.OneTimePasswordActivity
import com.welleno.android.ui.loader.LoaderActivity
import aa.ConnectorWebViewAction
import app.photo.crop.CropperAction
import app.photo.crop.CropperFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.applySystemBarStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.onboarding.ConfirmRegistrationFragment
import app.onboarding.JobDetailsFragment
import app.onboarding.NameFragment
import app.onboarding.NewPasswordFragment
import photo.LoginAction
import app.registration.photo.ProfilePhotoFragment
import app.register.RegisterAccountFragment
import app.hilt2.WaitingListFragment
import app.hilt2.WaitingListJoinedAction

@AndroidEntryPoint
class RegistrationActivity : HiltRegistrationActivity(), LoginView2 {

    /**
     * Hilt injects this during super.onCreate, which is why routing in onCreate comes after that
     * call; popBackStackIfEmpty also uses it to reset the state.
     */
    @Inject
    lateinit var registrationManager: RegistrationState

    /**
     * Holds every subscription made in subscribeToRxEvents so that onDestroy can stop them all at
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)

        // A missing extra reads as false or null, so an intent from createIntent with a null
        // identifier reaches the logging branch when the profile is incomplete.
        val isGoToLogin = intent.getBooleanExtra(EXTRA_LOGIN_METHODS, false)
        val userIdentifier = intent.getStringExtra(EXTRA_USER_IDENTIFIER)
        val isGoToWaitingList = intent.getBooleanExtra(EXTRA_WAITING_LIST, false)
        // Branches are checked in order, so a complete profile wins over any extra. For example, a
        // complete profile with needsSetup true goes through handleContinue to JobDetailsFragment,
        // and a complete profile without setup goes to routeToNextStep. Only an incomplete profile
        // looks at the extras.
        if (!registrationManager.isProfileIncomplete() && registrationManager.needsSetup()) {
            handleContinue(ContinueAction())
        } else if (!registrationManager.isProfileIncomplete() && !registrationManager.needsSetup()) {
            routeToNextStep()
        } else if (isGoToLogin && !isGoToWaitingList) {
            // Stores the identifier as the email before RegisterAccountFragment is shown; a null
            // identifier is passed on unchanged.
            registrationManager.setEmail(userIdentifier)
            pushFragmentToBackStack(RegisterAccountFragment.newInstance(), RegisterAccountFragment.TAG)
        } else if (!userIdentifier.isNullOrEmpty() && !isGoToWaitingList) {
            pushFragmentToBackStack(NameFragment.newInstance(userIdentifier), NameFragment.TAG)
        } else {
            if(isGoToWaitingList) {
                // A null identifier becomes an empty string for the fragment.
                pushFragmentToBackStack(WaitingListFragment.newInstance(userIdentifier ?: ""), WaitingListFragment.TAG)
            } else {
                Logger.instance.debug("Starting activity without state..")
            }
        }
        // The subscriptions and the back-stack listener are set up only after the first screen has
        // been chosen.
        subscribeToRxEvents()
        registerFragmentBackStackListener()
    }

    private fun subscribeToRxEvents() {
        val delay = BaseActivity.DELAY_MILLIS
        val delayUnit = BaseActivity.DELAY_UNIT
        // Each stream is debounced, so a burst of the same action type within the delay yields
        // only its last event. observeOn then moves the handler to the main thread, where the
        // fragment transactions and startActivity calls run.
        disposables.add(rxEventBus.observe(OnetimePasswordAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openOneTimePasswordScreen(it) })

        disposables.add(rxEventBus.observe(SetPasswordAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openPasswordScreen(it) })

        disposables.add(rxEventBus.observe(EmailAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openEmailScreen(it) })

        // SetNameAction is handled by openOtpScreen, which pushes NameFragment with the action's
        // email.
        disposables.add(rxEventBus.observe(SetNameAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openOtpScreen(it) })

        disposables.add(rxEventBus.observe(ContinueAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleContinue(it) })

        disposables.add(rxEventBus.observe(CropperAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openSomeScreen(it) })

        // LoginAction leads to openLoginScreen, which shows ProfilePhotoFragment.
        disposables.add(rxEventBus.observe(LoginAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openLoginScreen(it) })
        // The handler uses pushFragment rather than pushFragmentToBackStack.
        disposables.add(rxEventBus.observe(WaitingListJoinedAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showFragmentForAction(it) })

        disposables.add(rxEventBus.observe(CustomTabsAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openCustomTab(it) })

        // Only the action's uri and title are passed on to launchLoginPage.
        disposables.add(rxEventBus.observe(ConnectorWebViewAction::class.java)
            .debounce(delay, delayUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { launchLoginPage(it.uri, it.title) })


    }

    private fun showFragmentForAction(action: WaitingListJoinedAction) {
        // A null email is passed as an empty string.
        pushFragment(WaitingListFragment.newInstance(action.email ?: ""), WaitingListFragment.TAG)

    }

    private fun openEmailScreen(action: EmailAction) {
        pushFragmentToBackStack(ConfirmRegistrationFragment.newInstance(), ConfirmRegistrationFragment.TAG)
    }

    private fun openOtpScreen(action: SetNameAction) {
        val email = action.email
        val nameFragment = NameFragment.newInstance(email ?: "")
        pushFragmentToBackStack(nameFragment, NameFragment.TAG)
    }

    private fun openPasswordScreen(action: SetPasswordAction) {
        val newPasswordFragment = NewPasswordFragment.create()
        pushFragmentToBackStack(newPasswordFragment, NewPasswordFragment.TAG)
    }

    private fun openOneTimePasswordScreen(action: OnetimePasswordAction) {
        // Starts a separate activity instead of pushing a fragment, so this step leaves the
        // fragment back stack unchanged.
        startActivity(OneTimePasswordActivity.newIntent(this, action.identifier))
    }

    private fun openCustomTab(action: CustomTabsAction) {
        openUrl(action.uri, true)
    }

    private fun openLoginScreen(action: LoginAction) {
        pushFragment(ProfilePhotoFragment.create(), ProfilePhotoFragment.TAG)
    }

    // Once the back stack is empty, registration state is reset and the loader takes over
    private fun registerFragmentBackStackListener() {
        val fragmentManager = supportFragmentManager
        // The listener fires on every back-stack change and checks the count each time.
        fragmentManager.addOnBackStackChangedListener { popBackStackIfEmpty(fragmentManager, this) }
    }

    companion object {
        @JvmStatic
        fun popBackStackIfEmpty(fragmentManager: FragmentManager, activity: RegistrationActivity) {
            // For example, popping the only entry leaves a count of 0. The state is then reset
            // before the loader's intent is started and this activity finishes.
            if (fragmentManager.backStackEntryCount <= 0) {
                activity.registrationManager.reset()
                activity.startActivity(LoaderActivity.getNextIntent(activity))
                activity.finish()
            }
        }

        /**
         * Each key is the class's canonical name plus a suffix such as .LOGIN_METHODS; ?.let keeps
         * the key nullable because canonicalName may be null.
         */
        private val EXTRA_LOGIN_METHODS = RegistrationActivity::class.java.canonicalName?.let { "$it.LOGIN_METHODS" }

        private val EXTRA_USER_IDENTIFIER = RegistrationActivity::class.java.canonicalName?.let { "$it.USER_IDENTIFIER" }

        private val EXTRA_WAITING_LIST = RegistrationActivity::class.java.canonicalName?.let { "$it.WAITING_LIST" }

        /**
         * Sets only the identifier. With an incomplete profile, onCreate shows NameFragment for a
         * non-empty value and only logs otherwise.
         */
        fun createIntent(context: Context, userIdentifier: String?): Intent {
            return Intent(context, RegistrationActivity::class.java).apply {
                putExtra(EXTRA_USER_IDENTIFIER, userIdentifier)
            }
        }

        /**
         * With an incomplete profile, onCreate opens WaitingListFragment regardless of the
         * identifier.
         */
        fun createWaitingListIntent(context: Context, userIdentifier: String?): Intent {
            return Intent(context, RegistrationActivity::class.java).apply {
                putExtra(EXTRA_USER_IDENTIFIER, userIdentifier)
                putExtra(EXTRA_WAITING_LIST, true)
            }
        }

        /**
         * With an incomplete profile, onCreate stores the identifier as the email and shows
         * RegisterAccountFragment.
         */
        fun createLoginMethodsIntent(context: Context, userIdentifier: String?): Intent {
            return Intent(context, RegistrationActivity::class.java).apply {
                putExtra(EXTRA_LOGIN_METHODS, true)
                putExtra(EXTRA_USER_IDENTIFIER, userIdentifier)
            }
        }
    }


    override fun onDestroy() {
        // The subscriptions are disposed before super.onDestroy, so no queued action handler runs
        // after teardown.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        applySystemBarStyle()
    }

    /**
     * The action's contents are not read; the choice depends only on needsSetup.
     */
    private fun handleContinue(action: ContinueAction) {
        if(!registrationManager.needsSetup()) {
            routeToNextStep();
        } else {
            // the user if finished registering and needs set up: go to the set up flow
            pushFragmentToBackStack(JobDetailsFragment.newInstance(), JobDetailsFragment.TAG)
        }
    }

    /**
     * A null cropRequest shows nothing. If no ProfilePhotoFragment is found by its tag, the
     * cropper is pushed without a presenter.
     */
    private fun openSomeScreen(action: CropperAction) {
        action.cropRequest?.let {
            val cropper = CropperFragment.newInstance(it)
            // The cropped photo goes back to the presenter of the step that asked for the crop.
            (supportFragmentManager.findFragmentByTag(ProfilePhotoFragment.TAG) as? ProfilePhotoFragment)
                ?.let { step -> cropper.photoPresenter = step.photoPresenter }
            pushFragmentToBackStack(cropper, CropperFragment.TAG)
        }
    }

    fun getDataManager2(): DataManager {
        return dataManager
    }

    /**
     * Priority order: login methods with a password go to the new-password screen first, until one is set. A stored
     * image goes to the profile photo screen. Otherwise the confirmation screen is shown.
     */
    private fun routeToNextStep() {
        val loginMethods = registrationManager.getLoginMethods()
        // For example, login methods that report a password while the profile password is still
        // null lead to the password screen. Once a password is set, a stored image uri opens
        // ProfilePhotoFragment, and without one ConfirmRegistrationFragment is pushed. Null login
        // methods skip the password check.
        if(loginMethods != null && loginMethods.hasPassword() && registrationManager.getProfile().password == null) {
            openPasswordScreen(SetPasswordAction(registrationManager.getEmail()))
        } else if (registrationManager.getImageUri() != null)  {
            openLoginScreen(LoginAction())
        } else {
            openEmailScreen(EmailAction())
        }
    }
}
