/*
 * Adapter delegate that renders a CardSection.Panel as a nested card kit: a CardKitView inside a
 * card draws the panel's child sections. Every dependency the delegate holds is handed straight to
 * that nested view through CardRenderConfig. The inner sections therefore share the outer
 * renderer, branding, data manager, disposables, click relay, view pool and text-expansion map.
 * feedEvent returns the model last set through setEventModel.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.feed.cards.CardRenderConfig
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.CardKitView
import io.reactivex.disposables.CompositeDisposable
import app.markdown.MarkdownRenderer
import res.R
import app.util.isDarkMode
import app.util.itemContext
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class PanelDelegate(
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val disposables: CompositeDisposable,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val textExpandedState: MutableMap<String, Boolean>,
) : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    /**
     * Null until setEventModel is called; one value is shared by all panels.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.Panel

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PanelViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_section_panel, parent, false,
            )
        )

    override fun onBindViewHolder(
        items: List<CardSection>, index: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>,
    ) {
        val panel = items[index] as CardSection.Panel
        val vh = holder as PanelViewHolder

        val itemContext = holder.itemContext
        // The panel background is set only outside dark mode; in dark mode the layout's own
        // background stays.
        if (!itemContext.isDarkMode()) {
            vh.cardKitView.setBackgroundResource(R.drawable.panel_background)
        }
        vh.cardKitView.bind(
            CardRenderConfig(
                CardKit(sections = panel.list?.filterNotNull()?.toMutableList()),
                markdownProvider = markdownProvider,
                brandingService = brandingService,
                dataManager = dataManager,
                compositeDisposable = disposables,
                cardClickRelay = clickRelay,
                viewPool = viewPool,
                compact = true,
                highlighted = false,
                textExpandedState = textExpandedState,
            )
        )
        // Runs only after the nested card kit has been bound.
        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        eventModel = model
    }

    override val feedEvent: FeedEventModel? get() = eventModel

    inner class PanelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardKitView: CardKitView = itemView.findViewById(R.id.panel_card_kit)
        private val cardView: MaterialCardView = itemView.findViewById(R.id.panel_card)
    }
}
