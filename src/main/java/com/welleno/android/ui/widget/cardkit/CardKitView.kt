/*
 * Hosts a card's sections in a vertical list beside a coloured ribbon strip. bind builds the list
 * adapter on the first call and reuses it afterwards. It pushes the card's flags and sections into
 * the adapter and colours the ribbon. It attaches the shared view pool, layout manager and adapter
 * to the list only once, and isReady reports whether that has happened. Each bind ends with a full
 * data refresh.
 */
package com.welleno.android.ui.widget.cardkit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.LayoutIds
import app.di.ViewIds
import app.feed.cards.CardListAdapter
import app.feed.cards.CardRenderConfig
import app.util.getColorOrDefault
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.dpToPx

open class CardKitView : FrameLayout {

    var cardAdapter: CardListAdapter? = null
    private val ribbonView: View
    private val recyclerView: RecyclerView

    /**
     * Both constructors inflate the same layout into this view and look up the ribbon and list.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(LayoutIds.card_kit, this, true)
        ribbonView = findViewById(ViewIds.card_ribbon)
        recyclerView = findViewById(ViewIds.card_recycler_view)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.card_kit, this, true)
        ribbonView = findViewById(ViewIds.card_ribbon)
        recyclerView = findViewById(ViewIds.card_recycler_view)
    }

    fun isReady(): Boolean {
        return recyclerView.layoutManager != null && recyclerView.adapter != null
    }

    open fun bind(cardKitParams: CardRenderConfig) {
        // The adapter is built only on the first bind, so the relay, disposables and services in
        // later configs are ignored. Later binds refresh only flags and sections.
        if (cardAdapter == null) {
            cardAdapter = CardListAdapter(
                clickRelay = cardKitParams.cardClickRelay,
                compositeDisposable = cardKitParams.compositeDisposable,
                markdownProvider = cardKitParams.markdownProvider,
                brandingService = cardKitParams.brandingService,
                dataManager = cardKitParams.dataManager,
                viewPool = cardKitParams.viewPool,
                textExpandedState = cardKitParams.textExpandedState,
                compact = cardKitParams.expandable
            )
        }

        cardAdapter?.setDisplayFlags(highlighted = cardKitParams.highlighted, interactive = !cardKitParams.compact)
        // Sections are set only when the card has any; a card with null sections leaves the
        // previous items in place.
        cardKitParams.card.sections?.let { sections ->
            cardAdapter?.setItems(sections)
        }

        // A ribbon colour shifts the list right by 4 dp to leave the ribbon visible. Without one,
        // the default colour is used and the margin is reset to 0, which matters when the view is
        // reused for another card.
        cardKitParams.card.ribbonColor?.let { color ->
            ribbonView.setBackgroundColor(getColorOrDefault(color, context))
            (recyclerView.layoutParams as LayoutParams).leftMargin = 4.dpToPx()
        } ?: run {
            ribbonView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.ribbon_default))
            (recyclerView.layoutParams as LayoutParams).leftMargin = 0.dpToPx()
        }

        // Setup runs once; later binds keep the attached pool, manager and adapter.
        if (!isReady()) {
            recyclerView.setRecycledViewPool(cardKitParams.viewPool)
            recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(context = context)
            recyclerView.adapter = cardAdapter
        }
        // A full refresh rebinds every row, including after the first setup.
        cardAdapter?.notifyDataSetChanged()
    }
}
