/*
 * Shows an edit form for one conversation's subject and description and saves it through the
 * injected presenter. newInstance stores the id before the fragment is shown. onAttach injects the
 * presenter. onViewCreated then attaches the view, hands the presenter a one-item request stream
 * and starts watching both text fields. Each text change rechecks whether the save button is
 * enabled, and tapping it passes both fields' text to updateConversation. onConversation fills the
 * form from a loaded conversation, onSaveComplete closes the screen, and onDestroyView releases
 * the presenter and the text subscriptions together.
 */
package belviria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ResourceIds3
import app.ui.base.BindingFragment
import app.ui.binding4.SearchFormBinding
import com.welleno.android.core.data.model.ui.InboxItem
import request.ConversationRequest
import extensions.applyImeInsets
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger

class EditConversationFragment : ScreenFragment(), EditConversationView, BindingFragment<SearchFormBinding> {

    @Inject
    lateinit var editConversationPresenter: EditConversationPresenter

    /**
     * Holds the text-change subscription and is cleared in onDestroyView, so it does not outlive
     * the binding it reads.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only through newInstance and never written to arguments or saved state, so a fragment
     * built any other way, such as one recreated by the system, reaches onViewCreated without it.
     */
    private lateinit var conversationId: String

    private val screenName = "EditConversationDetailFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindBinding(SearchFormBinding.inflate(inflater, container, false))
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id there is nothing to load or save, so the screen closes before the
        // presenter is attached or any listener is set.
        if (!::conversationId.isInitialized) {
            popBack()
            return
        }
        editConversationPresenter.attachView(this)
        // The presenter gets a Flowable that emits a single request for this id and then
        // completes.
        editConversationPresenter.subscribeEvents(Flowable.just(ConversationRequest(conversationId)))
        setLoading(false)
        // Runs only after the binding exists, because the subscription reads both fields.
        subscribeToEdits()

        binding.closeButton.setOnClickListener {
            popBack()
        }
        binding.fab.setOnClickListener {
            saveChanges()
        }
    }

    override fun onDestroyView() {
        // The presenter is released first, then the text subscriptions, and only then does super
        // tear down the view.
        editConversationPresenter.onDestroy()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Injection runs only while the presenter is still unset, so a later attach keeps the
        // existing instance. It must happen here because onViewCreated, which runs after onAttach,
        // uses the presenter.
        if (!::editConversationPresenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as EditConversationInjector).inject(this)
    }

    private fun setConversationId(id: String) {
        this.conversationId = id
    }

    fun popBack() {
        parentFragmentManager.popBackStack()
    }

    override fun getScreenName(): String = screenName

    override fun onError(error: Throwable) {
        Logger.instance.error(error, "Error getting conversation, how did we get here?!")
    }

    override fun onConversation(item: InboxItem.Conversation) {
        with(binding) {
            // Example: a conversation whose hasGroup() is true gets the group-details title, and
            // any other gets the conversation-details title.
            titleView.setText(
                if (item.hasGroup()) ResourceIds3.editGroupDetailsTitle else ResourceIds3.editConversationDetailsTitle
            )
            queryField.setText(item.subject)
            filterField.setText(item.description)
        }
    }

    override fun onSaveComplete() {
        parentFragmentManager.popBackStack()
    }

    override fun applyAppBarInsets() {
        binding.appBar.applyImeInsets()
    }

    private fun saveChanges() {
        // Both fields are read at tap time, so the saved values are what the user currently sees,
        // not the loaded ones.
        editConversationPresenter.updateConversation(
            conversationId,
            binding.queryField.editableText,
            binding.filterField.editableText
        )
    }

    private fun subscribeToEdits() {
        // A change in either field triggers a recheck. The emitted text is not needed, because
        // both counts are reread from the views.
        disposables.add(
            Observable
                .merge(
                    binding.queryField.textChanges(),
                    binding.filterField.textChanges()
                )
                .subscribe { updateSaveEnabled(it) }
        )
    }

    // Subject must be 1 to 190 characters long, description at most 190
    @Suppress("MagicNumber")
    private fun updateSaveEnabled(sequence: CharSequence) {
        // Example: a subject of 0 characters disables saving, a subject of 12 with a description
        // of 191 disables it, and a subject of 190 with an empty description enables it.
        binding.fab.isEnabled =
            binding.queryField.charCount in 1..190 &&
                binding.filterField.charCount <= 190
    }

    companion object {

        private val className = EditConversationFragment::class.java.name

        fun getClassName(): String = className

        /**
         * The only path that sets conversationId. The id is applied to the new instance before it
         * is returned.
         */
        fun newInstance(conversationId: String): EditConversationFragment =
            EditConversationFragment().apply { setConversationId(conversationId) }
    }
}
