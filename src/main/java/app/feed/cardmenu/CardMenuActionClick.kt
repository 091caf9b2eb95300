/*
 * Pairs a chosen menu action with the feed card it applies to.
 */
package app.feed.cardmenu

import app.feed.menu.MenuAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

data class CardMenuActionClick(
    val action: MenuAction,
    val card: FeedEventModel
)
