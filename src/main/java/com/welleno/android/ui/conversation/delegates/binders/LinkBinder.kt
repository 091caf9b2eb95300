/*
 * Puts message text into a holder's message view, either as given or as a mention-aware spannable
 * whose links are reported through an optional relay. The interface methods forward to LinkHelper
 * with this as the binder. Only bindLinkedText reads the binder, to get the accent colour.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.net.Uri
import android.text.Spanned
import android.text.method.LinkMovementMethod
import app.map.ContentBindable
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.feed.buildMentionSpannable
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import extensions.TextViewUtils

interface LinkBinder : BrandingServiceProvider {

    fun bindLinks(viewHolder: ContentBindable, message: ConversationItem, onClickRelay: EventRelay<CustomTabsAction>?) =
        LinkHelper.bindLinkedText(this, viewHolder, message, onClickRelay)
    fun setSpannedText(viewHolder: ContentBindable, spanned: Spanned?) = LinkHelper.setSpanned(this, viewHolder, spanned)
    fun bindMessage(viewHolder: ContentBindable, text: CharSequence?) = LinkHelper.setText(this, viewHolder, text)

    object LinkHelper {
        // A null spanned leaves the view's current text unchanged, and setText below follows the
        // same rule.
        fun setSpanned(binder: LinkBinder, viewHolder: ContentBindable, spanned: Spanned?) {
            spanned?.let { TextViewUtils.setText(viewHolder.message, it) }
        }

        fun setText(binder: LinkBinder, viewHolder: ContentBindable, sequence: CharSequence?) {
            sequence?.let { TextViewUtils.setText(viewHolder.message, it) }
        }

        fun bindLinkedText(binder: LinkBinder, viewHolder: ContentBindable, message: ConversationItem, onClickRelay: EventRelay<CustomTabsAction>?) {
            // Without LinkMovementMethod, clickable spans in the text would not react to taps.
            viewHolder.message.movementMethod = LinkMovementMethod.getInstance()

            val spannable = message.buildMentionSpannable(
                    binder.brandingService.getAccent(),
                    viewHolder.message.context,
                    this.openLink(onClickRelay)
            )
            // When buildMentionSpannable returns null, the view keeps whatever text it already
            // had.
            spannable?.let { TextViewUtils.setText(viewHolder.message, it) }
        }

        // Each tapped link is parsed into a Uri and wrapped in a CustomTabsAction. When the relay
        // is null, the tap is dropped.
        private fun openLink(onClickRelay: EventRelay<CustomTabsAction>?): (String) -> Unit {
            return { link ->
                onClickRelay?.accept(CustomTabsAction(Uri.parse(link)))
            }
        }
    }
}
