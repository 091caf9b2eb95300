/*
 * Offers a bottom-sheet menu with repost and moderate actions for one feed event. The event and a
 * ClickRelay are stored through bind, usually called from create, before the view is built.
 * onCreateView dismisses the sheet when either is missing, and onViewCreated adds actions only
 * when an event is present. A tap on either action pushes a CardMenuAction with the matching
 * MenuAction and the event into the relay, then dismisses the sheet.
 */
package app.feed.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds3
import app.events.ClickRelay
import app.feed.cardmenu.CardMenuAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable

class FeedEventMenuSheet2 : AvatarBottomSheet() {

    private val disposables = CompositeDisposable()

    /**
     * Both fields stay null on an instance built by the plain constructor without bind.
     */
    private var feedEvent: FeedEventModel? = null
    private var cardMenuListener: ClickRelay<CardMenuAction>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSubtitle(getString(ResourceIds3.feedEventMenuSubtitle))
        setTitle(getString(ResourceIds3.feedEventMenuTitle))

        // The repost option is passed to addOption before the moderate option.
        feedEvent?.let { event ->
            addSecondAction(view, event)
            addFirstAction(view, event)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must run before the view is created, or onCreateView dismisses the sheet.
     */
    fun bind(event: FeedEventModel, cardMenuClicks: ClickRelay<CardMenuAction>) {
        this@FeedEventMenuSheet2.feedEvent = event
        cardMenuListener = cardMenuClicks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The inflated view is still returned after dismiss, so a missing event leaves
        // onViewCreated adding no actions.
        if (feedEvent == null || cardMenuListener == null) {
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        // clear disposes held subscriptions but leaves the container usable if a view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun addFirstAction(view: View, eventModel: FeedEventModel) {
        GenericListItemView(view.context).apply {
            setTitle(ResourceIds3.moderateActionTitle, colorRes = ColorRes.moderateActionColor)
            setIcon(
                DrawableRes.moderateActionIcon,
                tintOverride = ColorRes.moderateActionColor,
            )
            setOnClickListener {
                // With a null relay the tap only dismisses the sheet.
                cardMenuListener?.accept(CardMenuAction(MenuAction.Moderate, eventModel))
                dismiss()
            }
        }.also { addOption(it) }
    }

    private fun addSecondAction(view: View, eventModel: FeedEventModel) {
        GenericListItemView(view.context).apply {
            setTitle(getString(ResourceIds3.repostActionTitle))
            setIcon(DrawableRes.repostActionIcon)
            setOnClickListener {
                cardMenuListener?.accept(CardMenuAction(MenuAction.Repost, eventModel))
                dismiss()
            }
        }.also { addOption(it) }
    }

    companion object Factory {
        @JvmField
        val TAG: String = FeedEventMenuSheet2::class.java.name

        fun create(
            event: FeedEventModel,
            cardMenuClicks: ClickRelay<CardMenuAction>
        ): FeedEventMenuSheet2 =
            FeedEventMenuSheet2().apply {
                // Binding right after construction sets both fields before the sheet can be shown.
                bind(event, cardMenuClicks)
            }
    }
}
