/*
 * Turns a fixed list of cards into RecyclerView items. Each item holds a CardView that receives
 * the adapter's relays and markdown renderer once, when its holder is created, and receives its
 * sections on every bind. A shared minHeight only grows. It takes each view's first pre-draw
 * height and each view's measured height at recycle. It is pushed back onto views at creation and
 * attach, so cards settle toward the tallest one seen.
 */
package app.feed.cards3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.entity.message.Card
import com.welleno.android.ui.conversation.cardkit.CardView
import relay.EventRelay

class CardsAdapter(
    private val cards: List<Card>,
    private val onClientActionRelay: EventRelay<ClientActionUiEvent>,
    private val onCustomTabsActionRelay: EventRelay<CustomTabsAction>,
    private val markdownProvider: MarkdownRenderer,
    private val useAltColors: Boolean,
    private val toggleRelay: EventRelay<Boolean>?
) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    // Tallest measured card height, applied as the minimum height of every card
    private var minHeight: Int = 0

    inner class CardViewHolder(itemView: View, markdownProvider: MarkdownRenderer) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.card_view)

        init {
            // Callbacks are wired once per holder, not on every bind, so a recycled holder keeps
            // the same relays.
            cardView.setCallbacks(onClientActionRelay, onCustomTabsActionRelay, markdownProvider, toggleRelay)
        }
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card3_layout, parent, false)
        view.minimumHeight = minHeight
        // Reads the height on the first pre-draw pass, then removes the listener so later redraws
        // leave minHeight alone. Example: if minHeight is 200 and this card draws at 260,
        // minHeight becomes 260.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val setHeight = view.height
                minHeight = if (minHeight < setHeight)  setHeight else minHeight
                view.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

        return CardViewHolder(view, markdownProvider)
    }

    override fun onViewAttachedToWindow(holder: CardViewHolder) {
        // Reapplies the current maximum, because minHeight may have grown after this view was
        // created.
        holder.itemView.minimumHeight = minHeight
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Destructuring takes only the first component of Card, which is passed on as the
        // sections.
        val (sections) = cards[position]
        holder.cardView.setSections(sections, useAltColors)
    }

    override fun onViewRecycled(holder: CardViewHolder) {
        // The measured height is folded in before the content is cleared, so a card that leaves
        // the screen still counts toward the shared minimum.
        minHeight = if (minHeight < holder.itemView.measuredHeight)  holder.itemView.measuredHeight else minHeight
        holder.cardView.clearContent()
        super.onViewRecycled(holder)
    }
}
