/*
 * Renders a feed card's header row as a RecyclerView item with Jetpack Compose. The adapter picks
 * this delegate for CardSection.FeedCardHeader entries through isForViewType. onCreateViewHolder
 * wraps a fresh ComposeView in a HeaderViewHolder, and onBindViewHolder fills it from the
 * delegate's feedEvent and its menuVisible and expanded flags. Clicks from the header row and its
 * menu go into the shared clickRelay as CardClickAction values.
 */
package feed.comments

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.feed.social.FeedCardHeaderRow
import app.feed.social.FeedCardMenu
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction.FeedCardClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import extensions.halfPadding
import extensions.oneDp

class FeedCardHeaderDelegate(
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    /**
     * Supplies the content for every header this delegate binds. While it is null,
     * onBindViewHolder skips bind, so the ComposeView keeps whatever it showed before.
     */
    override var feedEvent: FeedEventModel? = null

    /**
     * These flags belong to the delegate, not to each item. Every header row this instance binds
     * reads the same two values, and a change only shows once a row is bound again.
     */
    var menuVisible = false
    var expanded = true

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.FeedCardHeader
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The list item at position is never read, because header content comes only from
        // feedEvent. The cast relies on the holder having been created by this delegate's
        // onCreateViewHolder.
        val castHolder = holder as HeaderViewHolder
        feedEvent?.let {
            castHolder.bind(
                eventModel = it,
                expanded = expanded,
                menuVisible = menuVisible,
            )
        }
        // applyPreviewState runs even when feedEvent is null, so every bound header goes through
        // it.
        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return HeaderViewHolder(composeView, clickRelay)
    }

    class HeaderViewHolder(
        private val view: ComposeView,
        val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
    ) : RecyclerView.ViewHolder(view) {
        fun bind(
            eventModel: FeedEventModel,
            expanded: Boolean,
            menuVisible: Boolean,
        ) {
            // setContent replaces the whole composition on each bind, so a recycled holder shows
            // only the latest event and flags.
            view.setContent {
                Column(
                    modifier = Modifier.padding(bottom = halfPadding())
                ) {
                    FeedCardHeaderRow(
                        modifier = Modifier.fillMaxWidth(),
                        model = eventModel,
                        onClick = { action -> clickRelay.accept(action) }
                    ) {
                        // The menu slot is filled only when menuVisible is false. The expanded
                        // flag is passed both into OpenMenu and as hasAdmin.
                        if (!menuVisible) {
                            // Any menu action opens the card menu
                            FeedCardMenu(
                                onClick = {
                                    clickRelay.accept(
                                        FeedCardClick.OpenMenu(
                                            eventModel,
                                            expanded
                                        )
                                    )
                                },
                                event = eventModel,
                                hasAdmin = expanded
                            )
                        }
                    }
                    // Draws a one-dp, full-width divider under the header row, above the Column's
                    // bottom half padding.
                    Box(
                        Modifier
                            .height(oneDp())
                            .fillMaxWidth()
                            .background(
                                colorResource(
                                    id = ColorRes.divider
                                )
                            )
                    )
                }
            }
        }
    }
}
