/*
 * Shows one group's channels in a list and turns user actions into bus events and presenter input.
 * Once the view exists and a non-empty group id is known, it sets up the adapter, attaches the
 * presenter and gives it a one-shot load event, a relay of sync events and a load request. The
 * relay gets a negative, time-based position first, then one event per position the adapter
 * reports. The presenter calls back with the header, the list, the refresh state and errors.
 */
package app.channels

import actions.ConversationAction
import app.createchannel.CreateChannelAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import channels.ui.ChannelsUiEvent
import app.databinding.ChannelListBinding
import app.refresh.RefreshView
import fragment.BaseFragment
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import directory.ui.R
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.applyStatusBarsInsets
import extensions.setVisible
import channels.ChannelLoadRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import relay.EventRelay
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class ChannelsFragment : BaseFragment(),
    RefreshView<ChannelsView, String>,
    BindingFragment<ChannelListBinding>,
    ChannelsView {

    override val screenName: String = "ChannelsFragment"

    /**
     * Set by newInstance and restored from the saved state under GROUP_ID; while it is null or
     * empty, onViewCreated binds nothing.
     */
    private var groupId: String? = null

    @Inject
    override lateinit var presenter: ChannelsPresenter

    @Inject
    lateinit var channelsAdapter: ChannelsViewModel

    override fun showContent() {
        binding.header.appbar.applyStatusBarsInsets()
        binding.extendedFab.applyNavigationBarsInsets()
        binding.itemList.applyImeInsets()
    }

    val itemList: RecyclerView get() = binding.itemList

    override val container: View get() = binding.container;

    /**
     * Feeds the presenter's sync stream: one time-based event at setup, then one event per
     * position reported by getChanges.
     */
    private val eventsSubject = EventRelay.create<ChannelsUiEvent>()

    /**
     * Cleared in onDestroyView, so a recreated view starts its subscriptions afresh.
     */
    private var disposables = CompositeDisposable()

    companion object {
        val TAG: String = ChannelsFragment::class.java.name

        // The id goes into a field, not into arguments, so it survives recreation only through
        // onSaveInstanceState.
        fun newInstance(groupId: String): ChannelsFragment {
            val f = ChannelsFragment()
            f.setGroupId(groupId)
            return f
        }
    }

    private fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On recreation the saved id replaces the field; if the bundle has no GROUP_ID entry,
        // getString gives null and the list stays unbound.
        savedInstanceState?.let {
            this.groupId = savedInstanceState.getString("GROUP_ID")
        }
        return ChannelListBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("GROUP_ID", groupId)
        super.onSaveInstanceState(outState)
    }

    private fun postGroupInfo(group: GroupItem) {
        // Without a group id, no create-channel action is posted.
        groupId?.let { groupId ->
            rxEventBus.post(
                CreateChannelAction.create(
                    groupId = groupId,
                    groupName = group.displayName,
                    groupProfilePhotoId = group.profilePhotoId
                )
            )
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the id is null or empty, all setup below is skipped and no presenter is attached.
        groupId?.takeIf { it.isNotEmpty() }?.let { groupId ->
            binding.header.toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
            binding.extendedFab.apply {
                setText(R.string.create_new_channel)
                icon = AppCompatResources.getDrawable(requireContext(), R.drawable.new_channel)
            }

            channelsAdapter.loadAdapter()
            itemList.adapter = channelsAdapter

            itemList.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())

            // Attached before the streams start because the presenter forwards results only while
            // a view is attached; it also re-shows cached items when the group is unchanged.
            presenter.attachView(this, groupId)
            presenter.subscribeChannels(
                Flowable.just(ChannelsUiEvent(groupId))
            )
            // The relay is handed over before the initial event below is pushed into it.
            presenter.observeEvents(eventsSubject.toFlowable(BackpressureStrategy.BUFFER))
            presenter.bindEvents(Flowable.just(ChannelLoadRequest(groupId)))
            // Negative, time-based position for the initial sync event
            eventsSubject.accept(ChannelsUiEvent(groupId, -abs(System.currentTimeMillis().toInt())))
            observeChannelSelection()
            observeChannelCount()
            subscribeSwipeRefresh(groupId)
        }
    }

    override fun showGroupHeader(item: GroupItem) {
        // The title is the all-channels string followed by the conversation count in parentheses,
        // so a count of 4 gives the string and then " (4)".
        binding.header.toolbar.title = "${requireContext().getString(R.string.all_channels)} (${item.conversationCount})"

        binding.extendedFab.apply {
            // The button is visible only when the group allows adding channels; a click posts the
            // group's id, name and photo id as a create-channel action.
            setVisible(item.canAddChannel())
            setOnClickListener {
                this@ChannelsFragment.postGroupInfo(item)
            }
        }


    }

    override fun showChannels(channels: List<DiffItem>?) {
        // A null list leaves the current items in place.
        channels?.let {
            channelsAdapter.setItems(it)
        }
    }

    override fun onError(error: Throwable) {
        Logger.error(error, "Error getting channels")
    }

    private fun observeChannelSelection() {
        disposables.add(
            channelsAdapter.groups.subscribe { item ->
                val (_, conversationId) = item
                // The second component of the clicked item is used as the id of the conversation
                // to open.
                rxEventBus.post(ConversationAction.createForConversation(conversationId))
            }
        )
    }

    private fun observeChannelCount() {
        // Skipped when no group id is set, so no positions are forwarded.
        groupId?.let { groupId ->
            disposables.add(
                channelsAdapter.getChanges().subscribe {
                    // Each bound position becomes a sync event with that position.
                    eventsSubject.accept(ChannelsUiEvent(groupId, it))
                }
            )
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Set from each channel model's inProgress flag.
        swipeRefresh.isRefreshing = refreshing
    }

    override val swipeRefresh: SwipeRefreshLayout get() = binding.swipeToRefresh
}
