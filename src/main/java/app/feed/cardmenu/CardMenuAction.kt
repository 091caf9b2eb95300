package app.feed.cardmenu

/**
 * A menu choice for a feed card, under the name the menu sheets and the card host use.
 */
typealias CardMenuAction = CardMenuActionClick
