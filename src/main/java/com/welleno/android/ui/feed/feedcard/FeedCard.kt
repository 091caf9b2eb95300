/*
 * Styles a Material card for a feed event and fills it with a lazily created FeedCardKitView. bind
 * must run first: it stores the services from FeedCardKitParams, including the lateinit
 * CompositeDisposable that clearDisposables needs. It then applies the background and a
 * dark-mode-dependent elevation. After clearing subscriptions, it shows and binds the body, or
 * hides it when the event has none.
 */
package com.welleno.android.ui.feed.feedcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.markdown.MarkdownRenderer
import app.util.getFloatValue
import app.util.isDarkMode
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import com.welleno.android.core.data.RxEventBus
import com.jakewharton.rxrelay2.PublishRelay
import feedcard.FeedCardKitParams
import feedcard.FeedCardKitView
import io.reactivex.disposables.CompositeDisposable

class FeedCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): MaterialCardView(context, attrs, defStyleAttr) {

    private var cardBody: FeedCardKitView? = null
    /**
     * Set only in bind, so calling clearDisposables before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private var cardContent: RxEventBus? = null
    private var cardPresenter: DeepLinkHandler? = null
    private var cardFooter: MarkdownRenderer? = null
    private var cardMedia: BrandingColorizer? = null
    private var cardClickRelay: PublishRelay<CardClickAction>? = null

    fun clearDisposables() {
        compositeDisposable.clear()
    }

    fun bind(feedCardKitParams: FeedCardKitParams) {
        // The disposable is taken from the params, so the clear further down acts on the one just
        // assigned.
        compositeDisposable = feedCardKitParams.compositeDisposable
        cardContent = feedCardKitParams.rxEventBus
        cardPresenter = feedCardKitParams.clientActionService
        cardFooter = feedCardKitParams.markdownProvider
        cardMedia = feedCardKitParams.brandingService
        cardClickRelay = feedCardKitParams.cardClickRelay
        setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.feedCardBackground))
        // Dark mode takes a drawable background and elevation from a dimension resource. Light
        // mode keeps the card flat at 0f.
        if (context.isDarkMode()) {
            setBackgroundResource(DrawableRes.cardBackground)
            cardElevation = resources.getFloatValue(DimenIds.cardElevation)
        } else {
            cardElevation = 0f
        }

        // Drop the subscriptions left over from the previous bind
        clearDisposables()

        // A bind without a body hides any body view from an earlier bind.
        if (feedCardKitParams.event.cardBody != null) {
            // The body view is created and added only once. Later binds reuse it, so repeated
            // binds never stack children.
            if (cardBody == null) {
                cardBody = FeedCardKitView(context).also {
                    addView(it)
                }
            }
            cardBody?.visibility = View.VISIBLE
            // The body is made visible again because an earlier bind without a body may have set
            // it to GONE.
            cardBody?.bindFeedParams(feedCardKitParams)
        } else {
            cardBody?.visibility = View.GONE
        }
    }

}
