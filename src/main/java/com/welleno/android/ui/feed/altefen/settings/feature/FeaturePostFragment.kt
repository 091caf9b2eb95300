/*
 * Fragment where the user turns featuring of a post on or off and picks a duration in days, with
 * an optional horizontal preview carousel. newInstance sets the fields before any view exists, and
 * onViewCreated then wires the toolbar, menu, stepper, toggle and preview in a fixed order. Saving
 * writes a PostSettings.Feature or null into postItem and hands the item to updateCallback. The
 * preview instead reads alteFenPresenter.postItem: link events arrive on updateSubject, trigger a
 * new request to feedEventPreviewPresenter, and come back through showItems or showError2.
 * onDestroyView disposes the subscription and detaches the presenter.
 */
package com.welleno.android.ui.feed.altefen.settings.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.BottomSheetHost
import app.callout2.CalloutModel
import app.feed.featured.FeaturedPostAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.feed.altefen.AlteFenPresenter
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewEvent
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewView
import app.ui.binding4.SettingsScreenBinding
import app.feed.items.BannerItemAdapter
import app.feed.items.LinkItemAdapter
import extensions.applyImeInsets
import extensions.setVisible
import feed.FeedBaseFragment
import app.feed6.AlteFenPreviewPresenter
import app.ui.base.BindingFragment
import app.altefen.GalleryOrganiserFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger
import app.fragment.SnackbarHost
import relay.EventRelay
import resources.Colors
import resources.Drawables
import resources.Ids
import resources.Menus
import resources.Plurals
import resources.Strings

class FeaturePostFragment : FeedBaseFragment(), SnackbarHost, BottomSheetHost, BindingFragment<SettingsScreenBinding>, FeedEventPreviewView {

    /**
     * Both presenters must be assigned before onViewCreated, because setupMediaClick and
     * setupPreviewPresenter read them there.
     */
    lateinit var alteFenPresenter: AlteFenPresenter
    lateinit var feedEventPreviewPresenter: AlteFenPreviewPresenter

    /**
     * Set only by newInstance; while it stays null, saving neither changes settings nor calls
     * updateCallback.
     */
    private var postItem: AlteFenPostItem? = null
    private var updateCallback: ((AlteFenPostItem) -> Unit)? = null

    override val screenName: String = "FeaturePostFragment"

    private var showPreview: Boolean = true
    /**
     * Evaluated once, on first access, which happens after newInstance has set showPreview; later
     * changes to showPreview are not seen.
     */
    private val featureEnabled by lazy {
        showPreview && dataManager.isFeaturedPostCarouselEnabled
    }

    private var showBackButton: Boolean = true
    private var showMenu: Boolean = true

    private val isFeatureEnabled: Boolean
        get() = featureEnabled

    /**
     * Handed to LinkItemAdapter; each CalloutModel it emits makes the fragment request a fresh
     * preview.
     */
    private val updateSubject: EventRelay<CalloutModel> = EventRelay.create()

    private val previewAdapter by lazy { FeaturedPostAdapter(dataManager) }

    private var disposable: Disposable? = null

    companion object {
        private val TAG = FeaturePostFragment::class.java.name

        fun newInstance(
            postItem: AlteFenPostItem,
            updateCallback: (post: AlteFenPostItem) -> Unit,
            showPreview: Boolean,
            showBackButton: Boolean,
            showMenu: Boolean
        ): FeaturePostFragment {
            return FeaturePostFragment().apply {
                this.postItem = postItem
                this.updateCallback = updateCallback
                this.showPreview = showPreview
                this.showBackButton = showBackButton
                this.showMenu = showMenu
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return SettingsScreenBinding.inflate(inflater, container, false).let {
            attachBinding(it).root
        }
    }

    /**
     * The adapter is lazy and outlives the view, so it is detached from the RecyclerView before
     * the presenter is detached and the subscription is dropped.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        feedEventPreviewPresenter.onViewDetached()

        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun showItems(model: List<DiffItem>) = previewAdapter.submitList(model)

    /**
     * Replaces the whole carousel with a single error callout instead of keeping stale items, then
     * logs the cause.
     */
    override fun showError2(error: Throwable) {
        previewAdapter.submitList(
            listOf(
                CalloutModel(
                    Strings.previewErrorTitle,
                    Strings.previewErrorMessage,
                    Strings.previewErrorAction,
                    Colors.error,
                    Drawables.errorIcon,
                    true
                )
            )
        )
        Logger.error(error, "Error loading feed preview")
    }

    override fun hideAppBar() = binding.appBar.applyImeInsets()

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.toolbar)
    }

    /**
     * Without a menu there is no Done item, so closing is the only save path. With a menu, closing
     * discards the edits and clears the back handler before popping.
     */
    private fun closeSheet() {
        if (!showMenu) {
            saveFeatureSettings()
        } else {
            setBackPressedHandler(null)
        }
        parentFragmentManager.popBackStack()
    }

