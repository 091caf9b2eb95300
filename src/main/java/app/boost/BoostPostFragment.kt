/*
 * Shows the boost options for one feed event as a recycler list and sends taps on them to child
 * screens or the event bus. newInstance stores the event. onViewCreated attaches the
 * expand-audience presenter, sets up the adapter, attaches BoostPostPresenter and gives it one
 * LoadFeedEvent. The presenter sends each built ValreLio back through injectFragment, which hands
 * it to the adapter. Leaving the screen goes through closeScreen, which also tears down the
 * expand-audience presenter, while onDestroyView tears down only the boost presenter.
 */
package app.boost

import analytics.events.AudienceActionProperty
import analytics.events.FeedEventBoostedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed8.BoostAction
import app.uistate.ValreLio
import app.boost.model.LoadFeedEvent
import app.binding3.AppBarRecyclerBinding
import app.di.ResourceIds3
import app.feed.expand.ExpandFeedAudienceFragment
import app.feed.expand.ExpandFeedAudiencePresenter
import app.feed.expand.ExpandFeedAudienceView
import app.feed.remindaudience.RemindFeedEventAudienceFragment
import app.ui.base.BindingFragment
import app.fragment.SnackbarHost
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment
import extensions.applyImeInsets
import io.reactivex.Flowable
import javax.inject.Inject

class BoostPostFragment : HiltInjectedFragment(),
    BindingFragment<AppBarRecyclerBinding>,
    SnackbarHost,
    ActivityInjector,
    ExpandFeedAudienceView {

    companion object {
        val FRAGMENT_NAME: String = BoostPostFragment::class.java.name

        fun getClassName(): String {
            return FRAGMENT_NAME
        }

        /**
         * The event is stored in a field, not in arguments, so any instance without it closes
         * itself in onViewCreated.
         */
        fun newInstance(feedEvent: FeedEventModel): BoostPostFragment {
            val fragment = BoostPostFragment()
            fragment.feedEvent = feedEvent
            return fragment
        }
    }

    override val screenName: String = "BoostPostFragment"
    @Inject lateinit var updateFeedEventPresenter: ExpandFeedAudiencePresenter

    @Inject lateinit var boostPostPresenter: BoostPostPresenter
    @Inject lateinit var boostPostAdapter: BoostPostAdapter

    private var feedEvent: FeedEventModel? = null

    /**
     * The injected adapter lasts as long as the fragment, but onViewCreated runs again after each
     * onDestroyView, so without this flag the delegates would be registered a second time.
     */
    private var actionsBound = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = AppBarRecyclerBinding.inflate(inflater, container, false)
        return newBinding.attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRefreshing(false)

        if (feedEvent == null) {
            closeScreen()
            return
        }

        // This presenter is torn down only in closeScreen, not in onDestroyView.
        updateFeedEventPresenter.attach(this)
        setupRecyclerView()
        setupToolbar()
    }

    /** While refreshing, the screen takes no input. */
    private fun setRefreshing(refreshing: Boolean) {
        view?.isEnabled = !refreshing
    }

    /** A saved update to the event closes the screen, as the expand-audience screen does. */
    override fun onSaved() = closeScreen()

    override fun setupInsets() {
        binding.toolbar.applyImeInsets()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = boostPostAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(activity)

        bindPresenters()
    }

    override fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { closeScreen() }
        setBackPressHandler { closeScreen(); true }
    }

    /**
     * The presenter must be attached before loadEvents, which returns without subscribing when no
     * view is attached, and the delegates must be in place before any list arrives.
     */
    private fun bindPresenters() {
        boostPostPresenter.attach(this)

        if (!actionsBound) {
            boostPostAdapter.bindActions(
                { openHelpAction(it) },
                { openBoostAction(it) }
            )
            actionsBound = true
        }

        // The presenter answers through injectFragment, and it can answer more than once because
        // the list is rebuilt whenever the organisation stream emits.
        feedEvent?.let {
            boostPostPresenter.loadEvents(Flowable.just(LoadFeedEvent(it)))
        }
    }

    fun onBackPressed() {
        closeScreen()
    }

    /**
     * Either way of popping is followed by tearing down the expand-audience presenter, so toolbar
     * navigation, back press and onSaved all detach it.
     */
    private fun closeScreen() {
        if (isActive()) {
            popParent()
        } else {
            parentFragmentManager.popBackStack()
        }

        updateFeedEventPresenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes the load subscription; the next onViewCreated attaches the presenter again and
        // reloads.
        boostPostPresenter.onDestroy()
    }

    override fun injectFragment(uiModel: ValreLio) {
        boostPostAdapter.submitList(uiModel.items)
    }

    private fun openFeedEvent(action: BoostAction.Insights) {
        addChild(ExpandFeedAudienceFragment.newInstance(action.feedEvent.eventId))
    }

    private fun openFeaturePost(action: BoostAction.Engagement) {
        val item = AlteFenPostItem().apply { init(action.feedEvent, null) }
        // onFeaturePostSaved is the save callback, so a save in the child is tracked and scheduled
        // here.
        addChild(FeaturePostFragment.newInstance(item, this::onFeaturePostSaved, false, true, true), true)
    }

    private fun onFeaturePostSaved(alteFen: AlteFenPostItem) {
        // An item without an event id is ignored. Otherwise the analytics event is tracked first,
        // then the schedule update follows, with null when no feature is set.
        alteFen.eventId?.let { feedEventId ->
            updateFeedEventPresenter.dataManager.trackEvent(
                FeedEventBoostedEvent(feedEventId, AudienceActionProperty.FeaturedAudienceAction)
            )

            updateFeedEventPresenter.updateFeatureSchedule(
                feedEventId, alteFen.postSettings.feature?.toFeatureSchedule()
            )
        }
    }

    private fun openDestination(action: BoostAction.Details) {
        addChild(RemindFeedEventAudienceFragment.newInstance(action.feedEvent))
    }

    override fun showError(throwable: Throwable) {
        showSnackbar(ResourceIds3.errorMessage, 0)
    }

    private fun openHelpAction(action: HelpAction) {
        rxEventBus.post(action)
    }

    /**
     * Insights opens audience expansion by event id, Engagement opens the feature editor, and
     * Details opens the remind-audience screen.
     */
    private fun openBoostAction(action: BoostAction) {
        when (action) {
            is BoostAction.Insights -> openFeedEvent(action)
            is BoostAction.Engagement -> openFeaturePost(action)
            is BoostAction.Details -> openDestination(action)
        }
    }
}
