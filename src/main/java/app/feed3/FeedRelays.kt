package app.feed3

import D5.c_2
import app.feed.cardmenu.CardMenuActionClick as CardMenuAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import feed.comment.CommentActionEvent

/**
 * Each relay is created once per instance, so holders of the same FeedRelays share these streams.
 */
class FeedRelays {
    val feedActionRelay: c_2<CardMenuAction> = c_2.create()
    val cardClickRelay: c_2<CardClickAction> = c_2.create()
    val commentClickRelay: c_2<CommentClick> = c_2.create()
    val alteFenRelay: c_2<AlteFenAction> = c_2.create()
    val itemRelay: c_2<CommentActionEvent> = c_2.create()
    val searchRelay: c_2<String> = c_2.create()
}
