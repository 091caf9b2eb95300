/*
 * Bundles the recipients, quoted message and comment text for forwarding a feed event's message.
 */
package com.welleno.android.core.data.model.remote.feed

import com.welleno.android.core.data.model.entity.message.QuoteMessage

data class FeedEventMessageForwardResource(
    val recipients: FeedRecipientsResource,
    val message: QuoteMessage,
    val comment: String
)
