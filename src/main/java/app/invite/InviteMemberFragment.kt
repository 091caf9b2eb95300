/*
 * A picker screen for choosing people to add to a conversation. The picker base class gets
 * searchPresenter through getBuilder, and the done action sends the chosen items' ids to
 * inviteMemberPresenter. The result comes back through onAddMembersSuccess, which closes the
 * screen, or onAddMembersError, which logs and shows a snackbar. onViewCreated must set up the
 * search presenter and bind the invite presenter before the base class runs, and onDestroyView
 * unbinds it again.
 */
package app.invite

import android.os.Bundle
import android.view.View
import app.di.ResourceIds
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.PickerItem
import extensions.applyImeInsets
import logging.Logger

class InviteMemberFragment : AbstractPickerFragment(), InviteMemberView {
    companion object {
        private val TAG = InviteMemberFragment::class.java.name
        val fragmentTag: String
            get() = TAG
        private const val CONVERSATION_ID = "CONVERSATION_ID"
        private const val INITIAL_QUERY = "INITIAL_QUERY"

        /**
         * Both values live in the arguments, so a fragment the system recreates still has them;
         * onViewCreated leaves if there is no conversationId.
         */
        fun newInstance(conversationId: String, initialQuery: String?): InviteMemberFragment {
            val fragment = InviteMemberFragment()
            // Putting INITIAL_QUERY with a null value still stores the key, and the getter reads
            // it back as null, so the search presenter takes its unfiltered path.
            fragment.arguments = Bundle().apply {
                putString(INITIAL_QUERY, initialQuery)
                putString(CONVERSATION_ID, conversationId)
            }
            return fragment
        }
    }

    /**
     * Both presenters are filled by the injection in onAttach, and reading either one before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var searchPresenter: MemberSearchPresenter
    lateinit var inviteMemberPresenter: InviteMemberPresenter

    override val screenName = "InviteMemberFragment"

    /**
     * These read the arguments on every access, so they give null when arguments were never set.
     */
    private val conversationId: String? get() = arguments?.getString(CONVERSATION_ID)
    private val initialQuery: String? get() = arguments?.getString(INITIAL_QUERY)

    /**
     * searchPresenter must already be injected when this runs, because the builder captures it in
     * PresenterConfig.
     */
    override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
        return AbstractPickerFragment.Companion.Builder(PresenterConfig(presenter = searchPresenter))
                .withSearch()
                .setSearchHint(ResourceIds.searchHint)
                .setDoneAction(ResourceIds.doneLabel) {
                    addMembers(it)
                }
    }

    override fun ensureAppBarVisible() {
        val appBar = binding.searchBar.appbar
        applyImeInsets(appBar)
    }

    override fun onAddMembersSuccess() {
        closeFragment()
    }

    override fun onAddMembersError(throwable: Throwable) {
        Logger.log.error(throwable, "Error adding members")
        Snackbar.make(binding.coordinator, ResourceIds.addMembersError, Snackbar.LENGTH_LONG).show()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The guard checks only inviteMemberPresenter, so if that field is already set, injection
        // is skipped for searchPresenter as well.
        if (!::inviteMemberPresenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as InviteMemberInjector).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding clears the presenter's pending request, so a result that arrives after the
        // view is gone is dropped.
        inviteMemberPresenter.unbindView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no id there is nothing to invite to: the screen pops itself and returns before the
        // base class sets up its view.
        if (conversationId == null) {
            parentFragmentManager.popBackStack()
            return
        }
        // Both values are set before super.onViewCreated, so they are in place before the base
        // picker's own setup runs; MemberSearchPresenter.loadItems reads them.
        searchPresenter.setFilterQuery(initialQuery)
        searchPresenter.setConversationId(conversationId)
        inviteMemberPresenter.bindView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun addMembers(items: List<PickerItem>) {
        val ids = items.map { it.id }
        // The !! holds because onViewCreated leaves early without a conversationId, so the done
        // action that calls this never gets wired up.
        inviteMemberPresenter.addMembersToConversation(conversationId!!, ids)
    }
}
