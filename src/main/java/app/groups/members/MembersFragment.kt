/*
 * Shows the members of one group, identified by the id passed to newInstance. onViewCreated binds
 * the presenter to this fragment, asks it to load the group and subscribes to the adapter's click,
 * option and change streams. Option choices come back through memberEvents and become presenter
 * calls or event-bus posts. onGroupLoaded sets the title and add button, then wires
 * adminChangeRelay into the presenter and seeds it with a first event. onDestroyView clears the
 * subscriptions and unbinds the presenter.
 */
package app.groups.members

import actions.ContactDetailAction
import actions.ContactDetailAction.ContactSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.ExtendedFabListBinding
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import android.content.Context
import app.groups.members.events.AdminChangeEvent
import app.groups.members.model.MemberUpdate
import com.jakewharton.rxrelay2.PublishRelay
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import directory.ui.IconResources
import directory.ui.StringResources
import extensions.applyNavigationBarsInsets
import extensions.applyStatusBarsInsets
import extensions.setVisibleOrGone
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import memberevents.GroupLoad
import channels.ChannelLoadRequest

/**
 * The presenter gets this fragment in bindView and reports back through the MembersMessage and
 * RefreshView overrides below.
 */
class MembersFragment :
    fragment.BaseFragment(),
    MembersMessage,
    RefreshView<MembersMessage, String>,
    BindingFragment<ExtendedFabListBinding> {

    @Inject
    lateinit var presenter: GroupMembersPresenter

    @Inject
    lateinit var membersAdapter: GroupMembersViewModel

    /**
     * Holds the adapter and relay subscriptions made in onViewCreated; clear() in onDestroyView
     * keeps the container usable if the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var group: GroupItem? = null

    /**
     * Set only by newInstance and never written to a Bundle, so a fragment the system recreates
     * arrives here uninitialized.
     */
    private lateinit var groupId: String

    /**
     * Handed to every MemberOptionsDialog, so choices made in the dialog arrive in
     * subscribeActions.
     */
    private val memberEvents: PublishRelay<MemberUpdate> = PublishRelay.create()
    /**
     * Reaches the presenter only after onGroupLoaded. Under load, LATEST backpressure keeps just
     * the newest event.
     */
    private val adminChangeRelay: PublishRelay<AdminChangeEvent> = PublishRelay.create()

    override val screenName = "MembersFragment"

    companion object {
        private val TAG = MembersFragment::class.java.name
        fun getTagName(): String {
            return TAG
        }
        fun newInstance(groupId: String): MembersFragment {
            return MembersFragment().apply { this.groupId = groupId }
        }
    }

    override val container: View
        get() = binding.container

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects by hand only while presenter is still unset, so a second onAttach does not
        // inject again.
        if (!::presenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as GroupMembersInjector).inject(this)
    }

    override fun getConnectionPresenter() = presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ExtendedFabListBinding.inflate(inflater, container!!, false).attachBindingTag().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an id nothing can be loaded, so the screen removes itself at once.
        if (!::groupId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }
        setRefreshing(false)
        // Hidden until onGroupLoaded shows or hides it based on canAddMembers.
        binding.extendedFab.visibility = View.GONE
        binding.extendedFab.setText(StringResources.add_members)
        binding.extendedFab.icon = AppCompatResources.getDrawable(requireContext(), IconResources.ic_add)?.mutate()
        // The presenter gets this view before the refresh and load requests below are sent.
        presenter.bindView(this, groupId)
        presenter.refreshGroup(groupId)
        binding.itemList.apply {
            adapter = membersAdapter
            layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        }
        membersAdapter.showOptions()
        // Flowable.just emits one ChannelLoadRequest and then completes.
        presenter.bindEvents(Flowable.just(ChannelLoadRequest(groupId)))

        subscribeMemberClicks()
        subscribeMemberRemoval()
        subscribeDialog()
        subscribeActions()

        subscribeSwipeRefresh(groupId)

        // view setup.
        binding.header.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        binding.extendedFab.setOnClickListener {
            rxEventBus.post(GroupLoad(groupId))
        }
    }

    // MARK: Setup
    private fun subscribeMemberRemoval() {
        // Each count from the adapter becomes an AdminChangeEvent. A PublishRelay drops values
        // that have no subscriber, so counts sent before onGroupLoaded subscribes the presenter
        // are lost.
        disposables.add(
            membersAdapter.getChanges().subscribe { removedCount ->
                adminChangeRelay.accept(AdminChangeEvent(groupId, removedCount))
            },
        )
    }

    private fun subscribeDialog() {
        disposables.add(
            membersAdapter
                .optionActions
                .subscribe { memberOption ->
                    MemberOptionsDialog
                        .newInstance(memberOption, memberEvents)
                        .show(parentFragmentManager, MemberOptionsDialog.TAG)
                },
        )
    }

    private fun subscribeMemberClicks() {
        disposables.add(
            membersAdapter
                .memberClicks
                .subscribe { (_, userId) ->
                    rxEventBus.post(ContactDetailAction(ContactSource.FROM_GROUP_MEMBERS, userId))
                },
        )
    }

    private fun subscribeActions() {
        disposables.add(
            memberEvents
                .subscribe { update ->
                    when {
                        update.promote -> {
                            presenter.updateAdminStatus(groupId, update.userId, true)
                        }

                        update.demote -> {
                            presenter.updateAdminStatus(groupId, update.userId, false)
                        }

                        update.remove -> {
                            presenter.removeMember(groupId, update.userId)
                        }

                        update.contact -> {
                            rxEventBus.post(
                                ContactDetailAction(ContactSource.FROM_GROUP_MEMBERS, update.userId),
                            )
                        }

                        update.configureTeam -> {
                            rxEventBus.post(HelpAction.ConfigureDynamicTeam)
                        }
                    }
                },
        )
    }

    // MARK: RefreshView
    override fun showContent() {
        // Window insets are applied when the presenter reports content, not during view setup.
        binding.header.appbar.applyStatusBarsInsets()
        binding.extendedFab.applyNavigationBarsInsets()
        binding.itemList.applyNavigationBarsInsets()
    }

    /**
     * The no-argument variant does nothing; the spinner is driven by the Boolean overload.
     */
    override fun showLoading() {}

    override fun showLoading(loading: Boolean) = setRefreshing(loading)

    override fun showError(error: Throwable) = onError(error)

    fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeToRefresh.isRefreshing = isRefreshing
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeToRefresh
    }

    // MARK: Callbacks
    override fun onMemberRemoved() {
        Logger.log.info("Successfully removed from group")
    }

    override fun onMemberRemoveError(error: Throwable) {
        Logger.log.error(error, "Error removing user from group")
        Snackbar.make(binding.container, StringResources.error_generic, Snackbar.LENGTH_LONG).show()
    }

    override fun onAdminStatusUpdated() {
        Logger.log.info("Successfully changed admin")
    }

    override fun showMembers(items: List<DiffItem>) {
        membersAdapter.submitList(items)
    }

    override fun onError(error: Throwable) {
        Logger.log.error(error, "Error getting members")
        Snackbar.make(binding.container, StringResources.error_generic, Snackbar.LENGTH_LONG).show()
    }

    override fun onGroupLoaded(group: GroupItem) {
        this.group = group
        // With memberCount 5 the suffix is " (5)". A null or 0 count gives "", so the title is the
        // bare string.
        val members = if ((group.memberCount ?: 0) > 0) " (" + group.memberCount + ")" else ""
        binding.header.toolbar.title = getString(StringResources.members_title) + members
        membersAdapter.setGroup(group)

        binding.extendedFab.setVisibleOrGone(group.canAddMembers())

        // A single AdminChangeEvent built from the group id alone, emitted once.
        presenter.subscribeMemberEvents(Flowable.just(AdminChangeEvent(groupId)))
        // Subscribes the presenter to the relay before the next line emits, so the seed event is
        // not dropped.
        presenter.subscribeSyncEvents(adminChangeRelay.toFlowable(BackpressureStrategy.LATEST))

        // A count of 0 gives the sync subscription a first value right after the group loads.
        adminChangeRelay.accept(AdminChangeEvent(groupId, 0))
    }

    override fun onDestroyView() {
        // Subscriptions stop before the presenter is unbound, so adapter events cannot reach an
        // unbound presenter.
        disposables.clear()
        // Runs even after the early popBackStack in onViewCreated; the check avoids reading an
        // uninitialized groupId.
        if (::groupId.isInitialized) {
            presenter.removeGroup(groupId)
        }
        presenter.unbind()
        super.onDestroyView()
    }

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }
}

/**
 * File-private aliases that map the names used above onto the generated binding fields.
 */
private val ExtendedFabListBinding.itemList get() = recyclerView
private val ExtendedFabListBinding.swipeToRefresh get() = refreshLayout
private val app.binding3.AppBarToolbarBinding.appbar get() = layout
