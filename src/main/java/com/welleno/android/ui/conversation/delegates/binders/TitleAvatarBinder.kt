/*
 * Fills a conversation row's title, subtitle, retention banner and avatar. bindTitleAndAvatar
 * picks the texts by conversation kind, checked in the order private chat, channel, direct chat,
 * then anything else, so the first flag that is set wins. The avatar is either a remote photo with
 * a generated drawable behind it, or the generated drawable alone when there is no photo id.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.InitialsDrawable
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import androidx.core.content.ContextCompat
import extensions.dpToPx
import extensions.setVisible
import resources.R
import app.util.initials
import app.util.isNilUuid
import app.map.BannerHolder

interface TitleAvatarBinder : ContextProvider,
        ThemeProvider, LinkBinder {

    fun bindTitleAndAvatar(
        message: ConversationItem,
        viewHolder: BannerHolder
    ) {

        if (message.isPrivateChat) {
            val messageText = context.getString(R.string.privateChatMessage)
            viewHolder.title.text = context.getString(R.string.privateChatTitle)
            viewHolder.subtitle.text = messageText
        } else if (message.isChannel) {
            val messageText = context.getString(R.string.conversationMessageChannel)
            // The channel resource string is used as a format pattern filled with the recipient,
            // while the title is the fixed for_s string.
            val titleText = String.format(messageText, message.recipient)
            viewHolder.title.text = context.getString(R.string.for_s)
            viewHolder.subtitle.text = titleText
        } else if (message.isDirectChat) {
            viewHolder.title.text = message.recipient
            // Here the message text is passed as a format argument to the direct-chat string
            // resource.
            viewHolder.subtitle.text = context.getString(R.string.conversationMessageDirect, message.text)
        } else {
            viewHolder.title.text = message.recipient
            viewHolder.subtitle.text = message.text
        }


        bindRetention(message, viewHolder)

        setAvatar(message, viewHolder.imageView)
    }

    /**
     * Uses the banner's own context for the retention text. Title and icon are set before
     * visibility is decided, and the banner shows only when retentionString returns non-null.
     */
    private fun bindRetention(item: ConversationItem, viewHolder: BannerHolder) {
        val ctx = viewHolder.banner.context
        val retentionTime = item.retentionString(ctx)

        viewHolder.banner.setTitle(retentionTime)
        viewHolder.banner.setIcon(R.drawable.retentionIcon)

        viewHolder.banner.setVisible(retentionTime != null)
    }

    private fun createAvatarDrawable(item: ConversationItem): Drawable {
        return when {
            // A nil user id on an item explicitly marked as not a group gets the stock default
            // avatar. A null isGroup falls through, and the item is drawn as a circle of its own
            // initials.
            item.userId.isNilUuid() && item.isGroup == false ->
                ContextCompat.getDrawable(context, R.drawable.defaultAvatar)!!
            else -> {
                val factory = InitialsDrawable.newBuilder()
                        .configure()
                        .setTextColor(theme.avatarColor)
                        .asFinisher()

                // Groups get a rounded drawable of the subject's initials, built with 4 dp
                // converted to pixels as its last argument; everyone else gets a circle.
                if (item.isGroup == true) {
                    factory.buildRounded(
                        item.conversationSubject.initials(),
                        theme.avatarTextColor,
                        4f.dpToPx()
                    )
                } else {
                    factory.buildCircle(
                        item.initials,
                        theme.avatarTextColor
                    )
                }
            }
        }
    }


    fun setAvatar(
        conversationItem: ConversationItem,
        imageView: AvatarView
    ) {
        // An empty or null photoId resets the view before loading the generated drawable, so no
        // earlier photo lingers. Otherwise the drawable goes in as the background behind the
        // photo. The shape flag is true only when isGroup is false, so a null isGroup gets the
        // same flag as a group.
        if (TextUtils.isEmpty(conversationItem.photoId)) {
            imageView.reset()
            imageView.avatarRequest().loadDrawable(createAvatarDrawable(conversationItem))
        } else
            imageView.updateAvatar(
                id = conversationItem.photoId,
                fallbackText = null,
                backgroundDrawable = createAvatarDrawable(
                    conversationItem
                ),
                shape = ImageShape.createShape(conversationItem.isGroup == false)
            )
    }
}
