/*
 * Routes comment actions for a conversation screen: bind() subscribes to bottom-sheet requests on
 * the event bus and to the events relay, then opens an action sheet, navigates replies, confirms
 * deletes, copies comment links or forwards reports. The action sheet is given the same relay, so
 * its choices flow back into bind()'s subscription, and every subscription is added to
 * disposables.
 */
package app.conversation.message

import android.net.Uri
import app.di.ResourceIds3
import app.util.AndroidVersion
import app.util.copyUri
import app.navigation2.EventBusNavigator
import app.view.ScreenView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welleno.android.core.data.DataManager
import feed.comment.CommentActionEvent
import feed.comment.CommentActionEvent.EventMessageAction
import feed.comment.CommentActionEvent.MessageAction
import feed.comment.CommentActionEvent.ReplyAction
import feed.comment.CommentActionEvent.ReportAction
import feed.comment.CommentActionSheet
import feed.comment.CommentBottomSheetAction
import io.reactivex.disposables.CompositeDisposable
import relay.Relay

interface MessageView : ScreenView, EventBusNavigator {

  val deleter: MessageDeletePresenter

  val events: Relay<CommentActionEvent>

  fun onRefresh2()

  fun onReportAction(event: ReportAction)

  fun closeScreen()

  fun handleNavigation(event: ReplyAction)

  val disposables: CompositeDisposable

  fun bind() {
    disposables.add(rxEventBus[CommentBottomSheetAction::class.java].subscribe {
      showFragment(it)
    })

    disposables.add(events.subscribe {
      // Actions of any other subtype fall through the when and are ignored.
      when (it) {
        is ReplyAction -> handleNavigation(it)
        is MessageAction -> showConfirmDialog(it.messageId)
        is EventMessageAction -> openUrl(it)
        is ReportAction -> onReportAction(it)
      }
    })
  }

  private fun showFragment(event: CommentBottomSheetAction) {
    CommentActionSheet
        .create(event.message, event.event, events)
        .show(fragment.requireFragmentManager(), CommentActionSheet.TAG)
  }

  private fun openUrl(action: EventMessageAction) {
    fragment.requireContext().copyUri(
        action.messageId,
        Uri.parse(configManager.getCommentUrl(action.eventId, action.messageId))
    )

    // On Android S or lower, the screen also closes after the link is copied.
    if (AndroidVersion.isAtMostS()) {
      closeScreen()
    }
  }

  private fun showConfirmDialog(messageId: String) {
    // The deleter is called only after the user taps the confirm button; cancel just dismisses the
    // dialog.
    val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
        .setTitle(fragment.getString(ResourceIds3.deleteMessageTitle))
        .setMessage(fragment.getString(ResourceIds3.deleteMessageBody))
        .setPositiveButton(fragment.getString(ResourceIds3.deleteMessageConfirm)) { _, _ ->
          deleter.deleteMessage(messageId)
        }
        .setNegativeButton(ResourceIds3.cancel, null)
        .show()

    registerDialog(dialog)
  }
}
