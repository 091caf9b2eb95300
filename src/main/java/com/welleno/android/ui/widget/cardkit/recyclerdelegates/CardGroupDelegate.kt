/*
 * Shows a group section of a card feed as one nested card: the group's child sections are wrapped
 * in a new CardKit and bound to a CardKitView. The delegate takes only CardSection.Group items and
 * inflates card_group for new holders. On each bind it builds a CardRenderConfig from the objects
 * given to its constructor, always compact and never highlighted, then calls applyPreviewState on
 * the item view.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.feed.cards.CardRenderConfig
import com.welleno.android.R
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.CardKitView
import io.reactivex.disposables.CompositeDisposable
import app.markdown.MarkdownRenderer
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The same viewPool and textExpandedState instances go into every bind, so all groups share
 * recycled views and expanded-text flags.
 */
class CardGroupDelegate(
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val textExpandedState: MutableMap<String, Boolean>
) : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {
    /**
     * Chosen by the runtime type of the item; position must be a valid index into items.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Group

    internal inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardKitView: CardKitView = itemView.findViewById(R.id.cardKit)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = GroupViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_group, parent, false)
    )

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(items[position] as CardSection.Group) {
        with((holder as GroupViewHolder).cardKitView) {
            bind(
                CardRenderConfig(
                    card = CardKit(sections = list?.toMutableList()),
                    markdownProvider = markdownProvider,
                    brandingService = brandingService,
                    dataManager = dataManager,
                    compositeDisposable = compositeDisposable,
                    cardClickRelay = clickRelay,
                    viewPool = viewPool,
                    compact = true,
                    highlighted = false,
                    textExpandedState = textExpandedState
                )
            )
        }
        applyPreviewState(holder.itemView)
    }

    /**
     * Starts null and is assigned from outside; this delegate's bind does not read it directly.
     */
    override var feedEvent: FeedEventModel? = null
}
