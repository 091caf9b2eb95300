/*
 * Shows the settings screen as a list built from PreferencesUiModel items that
 * PreferencesPresenter sends to showSettings, which also sets the toolbar title. onViewCreated
 * sets up the list before bindPresenter attaches the view, gives the adapter a click listener and
 * hands the presenter the refresh relay. Clicks open language settings through the event bus or
 * show the dark mode dialog, and toggling the custom icon option goes to the presenter.
 * onDestroyView detaches the presenter and unhooks the adapter.
 */
package app.settings

import com.jakewharton.rxrelay2.PublishRelay
import actions.OpenLanguageSettings
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.ToolbarListBinding
import app.list.items.ClickEvent
import app.markdown.MarkdownRenderer
import app.settings.PreferencesEvent.RefreshEvent
import app.ui.base.BindingFragment
import app.util.AndroidVersion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import common.R
import extensions.applyImeInsets
import javax.inject.Inject

class PreferencesFragment : HiltPreferenceFragment(), SettingsView,
    BindingFragment<ToolbarListBinding> {

    @Inject lateinit var presenter: PreferencesPresenter
    @Inject lateinit var adapter: PreferenceSectionController
    @Inject lateinit var preferenceNavigator: MarkdownRenderer

    override val screenName = "PreferencesFragment"
    /**
     * Handed to the presenter as its RefreshEvent stream; a PublishRelay emits only to current
     * subscribers and never sends completion or error.
     */
    private val uiModelSubject: PublishRelay<RefreshEvent> = PublishRelay.create()

    private fun setCustomIconEnabled(isChecked: Boolean) {
        presenter.setNotificationsEnabled(isChecked)
    }

    /**
     * Handles what happens when the back button is pressed on the fragment
     */
    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The neutral default button in the dark mode dialog is offered only on Android Q or later.
     */
    private fun supportsDarkMode() = AndroidVersion.atLeastQ()

    private fun setupRecycler() {
        with(binding) {
            list.adapter = adapter
            list.layoutManager = NonPredictiveAnimationLinearLayoutManager(getSafeContext())
            // With no item animator, list updates from setItems are drawn without change
            // animations.
            list.itemAnimator = null
        }
    }

    private fun openLanguageSettings() {
        rxEventBus.post(OpenLanguageSettings)
    }

    override fun setupInsets() {
        binding.appBar.applyImeInsets()
    }

    private fun createEventListener(): ((ClickEvent) -> Unit) = { event -> handleEvent(event) }

    /**
     * Clicks on options other than the two listed, and toggles of any option but CustomIcon, are
     * ignored.
     */
    private fun handleEvent(event: ClickEvent) {
        when (event) {
            is ClickEvent.Clicked -> when (event.clickObject) {
                SettingsOption.LanguageSettings -> openLanguageSettings()
                SettingsOption.DarkMode -> showDarkModeDialog()
            }
            is ClickEvent.ToggleEvent -> {
                if (event.clickObject == SettingsOption.CustomIcon) {
                    setCustomIconEnabled(event.checked)
                }
            }
        }
    }

    private fun onNavigationClick(view: View) {
        navigateBack()
    }

    private fun showDarkModeDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dark_mode)
            .setMessage(R.string.dark_mode_toggle_hint)
            .setPositiveButton(R.string.dark_mode, this::onDarkModePositive)
            .setNegativeButton(R.string.dark_mode_off, this::onDarkModeNegative)

        if (supportsDarkMode()) {
            builder.setNeutralButton(R.string.dark_mode_default, this::onDarkModeNeutral)
        }

        builder.show()
    }

    /**
     * The positive, negative and neutral buttons pass true, false and null respectively to
     * presenter.setDarkMode.
     */
    private fun onDarkModePositive(dialog: DialogInterface, which: Int) {
        presenter.setDarkMode(true)
    }

    private fun onDarkModeNegative(dialog: DialogInterface, which: Int) {
        presenter.setDarkMode(false)
    }

    private fun onDarkModeNeutral(dialog: DialogInterface, which: Int) {
        presenter.setDarkMode(null)
    }

    private fun bindPresenter() {
        presenter.attachView(this)
        // Because bindClickListener registers delegates only once, binding again after the view is
        // recreated only swaps the listener.
        adapter.bindClickListener(createEventListener())
        presenter.attachEvents(uiModelSubject)
    }

    override fun showSettings(uiModel: PreferencesUiModel) {
        binding.toolbar.setTitle(uiModel.pageTitle)
        adapter.setItems(uiModel.items)
    }

    override fun showError(throwable: Throwable) {
        // The same generic message shows for every error; the throwable does not change it.
        Snackbar.make(binding.coordinator, R.string.oops_something_went_wrong, Snackbar.LENGTH_LONG).show()
    }

    override fun showMessage(messageRes: Int) {
        preferenceNavigator.updateIfThemeChanged(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ToolbarListBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        presenter.onDetach()
        // The adapter is a fragment field, so it stays after the view is destroyed; clearing it
        // here drops the destroyed list's link to it.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
        }
        setupRecycler()
        bindPresenter()
    }

    companion object {
        private val TAG = PreferencesFragment::class.java.name
        fun getTag(): String = TAG

        fun newInstance(): PreferencesFragment {
            return PreferencesFragment()
        }
    }
}
