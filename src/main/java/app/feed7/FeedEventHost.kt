/*
 * Routes card-menu actions from a feed screen to presenter calls, event-bus posts, dialogs and
 * host callbacks. The screen implements FeedEventHost and supplies its presenter, relay,
 * disposables and container. The stateless ActionDispatcher receives the host in every call. Its
 * public show functions open menus that share host.actionStream. bindActions subscribes to that
 * relay, and each CardMenuAction then passes through dispatchActionResult into dispatchAction.
 * That function picks one handler per MenuAction. Because the relay is a PublishRelay, bindActions
 * has to run before any menu emits, or those selections are dropped.
 */
package app.feed7

import actions.WebViewAction
import android.content.DialogInterface
import android.net.Uri
import androidx.coordinatorlayout.widget.CoordinatorLayout
import timber.log.Timber
import app.R
import app.boost.BoostPostFragment
import app.deeplink.DeepLinkHandler
import app.feed.cardmenu.CardMenuAction
import app.feed.expand.FeedExpandAction
import app.feed.menu.FeedEventMenuSheet
import app.feed.menu.FeedEventMenuSheet2
import app.feed.menu.FeedEventQuickMenu
import app.feed.menu.MenuAction
import app.feed.posttype.PostTypeBottomSheet
import app.feed.posttype.Recipient
import app.fragment.NavigationHostFragmentAction
import app.navigation2.EventBusNavigator
import app.report2.ReportEditorAction
import app.report2.ReportMode
import app.util.AndroidVersion
import app.util.copyUri
import app.view.ScreenView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.BaseDataManager
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.jakewharton.rxrelay2.PublishRelay
import feed.analytics.FeedEventAnalyticsAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

interface FeedEventHost : EventBusNavigator, ScreenView, DataAccessor
{
    // The menus built in the show functions push choices into this relay; the subscription created
    // in bindActions consumes them.
    val actionStream : PublishRelay<CardMenuAction>
    // Nullable: every snackbar here is shown only when a container exists, and is skipped
    // otherwise.
    val container : CoordinatorLayout?
    val disposables : CompositeDisposable
    // Receives the event-level changes: delete, report, hide, archive, post type, and the recipe,
    // service and category updates.
    val cardMenuPresenter : FeedEventPresenter
    // Passed unchanged to FeedEventMenuSheet when the edit menu is built.
    val isReshareAllowed : Boolean
    // Handles the URL of a card button; openLink calls it only for non-null URLs.
    val clientActionService : DeepLinkHandler

    fun refreshFeed()
    // The dispatcher calls this for MenuAction.Repost.
    fun onEventRemove(event : FeedEventModel)
    // The dispatcher calls this for MenuAction.Edit.
    fun onEventReport(event : FeedEventModel)
    // Called from the picker opened by showRecipientPicker, with the chosen recipient and the id
    // of the event the picker was opened for.
    fun onRecipientSelected(recipient : Recipient, eventId: String)
    fun onEventSelected(event : FeedEventModel)
    fun updateFeedEventState(event : FeedEventModel, collapsed : Boolean)

    // Holds no state of its own; all data comes from the host argument, so one object serves every
    // screen.
    object ActionDispatcher
    {
        // Positive-button handler of the non-admin dialog in requestDelete; it reports the event
        // id through the presenter and does not use the dialog or button id.
        private fun confirmDelete(host : FeedEventHost, event : FeedEventModel, dialog : DialogInterface, id: Int)
        {
            host.cardMenuPresenter.reportFeedEvent(event.eventId)
        }

        // Logs the failure and shows a long snackbar when the host has a container.
        private fun onRetryError(host : FeedEventHost, exception : Throwable)
        {
            Timber.Forest.e(exception, "Error retrying feed post")

            host.container?.let { container ->
                Snackbar.make(container, R.string.publish_created, Snackbar.LENGTH_LONG).show()
            }
        }

        // Runs for each resource the retry emits and only logs; the resource content is not
        // checked.
        private fun onRetrySuccess(it : ApiResource<*>)
        {
            Timber.Forest.d("Retried upload")
        }

        // Positive-button handler of the dialog in handlePreview; it calls deleteFeedEvent with
        // the card's event id.
        private fun confirmSchedule(host : FeedEventHost, event : FeedEventModel, dialog : DialogInterface, id: Int)
        {
            host.cardMenuPresenter.deleteFeedEvent(event.eventId)
        }

