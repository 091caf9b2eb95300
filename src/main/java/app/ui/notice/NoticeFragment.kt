/*
 * Shows a full-screen notice that names the app and offers a button to open its store listing.
 * allowClose decides whether the notice can be dismissed. create sets it as a plain field, so it
 * survives recreation only through onSaveInstanceState and onCreate under the ALLOW_CLOSE key. The
 * back handler and toolbar are set up in onViewCreated, and the handler is removed again in
 * onDestroyView.
 */
package app.ui.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.R
import app.auth.BaseFragment2
import app.fragment.SnackbarHost
import app.pagenotice.AppBarBinding
import app.ui.base.BindingFragment
import app.util.getBuildConfigApplication
import app.util.openPlayStore
import extensions.applyImeInsets

class NoticeFragment : BaseFragment2(), SnackbarHost, BindingFragment<AppBarBinding> {
    companion object {
        @JvmField
        val TAG: String = NoticeFragment::class.java.name

        fun create(allowClose: Boolean): NoticeFragment {
            val fragment = NoticeFragment()
            // allowClose is not stored in arguments, so after the system recreates the fragment,
            // the value comes back only from the saved state.
            fragment.setAllowClose(allowClose)
            return fragment
        }
    }

    override val screenName = "NoticeFragment"

    private var allowClose = false

    fun setAllowClose(allowClose: Boolean) {
        this.allowClose = allowClose
    }

    override fun ensureAppBarVisible() {
        val appBar = binding.container
        applyImeInsets(appBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null and the value from create stays; after
        // recreation the field starts at false and the saved value replaces it.
        allowClose = savedInstanceState?.getBoolean("ALLOW_CLOSE", allowClose) ?: allowClose
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AppBarBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the handler stops back presses from being routed to this fragment once its view
        // is gone.
        backPressHandler = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("ALLOW_CLOSE", allowClose)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val applicationName = requireContext().getBuildConfigApplication().appName
        binding.subtitleText.text = getString(
                R.string.notice_subtitle, applicationName
        )
        binding.titleText.text = getString(R.string.notice_title)
        setProgressVisible(false)
        backPressHandler = this::onBackPressed
        updateToolbar()
        binding.actionButton.setOnClickListener {
            openAppStore()
        }
    }

    // Back presses are always consumed; only closable notices are dismissed.
    fun onBackPressed(): Boolean {
        if (allowClose) {
            // When isActive() is true the parent is popped through popParent; otherwise only this
            // fragment's own manager pops its back stack.
            when (isActive()) {
                true -> popParent()
                false -> parentFragmentManager.popBackStack()
            }
        }
        // Returning true even when not closable swallows the press, so a non-closable notice
        // cannot be left with back.
        return true
    }

    private fun updateToolbar() {
        // The toolbar is found by id in the inflated view, and the safe calls make every step a
        // no-op if it is missing.
        val toolbar = view?.findViewById<Toolbar>(R.id.notice_toolbar)
        if (allowClose) {
            toolbar?.isVisible = true
            // The toolbar's close arrow always pops this fragment's own manager, unlike back,
            // which may pop the parent instead.
            toolbar?.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        } else toolbar?.isVisible = false
    }

    private fun openAppStore() {
        requireContext().openPlayStore()
    }
}
