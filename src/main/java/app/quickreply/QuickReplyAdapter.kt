/*
 * Lists quick reply labels and turns a tap on a row into a ConversationClick on a relay supplied
 * by the caller. Each bind subscribes to the row's clicks and emits QuickReplySelected with the
 * reply's label and client action. The subscription is stored on the holder as clickSubscription.
 */
package app.quickreply

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.jakewharton.rxbinding3.view.clicks
import com.welleno.android.core.data.model.entity.message.QuickReply
import com.welleno.android.ui.conversation.ConversationClick
import io.reactivex.disposables.Disposable
import quickreply.QuickReplyUiEvent

class QuickReplyAdapter(
        private val onClickRelay: PublishRelay<ConversationClick>,
        private val quickReplies: List<QuickReply>?
        ) : RecyclerView.Adapter<QuickReplyAdapter.QuickReplyViewHolder>() {
    /**
     * A null list counts as empty, so no rows are bound.
     */
    override fun getItemCount() = quickReplies?.size ?: 0

    override fun onBindViewHolder(holder: QuickReplyViewHolder, position: Int) {
        // Holders are reused, and each bind replaces clickSubscription with a subscription for the
        // reply at this position.
        quickReplies?.get(position)?.let {
            holder.labelView.text = it.label

            holder.clickSubscription = holder.itemView.clicks().subscribe { _ ->
                onClickRelay.emitReplyClick(it)
            }
        }
    }

    /**
     * Only label and clientAction are copied from the reply into the event.
     */
    private fun PublishRelay<ConversationClick>.emitReplyClick(reply: QuickReply) {
        accept(ConversationClick.QuickReplySelected(QuickReplyUiEvent(reply.label, reply.clientAction)))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickReplyViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.quick_reply_item, parent, false).run {
            QuickReplyViewHolder(this)
        }
    }

    inner class QuickReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var labelView: TextView = itemView.findViewById(R.id.quickReplyLabel)

        var clickSubscription: Disposable? = null
    }
}