        // Each menu action maps to exactly one handler. Some call the presenter directly, some
        // call host callbacks, and the rest go to private helpers that post to the event bus or
        // open a dialog. Paired actions share a helper that takes a flag: Unfollow and Follow call
        // setEventStatus with true and false. CardButton is the only branch that takes data from
        // the action, its url and title, rather than from the card.
        private fun dispatchAction(host : FeedEventHost, action : MenuAction, card : FeedEventModel)
        {
            when(action)
            {
                is MenuAction.Moderate -> handlePreview(host, card)
                is MenuAction.Unfollow -> setEventStatus(host, card, true)
                is MenuAction.Follow -> setEventStatus(host, card, false)
                is MenuAction.CloseComments -> setEventFlag(host, card, true)
                is MenuAction.OpenComments -> setEventFlag(host, card, false)
                is MenuAction.CardButton -> openLink(host, action.url, action.title)
                is MenuAction.Delete -> retryUpload(host, card)
                is MenuAction.Repost -> host.onEventRemove(card)
                is MenuAction.Edit -> host.onEventReport(card)
                is MenuAction.Message2 -> requestDelete(host, card)
                is MenuAction.ExpandAudience -> emitBoxEvent(host, card)
                is MenuAction.BoostPost -> openFeedFragment(host, card)
                is MenuAction.CreatorProfile -> host.cardMenuPresenter.toggleRecipe(card)
                is MenuAction.ProviderProfile -> openProviderProfile(host, card)
                is MenuAction.DisplayProfile -> openCreatorInfo(host, card)
                is MenuAction.ListMembers -> host.cardMenuPresenter.updateService(card)
                is MenuAction.ListCreator -> host.cardMenuPresenter.updateCategory(card)
                is MenuAction.Archive -> host.cardMenuPresenter.archiveFeedEvent(card.eventId)
                is MenuAction.Unarchive -> host.cardMenuPresenter.unarchiveFeedEvent(card.eventId)
                is MenuAction.CopyLink -> shareCard(host, card)
                is MenuAction.ViewProfile -> openCommentsEvent(host, card)
            }
        }

        // Posts the event id on the bus instead of acting on the card here.
        private fun emitBoxEvent(host : FeedEventHost, card : FeedEventModel)
        {
            host.rxEventBus.post(FeedExpandAction(card.eventId))
        }

        // Preview cards are deleted at once without a dialog; all other cards first get a
        // confirmation whose positive button runs confirmSchedule.
        private fun handlePreview(host : FeedEventHost, card : FeedEventModel)
        {
            val deleteDrafting = card.preview

            if(deleteDrafting)
            {
                host.cardMenuPresenter.deleteFeedEvent(card.eventId)
            }
            else
            {
                // The "== true" check treats a missing schedule as not in the future; for example,
                // a null deliverySchedule selects schedule_desc_immediate.
                val scheduledInFuture = card.deliverySchedule?.isScheduledInFuture == true
                val message = if(scheduledInFuture) R.string.schedule_desc_future else R.string.schedule_desc_immediate

                MaterialAlertDialogBuilder(host.fragment.requireContext())
                    .setTitle(R.string.schedule_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.schedule_button) { dialog, id -> confirmSchedule(host, card, dialog, id) }
                    .setNegativeButton(R.string.menu_close, null)
                    .show()
            }
        }

