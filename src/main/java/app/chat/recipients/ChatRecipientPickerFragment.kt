/*
 * Picks chat recipients and hands the choice to CreateChatPresenter, which opens an existing
 * direct chat, connects to the user, or creates a conversation. When group chat is disabled,
 * tapping a single list item submits it at once. Otherwise the list allows multiple selection, a
 * recipients input is added above it, and the search bar's right button submits the selection.
 * UserSearchPresenter supplies the list, and the create presenter reports back through
 * onChatCreated, onSearchError or onError.
 */
package app.chat.recipients

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import actions.ConversationAction
import timber.log.Timber
import app.conversation.Conversation
import app.diff.PresenterConfig
import app.picker.config.PickerScreen
import app.res.R
import app.ui.binding4.SearchInputBinding
import app.util.isPortrait
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import javax.inject.Inject

class ChatRecipientPickerFragment : BaseRecipientPickerFragment(), ApplicationContextHolder {

    override val tagName: String = "ChatRecipientPickerFragment"

    @Inject
    lateinit var searchPresenter: UserSearchPresenter

    @Inject
    lateinit var createChatPresenter: CreateChatPresenter

    private var inputBinding: SearchInputBinding? = null

    /**
     * Read once, on first use; true when the data manager reports group chat as disabled.
     */
    private val singleChatEnabled: Boolean by lazy {
        dataManager.isGroupChatDisabled
    }

    private val currentUserId: String by lazy {
        dataManager.currentUserId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached before the list is set up, because submitChips does nothing
        // while no view is attached.
        createChatPresenter.attachView(this)
        setupChipInput()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Multi-select mode keeps the right button in step with the selection and submits on its
     * press; single mode submits each tapped item alone.
     */
    override fun createListBuilder() = PickerScreen.Config.Builder(PresenterConfig(presenter = searchPresenter))
            .withTitle(R.string.new_chat_title)
            .also { builder ->
                if (!singleChatEnabled) {
                    builder.withMultiSelect().withListListener(this::onSelectionChanged)
                            .withRightButton(R.string.start_chat) { it ->
                                onSearchResults(it)
                            }
                } else {
                    builder.withItemSelectedListener { onItemSelected(it) }
                }
            }

    /**
     * The recipients input exists only in multi-select mode; in single chat mode inputBinding
     * stays null.
     */
    private fun setupChipInput() {
        if (!singleChatEnabled) {

            // The input is inflated unattached and then added by hand, so the container holds
            // exactly one copy.
            val input = SearchInputBinding.inflate(layoutInflater, binding.inputContainer, false)
            inputBinding = input
            binding.inputContainer.addView(input.root)

            binding.listContainer.apply {
                // The cast requires the list container to sit in a RelativeLayout; the BELOW rule
                // keeps the list from overlapping the input.
                val listLayoutParams = binding.listContainer.layoutParams as RelativeLayout.LayoutParams
                listLayoutParams.addRule(RelativeLayout.BELOW, input.input.id)
                layoutParams = listLayoutParams
            }

            input.input.apply {
                setLabel(R.string.recipients_label)

                // Focus is taken only in landscape and only while the input is empty.
                if (editableText.isEmpty() && !requireContext().isPortrait()) {
                    requestFocus()
                }
            }
        }
    }

    /**
     * Contact selection is ignored here; submission goes through onChipsChanged.
     */
    override fun onContactSelected(user: DirectoryItem.ContactItem) = Unit

    /**
     * A null conversation or id is only logged; nothing is posted.
     */
    override fun onChatCreated(c: Conversation?) {
        Timber.Forest.d("Successfully created %s", c)
        c?.id?.let {
            rxEventBus.post(ConversationAction.createForConversation(it))
        }
    }

    /**
     * The presenter routes conversation creation failures and a connection result without a
     * directChatId here as well.
     */
    override fun onSearchError(e: Throwable) {
        Timber.Forest.e(e, "Error getting users")
        Snackbar.make(binding.coordinator, R.string.error_loading_users, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Errors from the connection stream are dropped without notice.
     */
    override fun onError(throwable: Throwable) = Unit

    private fun onSelectionChanged(chips: List<PickerItem>) {
        updateNextButton(chips)
    }

    private fun onSearchResults(chips: List<PickerItem>) {
        onChipsChanged(chips)
    }

    private fun onItemSelected(item: PickerItem) {
        onChipsChanged(listOf(item))
    }

    private fun updateNextButton(chips: List<PickerItem>) {
        // For example, with no chips selected the button is disabled, and with one or more it is
        // enabled.
        binding.searchBar.rightButton.isEnabled = chips.isNotEmpty()
    }

    private fun onChipsChanged(chips: List<PickerItem>) {
        // When inputBinding is null the subject passed on is null too, unless the self-chat default applies.
        val input = inputBinding
        val text = input?.input?.editableText

        // A chat with only oneself and a blank subject falls back to a default subject
        val query = when {

            // Only single mode reaches this branch, and there inputBinding is null, so text is
            // always blank. Picking one's own entry therefore sends the default subject, which
            // makes submitChips create a conversation instead of taking the direct-chat path.
            singleChatEnabled && chips.size == 1 && chips[0].id == currentUserId && text.isNullOrBlank() -> requireContext().getString(R.string.self_chat_subject)

            else -> inputBinding?.input?.editableText
        }

        createChatPresenter.submitChips(query, chips)
    }

    companion object {

        /**
         * The fully qualified class name, distinct from the simple tagName above.
         */
        private val TAG: String = ChatRecipientPickerFragment::class.java.name

        val tag: String
            get() = TAG

        fun newInstance() = ChatRecipientPickerFragment()
    }
}
