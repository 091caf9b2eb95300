package inbox

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.inbox.delegates.ConversationDelegate
import app.feed.posttype2.SwipeActionCallback
import ui.R
import extensions.dpToPx
import extensions.loadColorResourceDrawable

class SwipeCallback(
        private val context: Context,
        private val onSwiped: (RecyclerView.ViewHolder) -> Unit
) : SwipeActionCallback(
        context = context,
        textColorRes = R.color.swipe_action_content,
        backgroundColorRes = R.color.swipe_action_background,
        iconRes = R.drawable.ic_mark_unread,
        iconSize = 24.dpToPx()
) {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when (viewHolder) {
            is ConversationDelegate.ConversationViewHolder -> super.getMovementFlags(recyclerView, viewHolder)
            else -> 0
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped.invoke(viewHolder)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        when (viewHolder) {
            is ConversationDelegate.ConversationViewHolder -> {
                if (viewHolder.read) {
                    setLabel(context.getString(R.string.mark_as_unread))
                    setIcon(context.loadColorResourceDrawable(R.drawable.ic_mark_unread, R.color.swipe_action_content))
                } else {
                    setLabel(context.getString(R.string.mark_as_read))
                    setIcon(context.loadColorResourceDrawable(R.drawable.ic_mark_read, R.color.swipe_action_content))
                }
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