    /**
     * restoreStepperValue must run before initFeatureViews, which formats the duration text from
     * the stepper value it sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        if (showMenu) {
            setupMenu()
        }
        if (!showBackButton) {
            binding.toolbar.navigationIcon = null
        }
        restoreStepperValue()
        initFeatureViews()
        setupStepper()
        setupMediaClick()
        setupViews()
    }

    override fun setupToolbar() {
        // Returning true marks the back press as consumed, so only closeSheet handles it.
        setBackPressedHandler { closeSheet(); true }
        binding.toolbar.setNavigationOnClickListener { closeSheet() }
    }

    private fun setupMenu() {
        binding.toolbar.inflateMenu(Menus.featurePost)
        binding.toolbar.menu?.findItem(Ids.menuDone)?.let {
            brandingService.setMenuItemTint(it)
        }

        // Done saves and dismisses the bottom sheet dialog if one exists. Other items return false
        // so that they are not reported as handled.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == Ids.menuDone) {
                saveFeatureSettings()
                bottomSheetDialog?.dismiss()
                true
            } else {
                false
            }
        }
    }

    private fun setupMediaClick() {
        binding.listItem.setOnClickListener { navigateTo(GalleryOrganiserFragment.newInstance(alteFenPresenter.postItem.media)) }
    }

    private fun setupViews() {
        if (showPreview) {
            subscribeToUpdates()
            setupPreviewCarousel()
            setupPreviewPresenter()
        }
        updateFeatureVisibility()
    }

    private fun setupPreviewCarousel() {
        previewAdapter.registerDelegates(
            EventRelay.create<CardClickAction>(),
            EventRelay.create<String>(),
            LinkItemAdapter(updateSubject),
            BannerItemAdapter()
        )
        // Horizontal scrolling is disabled, so the carousel stays fixed on its first card.
        binding.recyclerView.layoutManager = object : NonPredictiveAnimationLinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally() = false
        }
        binding.recyclerView.adapter = previewAdapter
    }

    private fun setupPreviewPresenter() {
        feedEventPreviewPresenter.attachView(this)
        // A post valid for preview is sent as an event; otherwise the presenter is asked to show
        // its preview without a post event.
        if (alteFenPresenter.postItem.isValidForPreview()) {
            requestPreview()
        } else {
            feedEventPreviewPresenter.showPreview()
        }
    }

    private fun subscribeToUpdates() {
        // Disposing first keeps a repeated call from leaving two subscriptions that would each
        // request a preview.
        disposable?.dispose()
        disposable = updateSubject
            .subscribe { onUpdateEvent(it) }
    }

    /**
     * The event's content is ignored; any link update simply rebuilds the preview from the current
     * post.
     */
    private fun onUpdateEvent(event: CalloutModel) {
        requestPreview()
    }

    private fun requestPreview() {
        feedEventPreviewPresenter.subscribeEvents(
            Observable.just(
                FeedCardPreviewEvent(alteFenPresenter.postItem, true)
            )
        )
    }

    private fun setupStepper() {
        binding.stepper.setOnValueChangedListener { updateDurationText(it) }
    }

    /**
     * The toggle is checked when the post has no feature. For example, feature null gives checked,
     * and a feature of 3 days gives unchecked.
     */
    private fun initFeatureViews() {
        binding.toggle.setToggleListener { onFeatureToggled(it) }
        if (!isFeatureEnabled) {
            binding.bottomFlow.setVisible(false)
            binding.footerFlow.setVisible(false)
        }
        binding.toggle.isChecked = postItem?.postSettings?.feature == null
        updateDurationText(binding.stepper.value)
    }

    /**
     * The middle flow is visible only while the toggle is off.
     */
    private fun onFeatureToggled(isOn: Boolean) {
        if (isFeatureEnabled) {
            binding.bottomFlow.setVisible(!isOn)
            binding.footerFlow.setVisible(!isOn)
        }
        binding.middleFlow.setVisible(!isOn)
        updateFeatureVisibility()
    }

    private fun updateFeatureVisibility() {
        binding.bottomFlow.setVisible(isFeatureEnabled)
        binding.footerFlow.setVisible(isFeatureEnabled)
    }

    /**
     * days is passed twice: once to pick the plural form and once as the format argument. For
     * example, 1 selects the singular string and 7 the plural.
     */
    private fun updateDurationText(days: Int) {
        binding.primaryText.text = requireContext().resources.getQuantityString(
            Plurals.durationDays,
            days,
            days
        )
    }

    /**
     * Unchecked stores a Feature with the stepper's days, for example stepper 5 gives Feature(5);
     * checked clears it to null. The callback then receives the item even if nothing changed.
     */
    private fun saveFeatureSettings() {
        postItem?.takeIf { !binding.toggle.isChecked && !binding.toggle.isChecked }?.apply {
            postSettings.feature = PostSettings.Feature(binding.stepper.value)
        }
        postItem?.takeIf { binding.toggle.isChecked }?.apply {
            postSettings.feature = null
        }
        postItem?.let {
            updateCallback?.invoke(it)
        }
    }

    /**
     * This runs before setupStepper attaches its listener, so setting the value here does not
     * update the text; initFeatureViews does that explicitly.
     */
    private fun restoreStepperValue() {
        // Defaults to 1 day when there is no feature.
        binding.stepper.value = postItem?.postSettings?.feature?.days ?: 1
    }
}
