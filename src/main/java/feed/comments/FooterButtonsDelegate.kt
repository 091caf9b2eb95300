/*
 * Renders a card's footer-buttons section as Compose content inside a RecyclerView row.
 * isForViewType claims FooterButtons sections, and onCreateViewHolder creates a bare ComposeView
 * with no inflated layout. onBindViewHolder passes the section's feed event to the holder's bind,
 * which draws a one-dp divider, then the footer buttons, then another divider. The click relay and
 * the showActions flag are fixed at construction, and every row this delegate binds receives the
 * same ones. The disposable container from the constructor is exposed through the ClickableCard
 * property.
 */
package feed.comments

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.cards.ClickableCard
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import extensions.oneDp
import io.reactivex.disposables.CompositeDisposable
import app.feed.social.renderFooterButtons

class FooterButtonsDelegate(
    private val dataManager: DataManager,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    compositeDisposable: CompositeDisposable,
    private val showActions: Boolean,
) : AdapterDelegate<List<CardSection>>(),
    FeedItemStateHandler,
    ClickableCard
{
    // The holder keeps its ComposeView so that each later bind can replace what that view shows.
    inner class FooterButtonsViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        fun bind(event: FeedEventModel) {
            // setContent runs on every bind and replaces the previous composition, so a recycled
            // row shows only the event it was most recently bound to.
            composeView.setContent {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // one-dp divider lines above and below the buttons
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(oneDp())
                            .background(colorResource(R.color.grey_background)),
                    )
                    // The relay and showActions come from the delegate's constructor and are the
                    // same for every row; only event changes from one bind to the next.
                    renderFooterButtons(
                        Modifier.fillMaxWidth(),
                        event,
                        clickRelay,
                        showActions,
                    )
                    // The lower divider mirrors the one above the buttons, so the buttons sit
                    // between two grey one-dp lines across the full width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(oneDp())
                            .background(colorResource(R.color.grey_background)),
                    )
                }
            }
        }
    }


    // Holds the constructor's container instance; because it is a var, it can be replaced after
    // construction.
    override var disposables: CompositeDisposable = compositeDisposable

    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.FooterButtons
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val composeView = ComposeView(context)
        return FooterButtonsViewHolder(composeView)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds only because isForViewType matched a FooterButtons section here. payloads
        // is ignored, so a partial update still rebuilds the whole composition.
        val item = items[position] as CardSection.FooterButtons
        val vh = holder as FooterButtonsViewHolder
        vh.bind(item.feedEvent)

        // Runs after bind has set the Compose content, on the ComposeView itself, which is the
        // row's root view.
        applyPreviewState(vh.itemView)
    }
}
