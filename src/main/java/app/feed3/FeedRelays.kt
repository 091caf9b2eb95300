/*
 * Groups six publish relays that carry feed actions, card and comment clicks, AlteFen actions,
 * comment item events and search strings. Each relay delivers only to observers subscribed at the
 * time of a push, keeps no earlier values and never ends with an error or completion.
 */
package app.feed3

import com.jakewharton.rxrelay2.PublishRelay
import app.feed.cardmenu.CardMenuActionClick as CardMenuAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import feed.comment.CommentActionEvent

class FeedRelays {
    val feedActionRelay: PublishRelay<CardMenuAction> = PublishRelay.create()
    val cardClickRelay: PublishRelay<CardClickAction> = PublishRelay.create()
    val commentClickRelay: PublishRelay<CommentClick> = PublishRelay.create()
    val alteFenRelay: PublishRelay<AlteFenAction> = PublishRelay.create()
    val itemRelay: PublishRelay<CommentActionEvent> = PublishRelay.create()
    val searchRelay: PublishRelay<String> = PublishRelay.create()
}
