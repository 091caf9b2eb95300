/*
 * Lets the user forward one message, with an optional added text, to picked recipients.
 * newInstance sets the message id and subject; onViewCreated then attaches three presenters, which
 * report back through this fragment's view callbacks. The forward presenter loads the message into
 * the quote view, the recipient picker supplies recipients through setRecipients, and the account
 * presenter decides whether the feed switch shows. The send button is enabled only while both the
 * typed text and the recipient list are non-empty. It is re-checked on each text change and each
 * recipient update.
 */
package com.welleno.android.ui.conversation.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import logging.Logger
import app.action.ConversationFilter2
import resources.R
import app.feed.picker.FeedListState
import app.picker.recipients.RecipientPickerPresenter
import app.registration.model.Organisation
import app.registration.model.Permission
import viewbinding.ViewBindingHolder
import accountinfo.SettingsList
import accountinfo.AccountInfoPresenter
import app.ui.binding4.QuoteComposeBinding
import app.util.applyLinkHandler
import com.github.salomonbrys.kotson.fromJson
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.feed.buildMentionSpannable
import extensions.applyImeInsets
import extensions.syncInsetsWith
import extensions.gone
import extensions.visible
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTime
import rxbinding.widget.textChanges
import com.jakewharton.rxbinding3.view.detaches
import actions.ConversationAction

class ForwardMessageFragment : ForwardFragmentBase(), ForwardView, SettingsList, ViewBindingHolder<QuoteComposeBinding> {

    override val screenName: String = "ForwardMessageFragment"

    /**
     * Set only by newInstance. onViewCreated closes the screen when it was never set, so the load
     * call after that check can rely on it.
     */
    private lateinit var messageId: String
    /**
     * Read only by sendForward, and only when the feed switch is checked; newInstance sets it
     * together with the message id.
     */
    private lateinit var conversationSubject: String
    /**
     * Null until showForwardedConversation runs; while it is null, sendForward and sendFeedItem do
     * nothing.
     */
    private var conversationItem: ConversationItem? = null
    /**
     * Latest picker selection; emptied on every feed switch toggle.
     */
    private var recipients: List<PickerItem> = emptyList()

    @Inject lateinit var forwardMessagePresenter: ForwardPresenter
    @Inject lateinit var pickerPresenter: RecipientPickerPresenter
    @Inject lateinit var feedListState: FeedListState
    @Inject lateinit var organisationPresenter: AccountInfoPresenter
    @Inject lateinit var gson: Gson

