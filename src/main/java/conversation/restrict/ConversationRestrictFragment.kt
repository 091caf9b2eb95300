/*
 * Screen that lets the user switch a conversation between restricted and unrestricted. It loads
 * the conversation through the presenter, which calls back onConversation or onError. A tap on an
 * option records the choice, sends it through presenter.updateRestriction and checks the row at
 * once. The presenter then calls onRestrictUpdated, which closes the screen, or showRestrictError,
 * which offers a retry. conversationId is set only by newInstance and is not kept in arguments, so
 * a recreated instance closes itself.
 */
package conversation.restrict

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import request.ConversationRequest
import app.ui.binding4.EmptyListBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.InboxItem
import extensions.applyImeInsets
import io.reactivex.Flowable
import javax.inject.Inject
import resources.R

class ConversationRestrictFragment :
    ConversationRestrictBaseFragment(),
    ConversationRestrictView,
    BindingFragment<EmptyListBinding> {

    companion object {
        val TAG = ConversationRestrictFragment::class.java.name

        fun newInstance(conversationId: String) = ConversationRestrictFragment().apply {
            this.conversationId = conversationId
        }
    }

    /**
     * Null until the conversation has loaded or the user has tapped an option; saveRestriction
     * does nothing while it is null.
     */
    private lateinit var conversationId: String
    private var selectedRestriction: Boolean? = null

    @Inject
    lateinit var presenter: ConversationRestrictPresenter
    override val screenName: String = "ConversationRestrictSettingsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmptyListBinding.inflate(inflater, container, false)
        return setBinding(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs even when onViewCreated returned early without attaching the view; the presenter
        // then only clears its pending updates.
        presenter.onDestroy()
    }

    /**
     * Retry repeats the whole load with the same conversation id.
     */
    override fun onError(error: Throwable) {
        Snackbar.make(binding.snackbarContainer, R.string.conversation_load_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) {
                loadConversation()
            }
            .show()
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on each resume rather than once in onViewCreated.
        brandingService.brandAppBar(binding.toolbar.appBarLayout)
        brandingService.tintText(binding.toolbar.actionButton, brandingService.secondary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A lateinit field that was never set means newInstance was not used, for example after
        // recreation. The screen pops itself before attaching the presenter.
        if (!this::conversationId.isInitialized) {
            parentFragmentManager.popBackStack()
            // Nothing can be shown without a conversation id.
            return
        }

        presenter.attachView(this)

        // Loading starts before the toolbar and click listeners are set up; the result arrives
        // through onConversation or onError.
        loadConversation()

        binding.toolbar.title.setText(R.string.conversation_restrict_title)
        binding.toolbar.backButton.setOnClickListener { dismissFragment() }

        bindClickListeners()

        setNavigationVisible(false)
    }

    /**
     * The unrestricted row gets different wording for conversations that have a group.
     */
    override fun onConversation(item: InboxItem.Conversation) {
        applyConversation(item)
        binding.unrestrictedOption.setTitle(
            if (item.hasGroup()) {
                R.string.unrestricted_group_option
            } else {
                R.string.unrestricted_option
            }
        )
    }

    override fun onRestrictUpdated() {
        dismissFragment()
    }

    private fun bindClickListeners() {
        // The check mark moves before the server answers. If the update fails, it stays on the new
        // choice and the snackbar retry sends that same choice again.
        binding.restrictedOption.setOnClickListener {
            this.selectedRestriction = true
            saveRestriction()
            showRestrictedState()
        }
        binding.unrestrictedOption.setOnClickListener {
            this.selectedRestriction = false
            saveRestriction()
            showUnrestrictedState()
        }
    }

    private fun dismissFragment() {
        parentFragmentManager.popBackStack()
    }

    private fun applyConversation(conversation: InboxItem.Conversation) {
        // restricted is compared with true, so a null value counts as unrestricted. Example:
        // restricted = null sets selectedRestriction to false and checks the unrestricted row.
        selectedRestriction = conversation.restricted == true
        if (conversation.restricted == true) {
            showRestrictedState()
        } else {
            showUnrestrictedState()
        }
    }

    private fun loadConversation() {
        // Wraps a single request in a one-item Flowable, the form subscribeEvents takes.
        presenter.subscribeEvents(Flowable.just(ConversationRequest(conversationId)))
    }

    private fun showUnrestrictedState() {
        binding.unrestrictedOption.showCheck(true)
        binding.restrictedOption.hideCheck()
    }

    private fun showRestrictedState() {
        binding.restrictedOption.showCheck(true)
        binding.unrestrictedOption.hideCheck()
    }

    override fun showRestrictError() {
        Snackbar.make(binding.snackbarContainer, R.string.restrict_update_error, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) {
                // Resends whatever selectedRestriction holds at the moment of the tap, which is
                // the last option chosen.
                saveRestriction()
            }
            .show()
    }

    override fun setupAppBar() {
        binding.appbar.applyImeInsets()
    }

    private fun saveRestriction() {
        selectedRestriction?.let { restricted ->
            presenter.updateRestriction(conversationId, restricted)
        }
    }
}