        private fun shareCard(host: FeedEventHost, card : FeedEventModel)
        {
            // The card's title string and the event URL built by configManager are passed to
            // copyUri.
            host.fragment.requireContext().copyUri(card.cardBody?.titleString, Uri.parse(host.configManager.getEventUrl(card.eventId)))

            // From Android 13 the system shows its own confirmation when something is copied, so
            // this snackbar appears only on S and earlier, and only when a container exists.
            if(AndroidVersion.isAtMostS())
            {
                host.container?.let { container ->
                    Snackbar.make(container, R.string.menu_copied_link, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        private fun openProviderProfile(host: FeedEventHost, card : FeedEventModel)
        {
            // The provider id is read through safe calls, so a card without creator metadata
            // passes null into getRecipeProviderUrl.
            host.rxEventBus.post(WebViewAction.createPage(host.configManager.getRecipeProviderUrl(card.creatorMetadata?.creator?.providerId), host.fragment.getString(R.string.feed_menu_see_profile_abc)))
        }

        private fun openCreatorInfo(host: FeedEventHost, card : FeedEventModel)
        {
            // Builds a web page action from the card's creatorId and posts it on the event bus
            // with a string-resource title.
            host.rxEventBus.post(WebViewAction.createPage(host.configManager.getIntegrationUrl(card.creatorId), host.fragment.getString(R.string.feed_menu_see_profile_xyz)))
        }

        private fun openCommentsEvent(host: FeedEventHost, card: FeedEventModel)
        {
            // Posts an analytics action carrying the event id on the bus.
            host.rxEventBus.post(FeedEventAnalyticsAction(card.eventId))
        }

        private fun openFeedFragment(host: FeedEventHost, card: FeedEventModel)
        {
            // Creates the boost fragment for this card and posts it, with its name, as a
            // navigation action.
            host.rxEventBus.post(NavigationHostFragmentAction(BoostPostFragment.newInstance(card), BoostPostFragment.FRAGMENT_NAME))
        }

        private fun requestDelete(host: FeedEventHost, event: FeedEventModel)
        {
            // Admins skip the dialog and open the report editor in FeedEvent mode. Everyone else
            // confirms first, and confirming reports the event through confirmDelete.
            if(!host.dataManager.isAdmin())
            {
                MaterialAlertDialogBuilder(host.fragment.requireContext())
                    .setTitle(R.string.feed_ignore_title)
                    .setMessage(R.string.feed_ignore_message)
                    .setPositiveButton(R.string.feed_ignore_button) { dialog, id -> confirmDelete(host, event, dialog, id) }
                    .setNegativeButton(R.string.menu_close, null)
                    .show()
            }
            else
            {
                host.rxEventBus.post(ReportEditorAction(ReportMode.FeedEvent, event.eventId))
            }
        }

        private fun retryUpload(host: FeedEventHost, card : FeedEventModel)
        {
            // On success this only logs. On failure it logs and may show a snackbar. The retry
            // itself runs to its end even when the screen goes first; only the screen's callbacks
            // are kept in its disposables.
            val retry = FeedPostManager.FeedPostHelper.retryState(host.dataManager, card.eventId).cache()
            // The empty onError keeps a failure on this untracked subscription from reaching
            // RxJava's global error handler.
            retry.subscribeBy(onError = { })
            // Only this subscription is tracked, so clearing the host's disposables stops the
            // snackbar and log callbacks.
            host.disposables.add(retry
                .subscribeBy(
                    onError = { onRetryError(host, it) },
                    onNext = { onRetrySuccess(it) }
                ))
        }

        private fun dispatchActionResult(host : FeedEventHost, result : CardMenuAction)
        {
            // Unpacks the menu result into the chosen action and the card it was chosen for.
            dispatchAction(host, result.action, result.card)
        }

        private fun openLink(host: FeedEventHost, url: String?, title: String?)
        {
            // A null URL means the button has no link, and the action does nothing.
            if(url != null)
            {
                host.clientActionService.processClientAction(url, title)
            }
        }

        fun recordRecipientAction(host : FeedEventHost, result : Recipient, eventId : String)
        {
            // Sends the event id and the id of the selected recipient to the presenter.
            host.cardMenuPresenter.updatePostType(eventId, result.recipient.id)
        }

        fun showDetailsDialog(host : FeedEventHost, result : FeedEventModel)
        {
            // The quick menu gets the shared actionStream, so its selections come back through the
            // bindActions subscription.
            FeedEventQuickMenu.Factory.create(result, host.actionStream)
                .show(host.fragment.requireFragmentManager(), FeedEventQuickMenu.TAG)
        }

        fun showEditDialog(host : FeedEventHost, result : FeedEventModel, isAdmin: Boolean)
        {
            // isAdmin is supplied by the caller here, while requestDelete reads admin status from
            // dataManager.
            FeedEventMenuSheet.Factory.create(result, host.isReshareAllowed, isAdmin, host.actionStream)
                .show(host.fragment.requireFragmentManager(), FeedEventMenuSheet.TAG)
        }

        fun showPickerDialog(host : FeedEventHost, result : FeedEventModel)
        {
            // Like the other menus, this sheet emits into actionStream rather than returning a
            // result.
            FeedEventMenuSheet2.create(result, host.actionStream)
                .show(host.fragment.requireFragmentManager(), FeedEventMenuSheet2.TAG)
        }

        private fun setEventStatus(host: FeedEventHost, result: FeedEventModel, state : Boolean)
        {
            // The flag comes from dispatchAction: true for Unfollow and false for Follow.
            host.cardMenuPresenter.setHidden(result.eventId, state)
        }

        private fun setEventFlag(host: FeedEventHost, result: FeedEventModel, state : Boolean)
        {
            // The flag comes from dispatchAction: true for CloseComments and false for
            // OpenComments.
            host.cardMenuPresenter.setReported(result.eventId, state)
        }

        fun showRecipientPicker(host : FeedEventHost, result : FeedEventModel)
        {
            // The selection callback captures the event id, so the host learns which event the
            // recipient was picked for. This sheet uses parentFragmentManager, while the other
            // menus use requireFragmentManager.
            PostTypeBottomSheet.factory.create(true) { host.onRecipientSelected(it, result.eventId) }
                .show(host.fragment.parentFragmentManager, PostTypeBottomSheet.logTag)
        }

        fun editAlteFen(host : FeedEventHost, result : FeedEventModel)
        {
            // Posts an edit action carrying both the event id and the alias id.
            host.rxEventBus.post(AlteFenAction.Edit(result.eventId, result.aliasId))
        }

        // Each call adds another subscription to the relay, so calling it twice makes every action
        // dispatch twice. Clearing the host's disposables ends the subscription.
        fun bindActions(host : FeedEventHost)
        {
            host.disposables.add(host.actionStream.subscribe(
                { dispatchActionResult(host, it) }
            ))
        }
    }
}