    /**
     * Holds the text-change subscription; cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachBinding(QuoteComposeBinding.inflate(inflater, container, false)).root
    }

    /**
     * Releases the subscriptions and the three presenters attached in onViewCreated, and removes
     * the back handler set there, before the base class tears the view down.
     */
    override fun onDestroyView() {
        disposables.clear()
        forwardMessagePresenter.onDestroy()
        pickerPresenter.onDestroy()
        organisationPresenter.onDestroy()
        setBackPressHandler(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment created without newInstance has no message id, so it is popped at once
        // instead of loading a message.
        if (!::messageId.isInitialized) {
            closeScreen()
            return
        }

        setBackPressHandler { closeScreen() }

        binding.toolbar.title.setText(R.string.forward_title)

        forwardMessagePresenter.attachView(this)
        feedListState.clear()
        pickerPresenter.attachView(this)
        organisationPresenter.attachView(this)
        organisationPresenter.subscribeAccount()

        observeMessageInput()

        showForwardForm()

        forwardMessagePresenter.loadMessageToForward(messageId)
        pickerPresenter.loadRecipients()
        binding.toolbar.backButton.setOnClickListener { closeScreen() }

        setupFeedToggle()

        binding.fab.setOnClickListener { sendForward() }
        binding.hint.setOnClickListener { sendFeedItem() }
    }


    /**
     * The item is stored first because the send and hint handlers read conversationItem. The quote
     * is cleared before refilling so a repeat call starts fresh. Attachments and photos parse the
     * JSON in additionalData into typed data, and set nothing when that data is absent. Any other
     * item shows its text with mentions built from the secondary brand colour and with links
     * handled. With no item, DateTime(null) shows the current time.
     */
    override fun showForwardedConversation(item: ConversationItem?) {
        conversationItem = item

        binding.hint.isClickable = true

        binding.quote.setVisibility(View.VISIBLE)
        binding.quote.clear()
        binding.quote.setFromName(conversationItem?.recipient)
        binding.quote.setIconForType("forward")
        binding.quote.setTime(DateTime(conversationItem?.updatedAt))

        if (conversationItem?.isAttachment == true) {
            val additionalData = AdditionalData(conversationItem?.additionalData)
            val data = additionalData.data?.let { gson.fromJson<AttachmentData>(it) }
            data?.let { binding.quote.setAttachment(it) }
        } else if (conversationItem?.isPic == true) {
            val additionalData = AdditionalData(conversationItem?.additionalData)
            val data = additionalData.data?.let { gson.fromJson<PhotoData>(it) }
            data?.let { binding.quote.setPhoto(it) }
        } else {
            binding.quote.setPhotoType(false)
            binding.quote.setMessage(conversationItem?.let {
                it.buildMentionSpannable(brandingService.getSecondary(), requireContext())?.applyLinkHandler()
            })
        }
    }

    /**
     * Also re-enables the send button, as showForwardError does.
     */
    override fun showLoadError(e: Throwable?) {
        Snackbar.make(binding.container, R.string.error_unable_to_forward_message, Snackbar.LENGTH_LONG).show()
        binding.fab.isEnabled = true
    }

    /**
     * Returns true so it can serve as the back-press handler and mark the press handled.
     */
    fun closeScreen(): Boolean {
        pickerPresenter.refreshState()
        hideKeyboard()
        parentFragmentManager.popBackStack()
        return true
    }

    private fun setFeedToggleVisible(visible: Boolean) {
        if (visible) {
            binding.feedSwitch.visible()
        } else {
            binding.feedSwitch.gone()
            // Unchecking as well as hiding means a user without the permission can never leave the
            // switch checked. Only a checked one is unchecked: the toggle's listener fires on a
            // repeat too, and would drop the recipients picked before the organisation was read.
            if (binding.feedSwitch.isChecked) binding.feedSwitch.isChecked = false
        }
    }

    /**
     * Only onOrganisationLoaded changes the switch, so after this error it keeps the state the
     * layout gives it.
     */
    override fun onOrganisationError(throwable: Throwable) {
        Logger.error(throwable, "Error retrieving organisation, cannot process permissions")
    }

    override fun onOrganisationLoaded(organisation: Organisation) {
        // The feed switch is shown only with CanSendValreLio.
        setFeedToggleVisible(organisation.hasPermission(Permission.CanSendValreLio.instance))
    }

    /**
     * Example: typed text "hi" with no recipients keeps the button off. Picking one recipient
     * through setRecipients enables it, and clearing the text disables it again.
     */
    private fun updateSendButton(message: CharSequence) {
        val enable = message.isNotEmpty() && recipients.isNotEmpty()
        binding.fab.isEnabled = enable
    }

    /**
     * A toggle in either direction refreshes the picker state and discards the current recipients,
     * showing the hint with an empty render string. setRecipients then turns the send button off.
     */
    private fun setupFeedToggle() {
        binding.feedSwitch.setToggleListener { isChecked ->
            pickerPresenter.refreshState()
            setRecipients(listOf(), "")
        }
    }

    /**
     * The button is disabled first so a second tap cannot send twice; showForwardError and
     * showLoadError re-enable it. An unchecked switch calls the presenter's sendFeedItem; a
     * checked one calls forwardToRecipients with the subject.
     */
    fun sendForward() {
        conversationItem?.let {
            binding.fab.isEnabled = false
            if (!binding.feedSwitch.isChecked) {
                forwardMessagePresenter.sendFeedItem(recipients, binding.forwardAddMessage.editableText.toString(), it)
            } else {
                forwardMessagePresenter.forwardToRecipients(recipients, binding.forwardAddMessage.editableText.toString(), it, conversationSubject)
            }
        }
    }

    /**
     * Runs when the hint is tapped. It posts a filter that excludes the forwarded message's own
     * conversation, and includes archived conversations only while the switch is unchecked.
     * Nothing is posted before the message loads or when it has no conversation id.
     */
    fun sendFeedItem() {
        conversationItem?.conversationId?.let { conversationId ->
            rxEventBus.post(ConversationFilter2(excludeId = conversationId, includeArchived = !binding.feedSwitch.isChecked))
        }
    }

    override fun showForwardError(throwable: Throwable?) {
        Logger.error(throwable, "Send feed item failed")
        Snackbar.make(binding.container, R.string.error_unable_to_forward_message, Snackbar.LENGTH_LONG).show()
        binding.fab.isEnabled = true
    }

    /**
     * Unlike showForwardError, this closes the screen rather than leaving the button enabled for
     * another try.
     */
    override fun showSendError(throwable: Throwable?) {
        Logger.error(throwable, "Error forwarding message")
        closeScreen()
    }

    override fun showForwardForm() {
        binding.fab.syncInsetsWith(true)
        binding.appbar.applyImeInsets()
    }

    override fun onForwardSuccess() {
        closeScreen()
        rxEventBus.post(ForwardPlaceholder())
    }

    /**
     * With a conversation id, an action created for that conversation is posted and the screen
     * stays open. With null, the placeholder is posted and the screen closes.
     */
    override fun showMessage(conversationId: String?) {
        pickerPresenter.refreshState()
        if (conversationId != null) {
            rxEventBus.post(ConversationAction.createForConversation(conversationId))
        } else {
            rxEventBus.post(ForwardPlaceholder())
            closeScreen()
        }
    }

    override fun onUnexpectedError(t: Throwable?) {
        Logger.warn("How did this happen...")
    }

    /**
     * Private, so callers outside the class set the id only through newInstance.
     */
    private fun setMessageId(messageId: String) {
        this.messageId = messageId
    }

    fun setConversationSubject(conversationSubject: String) {
        this.conversationSubject = conversationSubject
    }

    /**
     * Focuses the input and opens the keyboard. The subscription also ends on its own when the
     * input detaches, apart from disposables.clear.
     */
    private fun observeMessageInput() {
        binding.forwardAddMessage.requestFocus()
        showKeyboard()
        disposables.add(binding.forwardAddMessage.textChanges().takeUntil(binding.forwardAddMessage.detaches()).subscribe { updateSendButton(it) })
    }

    /**
     * Re-evaluates the send button with the current text, since the recipients half of its
     * condition has just changed.
     */
    override fun setRecipients(recipients: List<PickerItem>, recipientsRender: String) {
        this.recipients = recipients
        binding.hint.text = getString(R.string.forward_send_button, recipientsRender)
        updateSendButton(binding.forwardAddMessage.text)
    }

    companion object {
        val className: String = ForwardMessageFragment::class.java.name

        /**
         * Both setters run before the fragment is attached, so the fields are set by the time
         * onViewCreated checks messageId.
         */
        fun newInstance(messageId: String, conversationSubject: String): ForwardMessageFragment {
            return ForwardMessageFragment().apply {
                this.setMessageId(messageId)
                this.setConversationSubject(conversationSubject)
            }
        }
    }
}
