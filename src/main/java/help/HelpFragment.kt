/*
 * Shows the help and support menu and maps each row to an action. Most rows send an event on the
 * inherited rxEventBus: a HelpAction, a web view of the bundled licenses, or a custom tab for an
 * external page. The feedback and rating rows first record an AppReviewEvent and then use the
 * SupportMailHost defaults. The fragment supplies that interface with its wrapper view, the
 * inherited dataManager and startActivity, so the mail and store helpers run in this fragment's
 * context. The account deletion row appears only when the DataManager allows account actions.
 */
package help

import account.delete.DeleteAccount
import actions.WebViewAction
import analytics.events.AppReviewEvent
import analytics.events.ReviewSourceProperty
import analytics.events.ReviewStageProperty
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ResourceIds3
import app.ui.base.BindingFragment
import app.ui.binding4.ListScreenBinding
import app.util.getBuildConfigApplication
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.base.HelpAction
import extensions.ViewUtils

class HelpFragment : HelpBaseFragment(), SupportMailHost, BindingFragment<ListScreenBinding> {

    private val screenName = "HelpFragment"

    /**
     * The wrapper view gives SupportMailHost both a Context and the parent for its Snackbar, so
     * the interface works only while the binding exists.
     */
    override val container: View
        get() = binding.wrapper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindBinding(ListScreenBinding.inflate(inflater, container, false))
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app name is read once and inserted into each subtitle and title string that takes it
        // as a format argument.
        val appName = requireContext().getBuildConfigApplication().getAppName()
        binding.thirdItem.setSubtitle(getString(ResourceIds3.faqSubtitle, appName))
        binding.fifthItem.setSubtitle(getString(ResourceIds3.solutionsSubtitle, appName))
        binding.seventhItem.setTitle(getString(ResourceIds3.rateAppTitle, appName))
        binding.sixthItem.setTitle(getString(ResourceIds3.featureIdeasTitle, appName))
        setLoading(false)

        binding.header.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.fifthItem.setOnClickListener { openSolutions() }
        binding.thirdItem.setOnClickListener { openFaq() }
        binding.eighthItem.setOnClickListener { openYouTube() }
        binding.sixthItem.setOnClickListener { openProductBoard() }
        binding.fourthItem.setOnClickListener { openFeatureRequest() }
        binding.seventhItem.setOnClickListener { rateApp() }
        binding.firstItem.setOnClickListener { sendFeedback() }
        binding.sectionTitle.setOnClickListener { openLicenses() }

        // Account visibility is decided once, when the view is created.
        bindAccountSection()
    }

    private fun bindAccountSection() {
        val showAccountActions = dataManager.showAccountActions()
        // The separator and the delete row share one flag, so they appear or hide together.
        ViewUtils.setVisible(binding.accountSupportSeparator, showAccountActions)
        ViewUtils.setVisible(binding.deleteAccount, showAccountActions)
        binding.deleteAccount.setOnClickListener { rxEventBus.send(DeleteAccount) }
    }

    private fun openLicenses() {
        // Opens a license page packaged in the app's assets, titled from resources.
        rxEventBus.send(
            WebViewAction(
                "file:///android_asset/open_source_licenses.html",
                getString(ResourceIds3.openSourceLicensesTitle)
            )
        )
    }

    override fun getScreenName(): String = screenName

    fun sendFeedback() {
        // The feedback stage is tracked before the mail intent is tried, so it is recorded even
        // when no mail app is found.
        dataManager.trackEvent(
            AppReviewEvent(
                ReviewStageProperty.SendFeedbackStage,
                ReviewSourceProperty.HelpSupportSource
            )
        )
        sendSupportEmail()
    }

    fun openFaq() {
        rxEventBus.send(HelpAction.Faq)
    }

    fun openFeatureRequest() {
        rxEventBus.send(CustomTabsAction(Uri.parse("https://portal.productboard.com/example-org/tabs/2-under-consideration/submit-idea")))
    }

    fun openSolutions() {
        rxEventBus.send(HelpAction.Solutions)
    }

    fun openProductBoard() {
        rxEventBus.send(CustomTabsAction(Uri.parse("https://portal.productboard.com/example-org/tabs/2-under-consideration")))
    }

    fun rateApp() {
        // Follows the same order as sendFeedback: the store-opened stage is logged before the
        // store is launched.
        dataManager.trackEvent(
            AppReviewEvent(
                ReviewStageProperty.OpenedStoreStage,
                ReviewSourceProperty.HelpSupportSource
            )
        )
        openStoreListing()
    }

    fun openYouTube() {
        rxEventBus.send(CustomTabsAction(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")))
    }

    override fun startIntent(intent: Intent) {
        // An ActivityNotFoundException thrown here propagates back to sendSupportEmail, which
        // catches it.
        startActivity(intent)
    }

    companion object {
        /**
         * JvmField makes TAG a plain static field for Java callers.
         */
        @JvmField
        val TAG: String = HelpFragment::class.java.name
        fun newInstance(): HelpFragment = HelpFragment()
    }
}
