/*
 * Shows a short fixed menu of repost, delete and moderate for a feed event, without the permission
 * checks of the full sheet. create() stores the event and relay through initialize(). onCreateView
 * dismisses the sheet if either is missing, and onViewCreated adds the rows, leaving out repost
 * while the body state is pending. Each row sends a CardMenuAction for the event into the relay
 * and then dismisses.
 */
package app.feed.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import app.di.R
import app.feed.cardmenu.CardMenuAction
import app.relay.Relay
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable

class FeedEventQuickMenu : AvatarBottomSheet() {

    private var event: FeedEventModel? = null
    private var cardMenuClicks: Relay<CardMenuAction>? = null
    /**
     * Cleared when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    private fun addModerateItem(root: View, event: FeedEventModel) {

        GenericListItemView(root.context).apply {
            // Title and icon tint both use the alert colour to mark moderation.
            setTitle(R.string.quick_menu_moderate, colorRes = R.color.menu_item_alert)
            setIcon(
                R.drawable.ic_menu_moderate,
                tintOverride = R.color.menu_item_alert
            )

            setOnClickListener {
                cardMenuClicks?.accept(CardMenuAction(MenuAction.Moderate, event))
                dismiss()
            }

            addOption(this)
        }
    }

    private fun addRepostItem(root: View, event: FeedEventModel) {

        GenericListItemView(root.context).apply {
            setTitle(R.string.repost_post, colorRes = R.color.menu_item_default)
            setIcon(R.drawable.ic_menu_repost)

            setOnClickListener {
                cardMenuClicks?.accept(CardMenuAction(MenuAction.Repost, event))
                dismiss()
            }

            addOption(this)
        }
    }

    private fun addDeleteItem(root: View, event: FeedEventModel) {

        GenericListItemView(root.context).apply {
            setTitle(R.string.quick_menu_delete, colorRes = R.color.menu_item_default)
            setIcon(
                R.drawable.ic_reports_discard
            )

            setOnClickListener {
                // Unlike the full sheet, whose remove item sends Moderate, this sends
                // MenuAction.Delete.
                cardMenuClicks?.accept(CardMenuAction(MenuAction.Delete, event))
                dismiss()
            }

            addOption(this)
        }
    }

    fun initialize(
        event: FeedEventModel,
        cardMenuClicks: Relay<CardMenuAction>,
    ) {
        this.event = event
        this.cardMenuClicks = cardMenuClicks
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Covers a menu instantiated without create(), where the event and relay are still
            // unset.
            if (this.event == null || cardMenuClicks == null) {
                dismiss()
            }
        }
    }

    /**
     * Lifecycle Methods
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSubtitle(getString(R.string.quick_menu_subtitle))
        setTitle(getString(R.string.quick_menu_title))

        event?.apply {
            // Repost is omitted while the event's body state is pending; delete and moderate are
            // always offered.
            if (!hasBodyStatePending()) {
                addRepostItem(view, this)
            }

            addDeleteItem(view, this)

            addModerateItem(view, this)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    companion object Factory {

        @JvmField
        internal val TAG: String = FeedEventQuickMenu::class.java.name

        fun create(
            event: FeedEventModel,
            cardMenuClicks: Relay<CardMenuAction>
        ): FeedEventQuickMenu {
            val sheet = FeedEventQuickMenu()
            sheet.initialize(event, cardMenuClicks)
            return sheet
        }
    }
}
