/*
 * Shows a screen for choosing one group's feed posting restriction from three radio items, under a
 * description that ends in a help link. The group id must be given through newInstance; without it
 * the screen closes itself as soon as its view is created. When the view is created, the fragment
 * attaches to the presenter and sends one ChannelLoadRequest for the group. showGroup checks the
 * item that matches the group's restriction and sets the click handlers. A click checks that item
 * at once and asks the presenter to save it; the presenter then calls navigateBack on success or
 * onUpdateError on failure.
 */
package miroVia

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding2.EmptyStateListBinding
import app.groups2.GroupsUiEvent
import app.ui.base.BindingFragment

import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction
import com.welleno.android.core.data.model.ui.groups.GroupItem

import directory.ui.StringResources

import extensions.applyImeInsets

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import logging.Logger

import relay.Relay

import channels.ChannelLoadRequest

class MiroViaFragment : StoryCardState(),
    MiroViaView,
    BindingFragment<EmptyStateListBinding> {

    /**
     * Set only by newInstance and not stored in the fragment arguments, so a fragment created
     * without newInstance reaches onViewCreated with this field unset.
     */
    private lateinit var groupId: String
    @Inject
    lateinit var presenter: MiroViaPresenter


    private val screenName: String = "MiroViaFragment"
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun getScreenName(): String = screenName

    private val stateRelay = Relay.create<GroupsUiEvent>()

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        val tag: String = MiroViaFragment::class.java.name
        /**
         * Sets the group id on a new fragment; call this before the fragment is added.
         */
        fun newInstance(groupId: String) = MiroViaFragment().apply {
            this.groupId = groupId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return injectBinding(EmptyStateListBinding.inflate(inflater, container, false)).root
    }


    override fun onDestroyView() {
        // Detaches from the presenter before super tears the view down, so pending results no
        // longer have this view to act on.
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        Logger.error(error, "Error syncing groups")
    }

    override fun applyAppBarInsets() {
        binding.includedHeader.layout.applyImeInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a group id there is nothing to load or update, so the screen is removed and no
        // setup runs.
        if (!this::groupId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }
        binding.includedHeader.titleText.setText(StringResources.miroViaTitle)
        binding.includedHeader.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        setupDescription()

        // attachView must run before bindEvents and before any click, because
        // updatePostingRestriction in the presenter does nothing while no view is attached.
        presenter.attachView(this)
        presenter.bindEvents(
            Flowable.just(
                ChannelLoadRequest(groupId)
            )
        )
        stateRelay.accept(GroupsUiEvent(0))
    }

    override fun onUpdateError(error: Throwable) {
        Logger.error(error, "Error updating group")
        // Shows a short snackbar, then loads the group again; if showGroup runs with that result,
        // it resets the radio that updateRestriction checked at once to the restriction that is
        // actually stored.
        Snackbar.make(binding.coordinator, StringResources.groupUpdateError, Snackbar.LENGTH_SHORT).show()
        presenter.bindEvents(
            Flowable.just(
                ChannelLoadRequest(groupId)
            )
        )
    }

    override fun showGroup(item: GroupItem) {
        // Only the third item's title depends on the group: its label is formatted with the
        // group's organisation name.
        binding.item3.setTitle(
            getString(StringResources.noPostingRestrictionLabel, item.orgName)
        )

        // When the group has no restriction set, the checked states are left as they were.
        item.feedPostingRestriction?.let { restriction ->
            binding.item1.setChecked(false)
            binding.item2.setChecked(false)
            binding.item3.setChecked(false)
            selectRadio(restriction)
        }

        // The handlers are set again on every call; each one replaces the one before, so repeated
        // loads don't stack handlers.
        binding.item1.setOnClickListener { updateRestriction(FeedPostingRestriction.Admins) }
        binding.item2.setOnClickListener { updateRestriction(FeedPostingRestriction.Members) }
        binding.item3.setOnClickListener { updateRestriction(FeedPostingRestriction.None) }
    }


    private fun updateRestriction(restriction: FeedPostingRestriction) {
        // The three items are separate views, so all three are unchecked before one is checked;
        // for example, Members leaves only item2 checked.
        binding.item1.setChecked(false)
        binding.item2.setChecked(false)
        binding.item3.setChecked(false)
        selectRadio(restriction)
        // The new choice shows before the save finishes; a failure reaches onUpdateError, which
        // loads the group again.
        presenter.updatePostingRestriction(groupId, restriction)
    }

    private fun selectRadio(restriction: FeedPostingRestriction) {
        when (restriction) {
            FeedPostingRestriction.Admins -> binding.item1.setChecked(true)
            FeedPostingRestriction.Members -> binding.item2.setChecked(true)
            FeedPostingRestriction.None -> binding.item3.setChecked(true)
        }
    }

    private fun setupDescription() {
        // The message is the description, a space, then the learn-more text; the link span covers
        // the whole learn-more text, from 0 to its length (10 for a 10-character label), and
        // because it is exclusive at both ends it does not spread to text typed next to it.
        val descText = SpannableStringBuilder(getString(StringResources.miroViaDescription))
        val learnMoreText = SpannableStringBuilder(getString(StringResources.learnMore))
        learnMoreText.setSpan(
            URLSpan(HelpAction.MiroVia.url),
            0,
            learnMoreText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emptyState.setMessage(descText.append(" ").append(learnMoreText))

    }
}
