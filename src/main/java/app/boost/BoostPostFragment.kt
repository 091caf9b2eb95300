package app.boost

import analytics.events.AdminChangeEvent
import analytics.events.FeedEventBoostedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed8.FeedEventAction
import app.boost.model.ValreLio
import app.boost.model.LoadFeedEvent
import app.databinding.AppBarRecyclerBinding
import app.di.AppStrings
import app.feed.expand.ExpandFeedAudiencePresenter
import app.feed.expand.FeedEventUpdater
import app.feed.expand.UpdateFeedEventView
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
    UpdateFeedEventView {

    companion object {
        private val CLASS_NAME: String = BoostPostFragment::class.java.name

        fun getClassName(): String {
            return CLASS_NAME
        }

        /**
         * feedEvent is kept in a field rather than the arguments Bundle, so after the system
         * recreates the fragment it is null and onViewCreated closes the screen.
         */
        fun newInstance(feedEvent: FeedEventModel): BoostPostFragment {
            val fragment = BoostPostFragment()
            fragment.feedEvent = feedEvent
            return fragment
        }
    }

    override val pageName: String = "BoostPostFragment"
    @Inject lateinit var updateFeedEventPresenter: FeedEventUpdater

    @Inject lateinit var boostPostPresenter: BoostPostPresenter
    @Inject lateinit var boostPostAdapter: BoostPostAdapter

    private var feedEvent: FeedEventModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = AppBarRecyclerBinding.inflate(inflater, container, false)
        return super.bindViewBinding(newBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRefreshing(false)

        // Without an event there is nothing to load, so the screen closes before any presenter is
        // attached.
        if (feedEvent == null) {
            closeScreen()
            return
        }

        updateFeedEventPresenter.attach(this)
        setupRecyclerView()
        setupToolbar()
    }

    override fun hideAppBar() {
        binding.toolbar.applyImeInsets()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = boostPostAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(activity)

        bindPresenters()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { closeScreen() }
        onBackPressedCallback { closeScreen(); true }
    }

    private fun bindPresenters() {
        boostPostPresenter.attach(this)

        boostPostAdapter.bindActions(
            { openHelpAction(it) },
            { openBoostAction(it) }
        )

        // Flowable.just emits this single event once. The presenter disposes any earlier load
        // before starting this one.
        feedEvent?.let {
            boostPostPresenter.loadEvents(Flowable.just(LoadFeedEvent(it)))
        }
    }

    override fun onBackPressed() {
        closeScreen()
    }

    /**
     * The updater is torn down on both branches, whether the fragment finishes or pops the back
     * stack.
     */
    private fun closeScreen() {
        if (isActive()) {
            finishFragment()
        } else {
            parentFragmentManager.popBackStack()
        }

        updateFeedEventPresenter.onDestroy()
    }

    /**
     * Disposes the presenter's subscription so that no results are delivered after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        boostPostPresenter.onDestroy()
    }

    override fun injectFragment(uiModel: ValreLio) {
        boostPostAdapter.update(uiModel.items)
    }

    private fun openFeedEvent(action: FeedEventAction.BoostEngagement) {
        addChild(ExpandFeedAudiencePresenter.newInstance(action.feedEvent.eventId))
    }

    private fun openFeaturePost(action: FeedEventAction.OpenFeaturePost) {
        val item = AlteFenPostItem().apply { init(action.alteFen, null) }
        addChild(FeaturePostFragment.newInstance(item, this::onFeaturePostSaved, false, true, true))
    }

    private fun onFeaturePostSaved(alteFen: AlteFenPostItem) {
        // Posts without an event id are neither tracked nor rescheduled. If no feature is set, the
        // schedule passed on is null.
        alteFen.eventId?.let { feedEventId ->
            dataManager.trackEvent(
                FeedEventBoostedEvent(feedEventId, AdminChangeEvent.ChangeType.FEATURED)
            )

            updateFeedEventPresenter.updateFeatureSchedule(
                feedEventId, alteFen.postSettings.feature?.toFeatureSchedule()
            )
        }
    }

    private fun openDestination(action: FeedEventAction.OpenDestination) {
        addChild(RemindFeedEventAudienceFragment.newInstance(action.feedEvent))
    }

    override fun onSnackbarError(throwable: Throwable) {
        showSnackbar(AppStrings.errorMessage, 0)
    }

    private fun openHelpAction(action: HelpAction) {
        rxEventBus.post(action)
    }

    /**
     * Sends each boost action to the child screen it opens.
     */
    private fun openBoostAction(action: FeedEventAction) {
        when (action) {
            is FeedEventAction.BoostEngagement -> openFeedEvent(action)
            is FeedEventAction.OpenFeaturePost -> openFeaturePost(action)
            is FeedEventAction.OpenDestination -> openDestination(action)
        }
    }
}
