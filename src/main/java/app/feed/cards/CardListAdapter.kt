/*
 * Builds the RecyclerView adapter that renders a list of CardSection items by handing each item to
 * a delegate that accepts it. Every built-in delegate is created once per adapter from the same
 * click relay and disposable container. Some of them also share the markdown renderer, branding
 * colorizer, view pool and text-expanded map. The init block registers them with rising view-type
 * ids, then any caller-supplied delegates, plus a fallback for items none of them claim.
 * dispatchEvent pushes one FeedEventModel to every built-in delegate, and setDisplayFlags forwards
 * two display switches to two of them.
 */
package app.feed.cards

import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.markdown.MarkdownRenderer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.AttachmentDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.LabelledTextItemDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardGroupDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardHeaderDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardKitAttachmentDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardKitAvatarDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardKitButtonsDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EventCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FolderCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.GalleryCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.HorizontalBarChartDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.ImageButtonsDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.LinkItemDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.ImageItemDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.MicroAppDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.PageDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.PanelDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.TableDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.TextCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.UnsupportedFeedDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.UpgradeCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.VideoCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.VimeoCardDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.VimeoEventDelegate
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.YouTubeDelegate
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Everything passed here is shared by reference. Each click in any card goes to clickRelay, and
 * subscriptions made by delegates go into compositeDisposable. textExpandedState is one map read
 * and written by three delegates. compact is fanned out to several delegates under different
 * parameter names: dismissible, showControls or a positional flag.
 */
