/*
 * Binds a conversation item to a message text view and its translate button, using views and
 * services the implementer supplies. bind updates the translate button first, then sets the text
 * color and builds the text from the item's deleted state: deleted items get the deleted-message
 * text, others a mention spannable highlighted with the branding surface color.
 */
package com.welleno.android.core.ui.feed

import androidx.appcompat.widget.AppCompatTextView
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.translation.MessageTranslateButton
import extensions.setTextColorRes
import extensions.setVisible
import relay.EventRelay

interface MessageBinder {
    val commentClickRelay: EventRelay<CommentClick>?
    val translateButton: MessageTranslateButton
    val message: AppCompatTextView
    val dataManager: DataManager
    val brandingService: BrandingColorizer

    fun bind(item: BasicConversationItem) {
        updateTranslateButton(item)
        val text: CharSequence? = if (item.isDeleted) {
            message.setTextColorRes(UiColorIds.deletedMessageText)
            item.deletedMessage(message.context)
        } else {
            message.setTextColorRes(UiColorIds.messageText)
            item.buildMentionSpannable(brandingService.getSurfaceColor(), message.context)
        }
        // A null result leaves whatever text the view already shows.
        if (text != null) {
            message.text = text
        }
    }

    // Shows the translate button only for non-deleted items detected in a language other than the user's.
    private fun updateTranslateButton(item: BasicConversationItem) {
        if (!item.isDeleted) {
            translateButton.bind(item, commentClickRelay)
        }
        // For example, translation enabled, detected fr and language tag en shows the button; a
        // null or empty detected language hides it.
        val showTranslate = dataManager.isTranslationEnabled &&
            !item.detectedLanguage.isNullOrEmpty() &&
            item.detectedLanguage != dataManager.languageTag
        translateButton.setVisible(showTranslate && !item.isDeleted)
    }
}
