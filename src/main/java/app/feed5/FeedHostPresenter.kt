/*
 * Serves as the bound host for feed card handling: a fragment attaches it with bind, giving it a
 * fragment and a snackbar container, and detaches it with unbind. Dependencies are injected into
 * lateinit properties. The event streams come lazily from relays, which must be set before any of
 * them is first read. While the host is unbound, fragment and container throw
 * IllegalStateException. Dialogs registered during a binding are closed on unbind.
 */
package app.feed5

import android.app.Dialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.conversation.message.MessageDeletePresenter
import app.deeplink.DeepLinkHandler
import app.feed.cardmenu.CardMenuAction
import app.feed3.FeedRelays
import app.feed7.FeedEventPresenter
import fragment.BaseFragment
import app.relay.Relay
import com.welleno.android.core.data.AnalyticsRecorder
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import feed.comment.CommentActionEvent
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashSet
import translate.TranslatePresenter

class FeedHostPresenter : FeedCardView {

    private var boundFragment: BaseFragment? = null
    private var snackbarContainer: CoordinatorLayout? = null

    override lateinit var dataManager: DataManager
    override lateinit var rxEventBus: EventBus
    override lateinit var configManager: AppUrls
    override lateinit var tracker: AnalyticsRecorder

    override lateinit var cardMenuPresenter: FeedEventPresenter
    override lateinit var deleter: MessageDeletePresenter
    override lateinit var translationPresenter: TranslatePresenter

    override lateinit var clientActionService: DeepLinkHandler

    lateinit var relays: FeedRelays

    val feedDataManager: DataManager get() = dataManager

    /**
     * LinkedHashSet keeps seen entries in insertion order and drops duplicates.
     */
    override val seenSet: MutableSet<FeedSeen> = LinkedHashSet()

    override var isReshareAllowed: Boolean = false

    /**
     * Reading this before bind or after unbind throws instead of returning null.
     */
    override val container: CoordinatorLayout
        get() = snackbarContainer ?: throw IllegalStateException("Container access attempted when host is not bound")

    override val disposables = CompositeDisposable()

    /**
     * Each relay is read from relays on first access and then cached. Assigning relays again later
     * does not change these values, and reading one before relays is set throws.
     */
    override val events: Relay<CommentActionEvent> by lazy { relays.itemRelay }
    override val postIdStream: Relay<String> by lazy { relays.searchRelay }
    override val actionStream: Relay<CardMenuAction> by lazy { relays.feedActionRelay }
    override val cardClickRelay: Relay<CardClickAction> by lazy { relays.cardClickRelay }
    override val commentClickRelay: Relay<CommentClick> by lazy { relays.commentClickRelay }
    override val alteFenRelay: Relay<AlteFenAction> by lazy { relays.alteFenRelay }

    override val fragment: BaseFragment
        get() = boundFragment ?: throw IllegalStateException("Fragment access attempted when host is not bound")

    /**
     * The references are stored before initialize runs, so fragment and container already resolve
     * during it.
     */
    fun bind(baseFragment: BaseFragment, snackbarContainer: CoordinatorLayout, lockedMode: Boolean, cardLogs: Boolean) {
        boundFragment = baseFragment
        this.snackbarContainer = snackbarContainer
        isReshareAllowed = lockedMode
        initialize(cardLogs)
    }

    /**
     * References are dropped first and release runs next. Dialogs still showing are then dismissed
     * and the list emptied, so a later bind starts with none.
     */
    fun unbind() {
        boundFragment = null
        snackbarContainer = null
        release()
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
    }

    private val dialogs = mutableListOf<Dialog>()

    /** Kept until unbind, which closes any still showing. */
    override fun registerDialog(dialog: Dialog) {
        dialogs.add(dialog)
    }

    // Comment clicks are handled for as long as the card clicks are.
    override fun setupViews() = subscribeToCommentClicks()

    // The feed stays open after a comment's link is copied.
    override fun closeScreen() {
    }

}