class CardListAdapter(
    clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    compositeDisposable: CompositeDisposable,
    markdownProvider: MarkdownRenderer,
    brandingService: BrandingColorizer,
    dataManager: DataManager,
    viewPool: RecyclerView.RecycledViewPool,
    textExpandedState: MutableMap<String, Boolean>,
    compact: Boolean,
    vararg extraDelegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>
) : ListDelegationAdapter<List<CardSection>>() {

    /**
     * Counter behind the view-type ids. It must stay declared above the init block, because Kotlin
     * runs initializers and init blocks in source order. Starting from 100, the first id handed
     * out is 101.
     */
    private var nextId: Int = 100

    private val attachmentDelegate: AttachmentDelegate =
        AttachmentDelegate(
            clickRelay
        )

    private val textDelegate: CardKitAttachmentDelegate =
        CardKitAttachmentDelegate(
            clickRelay,
            dismissible = compact
        )

    private val linkDelegate: CardKitAvatarDelegate = CardKitAvatarDelegate(
        dataManager,
        compositeDisposable,
        clickRelay
    )
    private val imageDelegate: CardKitButtonsDelegate = CardKitButtonsDelegate(
        dataManager,
        compositeDisposable,
        clickRelay
    )

    private val quoteDelegate: EventCardDelegate = EventCardDelegate()

    private val listDelegate: FolderCardDelegate =
        FolderCardDelegate(compositeDisposable, clickRelay)
    private val tableDelegate: GalleryCardDelegate = GalleryCardDelegate(
        compositeDisposable,
        clickRelay,
        compact
    )
    /**
     * Shares viewPool and textExpandedState with richTextDelegate, and textExpandedState also with
     * messageDelegate, so an entry one of them writes to that map is seen by the others.
     */
    private val buttonDelegate: CardGroupDelegate = CardGroupDelegate(
        markdownProvider,
        brandingService,
        dataManager,
        compositeDisposable,
        clickRelay,
        viewPool,
        textExpandedState
    )
    private val mediaDelegate: CardHeaderDelegate =
        CardHeaderDelegate(compositeDisposable, clickRelay)

    private val dividerDelegate: HorizontalBarChartDelegate = HorizontalBarChartDelegate()

    /**
     * Only this delegate receives the configuration manager, read from dataManager once when the
     * adapter is built.
     */
    private val linkPreviewDelegate: ImageItemDelegate =
        ImageItemDelegate(compositeDisposable, clickRelay, dataManager.configManager)

    private val tagDelegate: ImageButtonsDelegate =
        ImageButtonsDelegate(clickRelay)

    private val audienceDelegate: LabelledTextItemDelegate =
        LabelledTextItemDelegate(compositeDisposable, clickRelay, brandingService, markdownProvider)

    private val pollDelegate: LinkItemDelegate =
        LinkItemDelegate(compositeDisposable, clickRelay, compact)

    private val eventDelegate: TableDelegate =
        TableDelegate()

    /**
     * messageDelegate takes textExpandedState as a named argument, making it the third holder of
     * that shared map.
     */
    private val messageDelegate: TextCardDelegate = TextCardDelegate(
        compositeDisposable,
        clickRelay,
        markdownProvider,
        brandingService,
        dataManager,
        textExpandedState = textExpandedState
    )

    private val videoDelegate: VideoCardDelegate =
        VideoCardDelegate(compositeDisposable, clickRelay, showControls = compact)

    private val questionDelegate: VimeoCardDelegate =
        VimeoCardDelegate(compositeDisposable, clickRelay, compact)

    private val tagListDelegate: VimeoEventDelegate = VimeoEventDelegate(
        compositeDisposable,
        clickRelay,
        compact,
        dataManager
    )
    private val reactionDelegate: YouTubeDelegate =
        YouTubeDelegate(compositeDisposable, clickRelay, compact)

    private val summaryDelegate: MicroAppDelegate =
        MicroAppDelegate(compositeDisposable, clickRelay)

    private val pageDelegate: PageDelegate =
        PageDelegate(compositeDisposable, clickRelay)

    private val richTextDelegate: PanelDelegate = PanelDelegate(
        markdownProvider,
        brandingService,
        dataManager,
        compositeDisposable,
        clickRelay,
        viewPool,
        textExpandedState
    )

    private val footerDelegate: UpgradeCardDelegate =
        UpgradeCardDelegate(compositeDisposable, clickRelay)

    /**
     * Used for any item that no registered delegate accepts. It takes no dependencies and receives
     * no feed event from dispatchEvent.
     */
    private val emptyDelegate: UnsupportedFeedDelegate = UnsupportedFeedDelegate()

    /**
     * Increments before returning, so ids run 101, 102 and so on, each unique within this adapter.
     * The 24 built-in delegates get 101 to 124, and extras start at 125.
     */
    private fun nextDelegateId(): Int {
        nextId++
        return nextId
    }

    init {
        // The delegates manager tries delegates in order of their view-type id, so registration
        // order is also priority. When two delegates both accept an item, the one registered
        // earlier here renders it.
        delegatesManager
            .addDelegate(nextDelegateId(), attachmentDelegate)
            .addDelegate(nextDelegateId(), textDelegate)
            .addDelegate(nextDelegateId(), linkDelegate)
            .addDelegate(nextDelegateId(), imageDelegate)
            .addDelegate(nextDelegateId(), quoteDelegate)
            .addDelegate(nextDelegateId(), listDelegate)
            .addDelegate(nextDelegateId(), tableDelegate)
            .addDelegate(nextDelegateId(), buttonDelegate)
            .addDelegate(nextDelegateId(), mediaDelegate)
            .addDelegate(nextDelegateId(), dividerDelegate)
            .addDelegate(nextDelegateId(), linkPreviewDelegate)
            .addDelegate(nextDelegateId(), tagDelegate)
            .addDelegate(nextDelegateId(), audienceDelegate)
            .addDelegate(nextDelegateId(), pollDelegate)
            .addDelegate(nextDelegateId(), eventDelegate)
            .addDelegate(nextDelegateId(), messageDelegate)
            .addDelegate(nextDelegateId(), videoDelegate)
            .addDelegate(nextDelegateId(), questionDelegate)
            .addDelegate(nextDelegateId(), tagListDelegate)
            .addDelegate(nextDelegateId(), reactionDelegate)
            .addDelegate(nextDelegateId(), pageDelegate)
            .addDelegate(nextDelegateId(), summaryDelegate)
            .addDelegate(nextDelegateId(), richTextDelegate)
            .addDelegate(nextDelegateId(), footerDelegate)
            .setFallbackDelegate(emptyDelegate)

        // Caller-supplied delegates get ids after every built-in one, so they render only items
        // none of the built-ins accept. With no extras this loop does nothing.
        extraDelegates.forEach {
            delegatesManager.addDelegate(nextDelegateId(), it)
        }
    }


    /**
     * Stores the same model on each of the 24 built-in delegates, through whichever setter or
     * property each one exposes. The fallback and any extra delegates are not updated. This method
     * does not notify the adapter of any change itself.
     */
    fun dispatchEvent(model: FeedEventModel) {
        attachmentDelegate.feedEvent = model
        textDelegate.setEventModel(model)
        linkDelegate.setEventModel(model)
        imageDelegate.setEventModel(model)
        quoteDelegate.setFeedEvent(model)
        listDelegate.setFeedEvent(model)
        tableDelegate.setFeedEvent(model)
        buttonDelegate.feedEvent = model
        mediaDelegate.feedEvent = model
        dividerDelegate.setEventModel(model)
        linkPreviewDelegate.updateFeedEvent(model)
        tagDelegate.setEventModel(model)
        audienceDelegate.updateFeedEvent(model)
        pollDelegate.updateFeedEvent(model)
        eventDelegate.setEventModel(model)
        messageDelegate.feedEvent = model
        videoDelegate.feedEvent = model
        questionDelegate.feedEvent = model
        tagListDelegate.feedEvent = model
        reactionDelegate.feedEvent = model
        summaryDelegate.setEventModel(model)
        pageDelegate.setEventModel(model)
        richTextDelegate.setEventModel(model)
        footerDelegate.feedEvent = model
    }

    /**
     * highlighted drives both linkDelegate.highlighted and messageDelegate.showDetails.
     * interactive drives linkDelegate.interactive and messageDelegate.translationEnabled. No other
     * delegate sees these flags, and, like dispatchEvent, this does not notify the adapter.
     */
    fun setDisplayFlags(
        highlighted: Boolean,
        interactive: Boolean
    ) {
        linkDelegate.highlighted = highlighted
        messageDelegate.showDetails = highlighted
        linkDelegate.interactive = interactive
        messageDelegate.translationEnabled = interactive
    }
}
