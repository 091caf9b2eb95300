/*
 * Shows the translation control for one text section of a feed card and keeps its click action
 * matched to the translation state. bind stores the event, text and relay, then subscribes to the
 * state stream for that event and text hash. Each state goes to showState, which draws the base
 * view and then rebinds the click: in the language-settings state a click posts a settings event
 * on the bus, and in any other state it sends a translate action through the relay.
 */
package com.welleno.android.core.ui.translation

import android.content.Context
import android.util.AttributeSet
import relay.Relay
import actions.OpenLanguageSettings
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import com.welleno.android.core.data.model.ui.translation.TranslationState
import logging.Logger

class FeedEventTranslateButton(context: Context, attrs: AttributeSet?) : TranslationButton(context, attrs) {

    private var feedEvent: FeedEventModel? = null
    private var cardText: CardSection.Text? = null
    private var clickConsumer: Relay<CardClickAction>? = null

    private fun requestTranslation() {
        // The report id is preferred over the event id. With the text hash it keys the state
        // stream, and if either is null no subscription is made.
        val feedEventTrans = feedEvent?.reportId ?: feedEvent?.eventId
        val hash = cardText?.hash
        if (feedEventTrans != null && hash != null) {
            observeState(dataManager.getFeedTranslationState(feedEventTrans, hash))
        } else {
            Logger.log.warn("Hash or Event ID null, cannot continue.")
        }
    }

    private fun bindTranslateClick() {
        setOnClickListener {
            feedEvent?.let { fe ->
                showState(TranslationState.Loading)
                // Loading is shown before the action is sent. Missing text fields go out as empty
                // strings, and a null markdown flag goes out as false.
                clickConsumer?.accept(
                    CardClickAction.FeedCardClick.Translate(
                        fe, TranslateUiRequest.FeedEvent(
                            fe.reportId ?: fe.eventId,
                            cardText?.value.orEmpty(),
                            cardText?.hash.orEmpty(),
                            cardText?.detectedLanguage.orEmpty(),
                            cardText?.isMarkdown == true
                        )
                    )
                )
            }
        }
    }

    private fun bindSettingsClick() {
        setOnClickListener {
            rxEventBus.post(OpenLanguageSettings)
        }
    }

    override fun showState(state: TranslationState) {
        super.showState(state)

        // Each call replaces the view's single click listener, so the click follows the last state
        // shown.
        if(state == TranslationState.LanguageSettings) {
            bindSettingsClick()
        } else {
            bindTranslateClick()
        }
    }

    fun bind(feedEvent: FeedEventModel?, cardText: CardSection.Text?, clickConsumer: Relay<CardClickAction>?) {
        this.feedEvent = feedEvent
        this.cardText = cardText
        this.clickConsumer = clickConsumer

        requestTranslation()
    }
}
