/*
 * Screen for a conversation's notification frequency, with a live row (first) and an hourly row
 * (second). On view creation it attaches the presenter and requests the conversation. The
 * presenter answers through onConversation, which marks the stored frequency. Each row click saves
 * the choice through the presenter and updates the marks at once. A successful save closes the
 * screen, and a failure shows a snackbar whose retry reloads the conversation.
 */
package conversation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import app.ui.binding4.EmptyListScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.InboxItem
import request.ConversationRequest
import extensions.applyImeInsets
import io.reactivex.Flowable
import javax.inject.Inject
import notifications.NotificationSettings
import resources.R

class ConversationSettingsFragment :
        SettingsList(),
        ConversationSettingsView,
        BindingFragment<EmptyListScreenBinding> {

    @Inject
    lateinit var presenter: ConversationSettingsPresenter

    /**
     * Either "live" or "hourly" from a click, or whatever string the loaded conversation holds;
     * null until one of these happens.
     */
    private var selectedFrequency: String? = null
    /**
     * Set only by newInstance and never saved, so a fragment the system recreates leaves it
     * uninitialized, and onViewCreated handles that case.
     */
    private lateinit var conversationId: String

    override val screenName: String = "ConversationNotificationSettingsFragment"

    override fun applyAppBarInsets() {
        binding.appbar.applyImeInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding(EmptyListScreenBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a conversation there is nothing to configure
        if (!::conversationId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }

        // Attached before loading so the presenter has a view to deliver the conversation to.
        presenter.attachView(this)
        loadConversation()

        binding.header.title.setText(R.string.notification_settings)
        binding.header.closeButton.setOnClickListener(::onCloseClicked)
        bindClickListeners()
        setToolbarVisible(false)
    }

    override fun onConversation(item: InboxItem.Conversation) {
        applyVolumeFrequency(item)
    }

    override fun onSaveSuccess() {
        closeFragment()
    }

    override fun onError(error: Throwable) {
        Snackbar.make(binding.coordinator, R.string.error_generic, Snackbar.LENGTH_SHORT)
            .setAction(R.string.retry, ::onRetryClicked)
            .show()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.header.appbar)
        brandingService.tintText(binding.header.actionButton, brandingService.getSecondary())
    }

    private fun bindClickListeners() {
        binding.secondItem.setOnClickListener(::onHourlyClicked)
        binding.firstItem.setOnClickListener(::onLiveClicked)
    }

    private fun onHourlyClicked(v: View) {
        selectedFrequency = "hourly"
        // saveVolumeFrequency reads selectedFrequency, so the value has to be set before this
        // call.
        saveVolumeFrequency()
        // The marks change right away, without waiting for the save to finish.
        showHourlySelection()
    }

    private fun onLiveClicked(v: View) {
        selectedFrequency = "live"
        saveVolumeFrequency()
        showLiveSelection()
    }

    private fun onCloseClicked(v: View) {
        closeFragment()
    }

    private fun onRetryClicked(v: View) {
        // Retry reloads the conversation; it does not resend the last save.
        loadConversation()
    }

    private fun closeFragment() {
        parentFragmentManager.popBackStack()
    }

    private fun saveVolumeFrequency() {
        // With no frequency nothing is sent; otherwise NotificationSettings turns the string into
        // the boolean flag the presenter sends.
        selectedFrequency?.let { updatedFrequency ->
            presenter.updateNotificationSetting(
                conversationId = conversationId,
                setting = NotificationSettings.shouldNotify(updatedFrequency)
            )
        }
    }

    private fun applyVolumeFrequency(conversation: InboxItem.Conversation) {
        // A conversation without a frequency leaves both rows unmarked; any value that isHourly
        // rejects marks the live row.
        conversation.volumeFrequency?.let { it ->
            selectedFrequency = it
            if (NotificationSettings.isHourly(it)) {
                showHourlySelection()
            } else {
                showLiveSelection()
            }
        }
    }

    private fun loadConversation() {
        // A single request is wrapped in a one-item stream for the presenter's event pipeline.
        presenter.subscribeEvents(Flowable.just(ConversationRequest(conversationId)))
    }

    private fun showLiveSelection() {
        binding.firstItem.markSelected(true)
        binding.secondItem.markUnselected()
    }

    private fun showHourlySelection() {
        binding.secondItem.markSelected(true)
        binding.firstItem.markUnselected()
    }

    companion object {
        private val CLASS_NAME = ConversationSettingsFragment::class.java.name
        fun getFragmentTag(): String = CLASS_NAME

        fun newInstance(conversationId: String) = ConversationSettingsFragment().apply {
            this.conversationId = conversationId
        }
    }
}
