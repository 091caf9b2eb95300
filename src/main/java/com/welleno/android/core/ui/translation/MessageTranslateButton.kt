/*
 * Shows the translate control for one conversation message and switches between requesting and
 * removing its translation. bind stores the message and relay, subscribes to the translation state
 * for the message id and hash, then shows Done when the message already carries translated text
 * and Translate otherwise. showState rebinds the click on every state: in Done a click sends a
 * remove action and returns to Translate, and otherwise it shows loading and sends a translate
 * request.
 */
package com.welleno.android.core.ui.translation

import android.content.Context
import android.util.AttributeSet
import relay.Relay
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import com.welleno.android.core.data.model.ui.translation.TranslationState
import logging.Logger

class MessageTranslateButton(context: Context, attrs: AttributeSet?) : TranslationButton(context, attrs) {

    private var item: BasicConversationItem? = null
    private var clickConsumer: Relay<CommentClick>? = null

    private fun bindRemoveTranslationClick() {
        setOnClickListener {
            item?.let {
                clickConsumer?.accept(CommentClick.RemoveTranslation(it.id))
                showState(TranslationState.Translate)
            }
        }
    }

    private fun bindTranslateClick() {
        setOnClickListener {
            item?.let { basicMessage ->
                showState(TranslationState.Loading)
                // Missing original text, hash or detected language are sent as empty strings.
                clickConsumer?.accept(CommentClick.Translate(basicMessage, TranslateUiRequest.Message(
                    basicMessage.id,
                    basicMessage.original ?: "",
                    basicMessage.messageHash ?: "",
                    basicMessage.detectedLanguage ?: ""
                )))
            }
        }
    }

    override fun showState(state: TranslationState) {
        super.showState(state)

        if (state == TranslationState.Done) {
            bindRemoveTranslationClick()
        } else {
            bindTranslateClick()
        }
    }

    fun requestTranslation() {
        // A null item or id only logs a warning. The hash may be null and is passed on as it is.
        item?.id?.let {
            observeState(dataManager.getMessageTranslationState(it, item?.messageHash))
        } ?: run {
            Logger.log.warn("Message ID null, cannot continue")
        }
    }

    fun bind(item: BasicConversationItem?, clickConsumer: Relay<CommentClick>?) {
        this.item = item
        this.clickConsumer = clickConsumer

        requestTranslation()

        // This state is set at once. States from the subscription arrive on the main thread and
        // replace it.
        if (item?.translationText != null) {
            showState(TranslationState.Done)
        } else {
            showState(TranslationState.Translate)
        }
    }

}
