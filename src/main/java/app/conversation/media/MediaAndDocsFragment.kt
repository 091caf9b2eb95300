/*
 * Shows one conversation's media and documents as two tabs under an app bar that carries the
 * conversation subject. newInstance stores the conversation id in a plain field, not in arguments
 * or saved state, so an instance created any other way has no id and pops itself off the back
 * stack when its view is created. Once the view exists, the pager is wired to child page
 * fragments, the presenter is attached, and it gets a single ConversationRequest. Its results come
 * back through onConversation and onError, and it is detached again in onDestroyView.
 */
package app.conversation.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.conversation.actions.ConversationCallbacks
import app.conversation.request.ConversationRequest
import app.ui.base.BindingFragment
import app.ui.binding4.TabbedScreenBinding
import app.util.setVisibleTabCount
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.ui.base.conversation.ConversationPresenter
import extensions.setVisible
import app.logging.Logger
import io.reactivex.Flowable

class MediaAndDocsFragment : ConversationFragmentBase(),
    BindingFragment<TabbedScreenBinding>,
    ConversationCallbacks {

    lateinit var conversationPresenter: ConversationPresenter

    override val screenName: String = "MediaAndDocsFragment"

    private lateinit var conversationId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // transitionPending is set only by the pager's lightbox callback, so the enter transition
        // is held back only when the view is rebuilt after a lightbox was opened.
        if (transitionPending) {
            postponeEnterTransition()
        }
        return attachBinding(TabbedScreenBinding.inflate(inflater, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked before any presenter or pager setup, so a fragment without an id leaves without
        // subscribing to anything.
        if (!::conversationId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }
        subscribeConversation(snackbarContainer = false)
        setupTabs()
        conversationPresenter.attachView(this)
        // Flowable.just emits exactly one request, so each view creation sends the presenter one
        // request for this conversation id.
        conversationPresenter.subscribeEvents(Flowable.just(ConversationRequest(conversationId)))
        binding.backButton.setOnClickListener(this::onBackClicked)
        brandingService.tintBackground(binding.appBar)
        applyInsets(binding.root)
    }

    override fun onDestroyView() {
        // Detached in onDestroyView, so the presenter drops its view whenever the view goes and
        // gets it again in onViewCreated.
        conversationPresenter.detachView()
        super.onDestroyView()
    }

    private fun setupTabs() {
        // Built on childFragmentManager so that the media and document pages belong to this
        // fragment's lifecycle. The lambda runs when the media page opens a lightbox.
        val pagerAdapter = MediaDocsPagerAdapter(
            conversationId,
            requireContext(),
            childFragmentManager
        ) {
            transitionPending = true
        }
        binding.pager.adapter = pagerAdapter
        brandingService.tintTabLayoutDefault(binding.tabs)
        binding.tabs.setupWithViewPager(binding.pager)
        // Passes 2, the same number that MediaDocsPagerAdapter.getCount returns.
        binding.tabs.setVisibleTabCount(2)
    }

    /**
     * Stays false until a lightbox is opened and is never reset here, so every later view creation
     * also postpones its enter transition.
     */
    private var transitionPending = false

    private fun setConversationId(id: String) {
        conversationId = id
    }

    override fun onConversation(item: InboxItem.Conversation) {
        binding.titleText.text = item.subject
    }

    override fun showAppBar() {
        binding.appBar.setVisible(true)
    }

    override fun onError(error: Throwable) {
        Logger.e(error, "Failed to get conversation")
    }

    private fun onBackClicked(view: View?) {
        navigateBack()
    }

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        val TAG: String = MediaAndDocsFragment::class.java.name

        /**
         * This is the only place that sets conversationId, and onViewCreated depends on it.
         */
        fun newInstance(conversationId: String): MediaAndDocsFragment {
            val fragment = MediaAndDocsFragment()
            fragment.setConversationId(conversationId)
            return fragment
        }
    }
}
