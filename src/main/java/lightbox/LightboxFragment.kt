package lightbox

import actions.ConversationAction
import actions.LightboxAction
import app.feed.events.FeedEventPipeline
import timber.log.Timber
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import branding.BrandingProgressView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.DownloadRequest
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.lightbox.LightboxItem
import com.welleno.android.ui.conversation.forward.ForwardPlaceholder
import app.ui.binding4.PagerScreenBinding
import app.download.AttachmentOpener
import app.download.DownloadPresenter
import app.download.DownloadView
import extensions.applyImeInsets
import extensions.fadeVisibility
import extensions.slideVisibility
import app.action.ForwardMessageAction
import app.ui.base.BindingFragment
import app.highlight.HighlightPresenter
import app.highlight.HighlightView
import app.fragment.SnackbarHost
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import resources.R
import ui.pager.ScalePageTransformer
import transitions.SharedElementTransition
import app.util.AndroidVersion
import app.video.IntHolder

/**
 * Full-screen pager over a list of LightboxItems with a toolbar menu for download, share,
 * open-in-conversation and highlight. Which menu entries show depends on the type of the current
 * page.
 */
class LightboxFragment : BaseLightboxFragment(),
    AttachmentOpener,
    DownloadView,
    HighlightView,
    SnackbarHost,
    BindingFragment<PagerScreenBinding> {

    companion object {
        @JvmField
        val TAG: String = LightboxFragment::class.java.name

        /**
         * Maps action.postponeEnterTransition to animateTransition and action.viewOnly to
         * showHint. The items are stored in fields before the fragment is attached; onCreate and
         * onCreateView read them.
         */
        fun newInstance(action: LightboxAction) = LightboxFragment().apply {
            val items = LightboxItem.from(action.data)
            setLightboxData(
                items,
                action.title,
                action.postponeEnterTransition,
                action.viewOnly,
                action.trackingProps
            )
        }
    }

    @Inject lateinit var downloadPresenter: DownloadPresenter
    @Inject lateinit var lightboxPresenter: HighlightPresenter
    @Inject lateinit var gson: Gson

    /**
     * Menu item references are captured in onCreateOptionsMenu and stay null until then. The page
     * listener toggles them later, using null-safe calls.
     */
    private var openThreadItem: MenuItem? = null

    /**
     * Created in setupPager; its getItems() list is indexed by the pager position to find the
     * current item.
     */
    private var pagerAdapter: FeedEventPipeline? = null
    private var insetsController: WindowInsetsControllerCompat? = null

    /**
     * Filled by the presenter through setConversationItem; while it is null, share,
     * open-in-conversation and highlight do nothing.
     */
    private var conversationItem: ConversationItem? = null

    private var forwardSubscription: Disposable? = null
    private var visibilitySubscription: Disposable? = null
    private var title: String? = null
    /**
     * When true, the download entry is removed from the menu and the toolbar subtitle shows the
     * hint text.
     */
    private var showHint: Boolean = false

    private var highlightItem: MenuItem? = null
    private var shareItem: MenuItem? = null
    private var downloadItem: MenuItem? = null
    override val screenName: String = "LightboxFragment"

    /**
     * Holds the last requested bar state so the adapter's tap callback can invert it.
     */
    private var barsVisible: Boolean = true

    private var items: List<LightboxItem> = listOf()
    /**
     * Nullable, and only an exact true enables the shared element transition; null or false skip
     * it.
     */
    private var animateTransition: Boolean? = true

    override var trackingProps: Map<String, Any> = mapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no items the fragment pops itself, but a view is still returned so the framework
        // call completes normally.
        val view = PagerScreenBinding.inflate(inflater, container, false).attachBindingTag()
        if (items.isEmpty()) {
            exitLightbox()
        }
        return view.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads items, so setLightboxData must already have run before onCreate, as newInstance
        // guarantees.
        setupSharedElementTransition()
    }

    override fun onDestroyView() {
        // Presenters are released and both bus subscriptions disposed, so that no callback reaches
        // the binding after the view is gone.
        downloadPresenter.onDestroy()
        lightboxPresenter.destroy()

        forwardSubscription?.dispose()
        visibilitySubscription?.dispose()
        insetsController = null
        super.onDestroyView()
    }

    /**
     * Unknown IDs return false so that other handlers can still take the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_download -> {
            downloadCurrentItem()
            true
        }
        R.id.menu_share -> {
            shareCurrentItem()
            true
        }
        R.id.menu_open_conversation -> {
            openInConversation()
            true
        }
        R.id.menu_highlight -> {
            toggleHighlight()
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maybeHideKeyboard()
        setHasOptionsMenu(true)
        hideKeyboard()
        setupToolbar()
        setupTitle()
        // setupTitle registers its page callback before setupPager registers the menu-visibility
        // callback; setupPager also pushes items into the adapter.
        setupPager()
        setBackHandler {
            exitLightbox()
        }
        // Presenters are attached only after the toolbar and pager exist, because their callbacks
        // update the menu and the highlight state.
        downloadPresenter.attachView(this)
        lightboxPresenter.attachView(this)
        subscribeVisibilityEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated invalidations from stacking duplicate entries.
        menu.clear()
        inflater.inflate(R.menu.lightbox_menu, menu)

        val secondaryColor = ContextCompat.getColor(hostContext(), R.color.colorToolbarSecondary)
        // getOrNull returns null when the adapter is missing or the position is out of range. With
        // a null item, download stays visible (null is not FeedVideo) and the message-only entries
        // are hidden.
        val lightboxItem = pagerAdapter?.getItems()?.getOrNull(binding.pager.currentItem)
        val isMessageItem = lightboxItem is LightboxItem.MessageImage

        downloadItem = menu.findItem(R.id.menu_download)
        if (showHint && downloadItem != null) {
            menu.removeItem(downloadItem!!.itemId)
        }
        downloadItem?.icon?.let { brandingService.tintDrawable(it, secondaryColor) }
        downloadItem?.isVisible = lightboxItem !is LightboxItem.FeedVideo

        highlightItem = menu.findItem(R.id.menu_highlight)
        highlightItem?.icon?.let { brandingService.tintDrawable(it, secondaryColor) }
        highlightItem?.isVisible = isMessageItem

        // A freshly inflated highlight item has its default icon, so the known conversation state
        // is reapplied to it.
        conversationItem?.let { item ->
            updateHighlightState(item.highlightedAt != null)
        }

        openThreadItem = menu.findItem(R.id.menu_open_conversation)
        openThreadItem?.icon?.let { brandingService.tintDrawable(it, secondaryColor) }
        openThreadItem?.isVisible = isMessageItem

        shareItem = menu.findItem(R.id.menu_share)
        shareItem?.icon?.let { brandingService.tintDrawable(it, secondaryColor) }
        shareItem?.isVisible = isMessageItem

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clears the back handler, then pops this fragment. It always returns true.
     */
    private fun exitLightbox(): Boolean {
        setBackHandler(null)
        parentFragmentManager.popBackStack()
        return true
    }

    private fun downloadCurrentItem() {
        // Unlike the menu code, get throws when the position is outside the adapter's list.
        val item = pagerAdapter?.getItems()?.get(binding.pager.currentItem) as LightboxItem
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(BrandingProgressView(requireContext()))
            .setTitle(R.string.downloading)
            .show()
        // The progress dialog is dismissed by showProgress or by showDownloadedFile, whichever the
        // presenter calls.
        setLoadingDialog(dialog)
        // The when has no else branch, so every LightboxItem subtype maps to an image or video
        // wildcard type.
        val mimeType = when (item) {
            is LightboxItem.FeedImage, is LightboxItem.MessageImage -> "image/*"
            is LightboxItem.FeedVideo -> "video/*"
        }
        val downloadRequest = DownloadRequest(
            url = item.key,
            mimeType = mimeType
        )
        downloadPresenter.startDownload(downloadRequest)
    }

    private fun shareCurrentItem() {
        // Runs only when the conversation item has an id; a missing subject is sent as an empty
        // string.
        conversationItem?.id?.let { id ->
            rxEventBus.post(
                ForwardMessageAction(
                    messageId = id,
                    conversationSubject = conversationItem?.conversationSubject ?: ""
                )
            )
        }
    }

    private fun openInConversation() {
        // Needs both the item and its conversationId. When createdAt is null, the current time is
        // passed instead.
        conversationItem?.let { item ->
            item.conversationId?.let { conversationId ->
                rxEventBus.post(
                    ConversationAction.create(
                        conversationId,
                        item.createdAt ?: DateTime.now(),
                        item.id
                    )
                )
            }
        }
    }

    private fun toggleHighlight() {
        // Flip the highlight state right away; onHighlightError flips it back
        conversationItem?.let {
            updateHighlightState(!(highlightItem?.isChecked ?: false))
            // The presenter reports back through setHighlighted on success or onHighlightError on
            // failure.
            lightboxPresenter.subscribeHighlight(it)
        }
    }

    private fun setupPager() {
        // The first callback starts the enter transition postponed in
        // setupSharedElementTransition; the second inverts barsVisible to show or hide the bars.
        pagerAdapter = FeedEventPipeline(
            { startPostponedEnterTransition() },
            { setBarsVisible(!barsVisible) })

        with(binding.pager) {
            setPageTransformer(ScalePageTransformer())
            adapter = pagerAdapter
            registerPageListener()
        }
        updatePagerState()
    }

    private fun updatePagerState() {
        pagerAdapter?.setItems(items)
        // ViewPager2's first child is checked for being its RecyclerView. With one item,
        // overscroll is turned off (OVER_SCROLL_NEVER); with three items it becomes
        // OVER_SCROLL_IF_CONTENT_SCROLLS.
        val child = binding.pager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = if (items.size > 1) {
                RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
            } else {
                RecyclerView.OVER_SCROLL_NEVER
            }
        }
    }

    private fun ViewPager2.registerPageListener() {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = pagerAdapter?.getItems()?.get(position)
                // For a message image, all four entries are shown. The presenter then observes
                // that message, which later calls setConversationItem and refreshes the highlight
                // icon. The forward subscription is also reset.
                if (item is LightboxItem.MessageImage) {
                    highlightItem?.isVisible = true
                    shareItem?.isVisible = true
                    openThreadItem?.isVisible = true
                    downloadItem?.isVisible = true

                    lightboxPresenter.observeMessageById(item.messageId)
                    subscribeForwardEvents()
                } else if (item is LightboxItem.FeedImage) {
                    highlightItem?.isVisible = false
                    shareItem?.isVisible = false
                    openThreadItem?.isVisible = false
                    downloadItem?.isVisible = true
                } else if (item is LightboxItem.FeedVideo) {
                    highlightItem?.isVisible = false
                    shareItem?.isVisible = false
                    openThreadItem?.isVisible = false
                    downloadItem?.isVisible = false
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun setupSharedElementTransition() {
        // The transition is used only for exactly one item that is not a video, has a non-null key
        // and has animateTransition true, on Lollipop or later. Any other case shows the content
        // without a postponed enter.
        if (items.size == 1 &&
            items[0] !is LightboxItem.FeedVideo &&
            items[0].key != null &&
            animateTransition == true &&
            AndroidVersion.atLeastLollipop()) {
            val duration = 300L
            // The same instance serves as both enter and return transition.
            SharedElementTransition(duration, 0L).apply {
                sharedElementEnterTransition = this
                sharedElementReturnTransition = this
            }
            // The enter transition waits until the adapter invokes the callback passed in
            // setupPager.
            postponeEnterTransition()
        }
    }

    private fun updateHighlightState(isHighlighted: Boolean) {
        highlightItem?.let {
            // The icon and the checked flag are set together, because toggleHighlight and
            // onHighlightError derive the next state from isChecked.
            it.setIcon(if (isHighlighted) {
                R.drawable.icon_highlighted
            } else {
                R.drawable.icon_not_highlighted
            })
            it.isChecked = isHighlighted
        }
    }

    private fun maybeHideKeyboard() {
        if (!isActive()) {
            setKeyboardVisible(false)
        }
    }

    private fun setupTitle() {
        binding.toolbar.setTitle(title)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With four items, selecting position 0 formats the page count with 1 and 4. It
                // goes in the subtitle when a non-empty title exists, otherwise it replaces the
                // title. A single item shows no count.
                if (items.size > 1) {
                    val pageCount = requireContext().getString(
                        R.string.lightbox_page_count,
                        position + 1,
                        items.size)

                    if (title?.isNotEmpty() == true) {
                        binding.toolbar.subtitle = pageCount
                    } else {
                        binding.toolbar.title = pageCount
                    }
                }
                super.onPageSelected(position)
            }
        })
        // The hint is set once here, and a later page change with a non-empty title overwrites the
        // subtitle.
        if (showHint) {
            binding.toolbar.subtitle = getString(R.string.lightbox_hint)
        }
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            exitLightbox()
        }
        brandingService.tintToolbar(
            binding.toolbar,
            ContextCompat.getColor(hostContext(), R.color.colorToolbarPrimary),
            ContextCompat.getColor(hostContext(), R.color.colorToolbarSecondary)
        )
    }

    private fun setBarsVisible(visible: Boolean) {
        // bindingOrNull is used because bus events and adapter taps can arrive when no binding is
        // available; in that case only the flag is updated.
        bindingOrNull?.divider?.fadeVisibility(visible)
        bindingOrNull?.appBar?.slideVisibility(visible) {
            if (visible) showBars() else hideBars()
        }
        // The flag changes immediately, even while the slide animation is still running.
        barsVisible = visible
    }

    private fun subscribeVisibilityEvents() {
        visibilitySubscription?.dispose()
        visibilitySubscription = rxEventBus.observe(IntHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only View.VISIBLE shows the bars; any other value hides them.
                setBarsVisible(it.value == View.VISIBLE)
            }
    }

    private fun subscribeForwardEvents() {
        forwardSubscription?.dispose()
        // Disposing the previous subscription first keeps a single one, even though every
        // message-image page selection calls this method. Each event shows its toast one second
        // later.
        forwardSubscription = rxEventBus.observe(ForwardPlaceholder::class.java)
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showToast(R.string.message_forwarded)
            }
    }

    override fun showProgress(progress: Int) {
        // Showing the progress message also closes the loading dialog opened in
        // downloadCurrentItem.
        showDownloadMessage(getContainer(), progress)
        dialog?.dismiss()
    }

    override fun showDownloadedFile(attachmentUri: Uri, mimeType: String?) {
        dialog?.dismiss()
        onAttachmentDownloaded(attachmentUri, mimeType)
    }

    override fun setConversationItem(conversationItem: ConversationItem) {
        this.conversationItem = conversationItem
        updateHighlightState(conversationItem.highlightedAt != null)
    }

    override fun setHighlighted(highlighted: Boolean) {
        updateHighlightState(highlighted)
    }

    override fun onHighlightError(throwable: Throwable) {
        Timber.Forest.e(throwable, "Error highlighting image")
        // Reverses the optimistic flip made in toggleHighlight, then reports the failure in a
        // snackbar.
        updateHighlightState(!(highlightItem?.isChecked ?: false))
        Snackbar.make(getContainer(), getString(R.string.highlight_error), Snackbar.LENGTH_LONG).show()
    }

    override fun hideAppBar() {
        binding.appBar.applyImeInsets()
    }

    fun setLightboxData(
        data: List<LightboxItem>,
        title: String?,
        animateTransition: Boolean?,
        showHint: Boolean,
        trackingProps: Map<String, Any>
    ) {
        // Only stores the values; the pager receives items in setupPager, so a call made after the
        // view exists does not refresh the pages.
        this.items = data
        this.title = title
        this.animateTransition = animateTransition
        this.showHint = showHint
        this.trackingProps = trackingProps
    }

    override fun getContainer(): View {
        // This coordinator hosts the snackbars and download progress messages.
        return binding.contentCoordinator
    }
}
