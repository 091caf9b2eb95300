/*
 * Renders a message's rich-text payload. The additional-data JSON is parsed into RichData,
 * converted to a Spanned with the binder's MarkdownRenderer, and set on the message view by that
 * same renderer.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.text.method.LinkMovementMethod
import app.editor.spans.toSpanned
import app.map.MessageHolderBase
import app.markdown.MarkdownRenderer
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

interface RichTextBinder : GsonProvider {
    fun bindRichText(viewHolder: MessageHolderBase, message: ConversationItem)
    val renderer: MarkdownRenderer

    object RichTextHelper {
        fun applyRichData(binder: RichTextBinder, viewHolder: MessageHolderBase, message: ConversationItem) {
            val data = AdditionalData(message.additionalData)

            // If the payload is absent or either conversion yields null, nothing is set, and the
            // view keeps its previous text and movement method.
            data.data?.let { binder.gson.fromJson<RichData>(it) }?.let { r ->
                r.toSpanned(binder.renderer)?.let { spanned ->
                    viewHolder.message.movementMethod = LinkMovementMethod.getInstance()
                    binder.renderer.setMarkdownText(viewHolder.message, spanned)
                }
            }
        }
    }
}
