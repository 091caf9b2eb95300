/*
 * Shows a message's like control only when the view allows liking and the message has at least one
 * like. Taps on the control are reported to the binder's click sink as a LikeClick.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.view.View
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import extensions.setVisible
import feed.holders.AvatarViewHolder

interface LikeBinder : BinderFactoryHost<ConversationClick> {
    object LikeHelper {
        fun bindLikeState(binder: LikeBinder, viewHolder: AvatarViewHolder, message: ConversationItem) {
            // A null likeCount counts as 0, which hides the control, and a null like flag is shown
            // as not liked.
            if (viewHolder.likeView.canLike && (message.likeCount ?: 0) > 0) {
                viewHolder.likeView.setHasLiked(message.like == true)
                viewHolder.likeView.setLikeCount(message.likeCount ?: 0)

                viewHolder.likeView.setVisible(true)

                // Each bind replaces the earlier listener, so a tap always reports the message
                // bound last.
                viewHolder.likeView.setOnClickListener { onLikeClick(binder, message, it) }
            } else {
                viewHolder.likeView.setVisible(false)
            }
        }

        private fun onLikeClick(binder: LikeBinder, item: ConversationItem, it: View) {
            binder.binderFactory.accept(ConversationClick.LikeClick(item))
        }
    }
}
