/*
 * Shows the waiting-list screen reached during login: the stored email as the title, an apology
 * naming the app, two buttons that open fixed web pages, and a toolbar back arrow. onViewCreated
 * wires all of this from the view binding. The links are posted as CustomTabsAction events on
 * rxEventBus rather than opened here. Back navigation unwinds the parent fragment manager, past
 * the registration screen when it is present.
 */
package app.hilt2

import analytics.events.LoginScreen
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.register.RegisterAccountFragment
import app.resources.R
import app.ui.base.BindingFragment
import app.ui.binding4.DetailScrollBinding
import app.util.buildConfigApplication
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.LoginStateView
import extensions.applySystemBarsInsets

class WaitingListFragment :
        HiltDialogFragmentBase(),
        LoginStateView,
        BindingFragment<DetailScrollBinding> {

    /**
     * Set only through newInstance, before the view exists, into the arguments, so a recreated
     * fragment keeps it; showEmail copies it into the title.
     */
    private val email: String?
        get() = arguments?.getString(EMAIL_KEY)
    override val screenName: String = "WaitingListFragment"

    /** Login-screen tracking goes through the hosting activity's data manager. */
    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager
    private var submitted: Boolean = false

    /**
     * Fixes the login stage reported for this screen to WaitingList.
     */
    override fun getCodeState(): LoginScreen {
        return LoginScreen(stage = LoginScreen.Stage.WaitingList)
    }

    override fun setupInsets() {
        binding.container.applySystemBarsInsets()
    }

    fun isSubmitted(): Boolean {
        return submitted
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DetailScrollBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        // The app name comes from the build configuration and fills the string resource's
        // placeholder.
        binding.bodyView.text = getString(R.string.waiting_list_apology_message_text, requireContext().buildConfigApplication.appName)
        binding.panel.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        showEmail()
        hideKeyboard()
        bindClickListeners()
        // Loaded is tracked last, after the view has been fully set up.
        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener(this::openLinkedIn)
        binding.primaryButton.setOnClickListener(this::openBlog)
    }

    private fun openLinkedIn(view: View) {
        rxEventBus.post(
            CustomTabsAction(
                Uri.parse("https://www.linkedin.com/company/example-company")
            )
        )
    }

    private fun openBlog(view: View) {
        rxEventBus.post(
            CustomTabsAction(
                Uri.parse("https://company.example/blog")
            )
        )
    }

    private fun navigateBack() {
        val fm = parentFragmentManager
        // popBackStack with a name matches back-stack entry names. With POP_BACK_STACK_INCLUSIVE,
        // this unwinds every entry above, and including, the one recorded under
        // RegisterAccountFragment.TAG. Without that fragment, only the top entry is popped.
        if (fm.findFragmentByTag(RegisterAccountFragment.TAG) != null) {
            fm.popBackStack(
                RegisterAccountFragment.TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            fm.popBackStack()
        }
    }

    private fun onNavigationClick(view: View) {
        navigateBack()
    }

    private fun setEmail(email: String?) {
        // Replaces the whole arguments bundle, so any earlier arguments are lost.
        // Fragment.setArguments throws once the fragment is added and its state saved, so this
        // must run before the fragment is shown.
        arguments = Bundle().apply { putString(EMAIL_KEY, email) }
    }

    private fun showEmail() {
        // A missing email key leaves the title empty.
        binding.titleView.text = email
    }

    companion object {
        @JvmField
        val TAG: String = WaitingListFragment::class.java.name

        private const val EMAIL_KEY = "email"

        /**
         * The email is stored in the fragment arguments.
         */
        fun newInstance(email: String): WaitingListFragment {
            val fragment = WaitingListFragment()
            fragment.setEmail(email)
            return fragment
        }
    }
}
