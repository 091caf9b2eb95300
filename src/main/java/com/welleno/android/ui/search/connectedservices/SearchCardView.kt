/*
 * Fills a card view from a Card model: setCard empties the sections container, sends each section
 * to a binder chosen by its type string, adds any row the binder returns, then paints the ribbon
 * colour. Header sections write into views that already exist in the card and return null, while
 * labelled-text sections inflate a new row; other types are logged and skipped. setUpRelays must
 * run before any binding, because binding and click handling read its lateinit relay and markdown
 * renderer. recycle disposes click subscriptions and resets the compact flag before the view is
 * reused.
 */
package com.welleno.android.ui.search.connectedservices

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.loader.ImageRequestBuilder
import app.logging.Logger
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import app.util.isDarkMode
import browser.tabs.CustomTabsAction
import com.google.android.gms.maps.GoogleMap
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.welleno.android.R
import com.welleno.android.core.data.model.entity.message.ButtonData
import com.welleno.android.core.data.model.entity.message.Card
import com.welleno.android.core.data.model.entity.message.Section
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable

/**
 * Renders search result cards.
 */
class SearchCardView(context: Context, attrs: AttributeSet): CardView(context, attrs) {
    private var card: Card? = null

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Collects the click subscriptions made in bindButton; only recycle clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * When true, labelled-text sections explicitly marked non-compact are left out; setCard sets
     * it on each call and recycle resets it to false.
     */
    private var compactSections = false

    /**
     * These three are set only by setUpRelays; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var markdownProvider: MarkdownRenderer
    private lateinit var onClientActionRelay: PublishRelay<ClientActionUiEvent>
    private lateinit var onCustomTabsRelay: PublishRelay<CustomTabsAction>
    private var googleMap: GoogleMap? = null

    /**
     * Inside apply, `this` is the action button TextView; with a client action it gets the "open"
     * label, a click subscription and an icon, and otherwise it is hidden.
     */
    private fun bindButton(data: ButtonData) = findViewById<TextView>(R.id.action_button).apply {
        data.clientAction?.let {
            text = context.getString(R.string.open)
            // takeUntil(detaches()) ends the subscription when the view leaves the window, and
            // debounce emits only the last click of a burst that falls within the activity delay.
            clicks()
                    .takeUntil(detaches())
                    .debounce(BaseActivity.DELAY_MILLIS, BaseActivity.DELAY_UNIT)
                    .subscribe({ onClientActionRelay.accept(ClientActionUiEvent(data.clientAction)) }, { logClickError(it) })
                    .apply { disposables.add(this) }
            // The icon is looked up on the card itself, because a plain findViewById here would
            // search the button.
            val actionIcon = this@SearchCardView.findViewById<BlinkImageViewImpl>(R.id.action_icon)

            actionIcon.imageHolder.setScaleType2(ImageView.ScaleType.FIT_CENTER).load(data.icon)

            visibility = View.VISIBLE
        } ?: apply {
            visibility = View.INVISIBLE
        }
    }

    private fun logClickError(throwable: Throwable){
        Logger.error(throwable, "Error clicking button")
    }

    /**
     * Writes into fixed header views, so a null title leaves whatever text an earlier bind set;
     * returns null so setCard adds no row.
     */
    private fun bindHeaderSection(section: Section): View? {
        findViewById<BlinkImageViewImpl>(R.id.header_icon).imageHolder.load(section.icon)
        section.title?.let {
            findViewById<TextView>(R.id.header_title).text = it
        }

        // With no button, bindButton is skipped and the action button keeps the visibility left by
        // a previous bind.
        section.button.let {
            if (it != null) {
                bindButton(it)
            }

        }

        return null
    }

    private fun bindLabelledTextSection(section: Section): View?{
        // Only an explicit false is dropped, and only in compact mode: with compactSections true,
        // a section whose isCompactSection is false yields no row.
        if (section.isCompactSection == false && compactSections){
            return null
        }
        // The parent is passed for layout params only; setCard adds the row to the sections
        // container.
        val rowView = inflater.inflate(R.layout.text_card_section, this,false) as RelativeLayout
        rowView.findViewById<TextView>(R.id.title).text = section.label

        if (section.isMarkdown) {
            rowView.findViewById<TextView>(R.id.subtitle).apply {
                // LinkMovementMethod makes links in the rendered markdown respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = markdownProvider.render(section.value)
            }
        } else {
            rowView.findViewById<TextView>(R.id.subtitle).text = section.value
        }

        return rowView
    }

    /**
     * A missing card or colour paints the ribbon transparent; Color.parseColor throws
     * IllegalArgumentException on an unparsable string.
     */
    private fun applyRibbonColor(card: Card?) {
        card?.ribbonColor?.let { Color.parseColor(it) }.also {
            findViewById<View>(R.id.ribbon).setBackgroundColor(it ?: Color.TRANSPARENT)
        }
    }

    private fun renderSection(section: Section): View? = when(section.type) {
        "header" -> bindHeaderSection(section)
        "labelled_text" -> bindLabelledTextSection(section)
        else -> {
            Logger.warn("Not able to render section!")
            null
        }
    }

    fun setCard(card: Card?, compactSections: Boolean) {
        this.compactSections = compactSections
        this.card = card

        (findViewById<LinearLayout>(R.id.card_sections)).also {
            // Old rows are removed first so that rebinding a reused view does not stack sections;
            // the header views are not reset here.
            it.removeAllViews()
            card?.sections?.forEach { section ->
                renderSection(section)?.also(it::addView)
            }
        }

        applyRibbonColor(card)
    }

    fun setUpRelays(onClientActionRelay: PublishRelay<ClientActionUiEvent>, onCustomTabsRelay: PublishRelay<CustomTabsAction>,
                    markdownProvider: MarkdownRenderer){
        this.onClientActionRelay = onClientActionRelay
        this.onCustomTabsRelay = onCustomTabsRelay
        this.markdownProvider = markdownProvider

        setBackgroundResource(R.drawable.rounded_background)
        // Elevation is 4 in dark mode and 0 otherwise.
        cardElevation = when(context.isDarkMode()){
            true -> 4f
            false -> 0f
        }
    }

    fun recycle(){
        Logger.info("Recycling card view")

        disposables.clear()
        googleMap?.clear()
        googleMap?.mapType = GoogleMap.MAP_TYPE_NONE

        compactSections = false
    }

}
