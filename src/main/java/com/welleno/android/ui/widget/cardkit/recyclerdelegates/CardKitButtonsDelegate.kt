/*
 * Renders a card's buttons section by building up to three button views on each bind inside a
 * LinearLayout row created in code. Each button is an inflated item_card_action RelativeLayout
 * that gets a label, an optional icon loaded by URL and a possibly tinted background. Enabled
 * buttons route their client action through the ClickableCard clicks helper. A tap also records an
 * analytics event and greys the button out for five seconds using a timer held in the shared
 * CompositeDisposable.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.feed.cards.ClickableCard
import app.image.loader.ImageRequestBuilder
import util.getColorOrDefault
import util.getItemContext
import analytics.events.FeedEventButtonClickedEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.eighthPaddingPx
import extensions.halfPaddingPx
import extensions.quarterPaddingPx
import extensions.setPadding
import extensions.setTextAppearanceCompat
import extensions.smallerIconSizePx
import extensions.updateMargins
import extensions.updatePaddings
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class CardKitButtonsDelegate(
        private val dataManager: DataManager,
        private val compositeDisposable: CompositeDisposable,
        override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    private var eventModel: FeedEventModel? = null

    /**
     * Supplies ClickableCard with the injected container, so timers started here last only as long
     * as that container is not cleared.
     */
    override val disposables: CompositeDisposable get() = compositeDisposable

    override val feedEvent: FeedEventModel? get() = eventModel


    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.Buttons

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // The row is given the id that ButtonsViewHolder looks up, so the holder's container is
        // the row itself.
        val rowView = LinearLayout(context).apply {
            id = R.id.card_button_row
            updatePaddings(context.halfPaddingPx)
        }

        return ButtonsViewHolder(rowView)
    }

    override fun onBindViewHolder(items: List<CardSection>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val item = items[position] as CardSection.Buttons
        val viewHolder = holder as ButtonsViewHolder

        // Recycled rows still hold the previous item's buttons, so they are removed before
        // rebuilding. A null buttons list leaves the row empty.
        viewHolder.container.removeAllViews()

        item.buttons?.let { buttons ->
            viewHolder.container.apply {
                // One or two buttons share a horizontal row, while three or more are stacked in a
                // column.
                orientation = if (buttons.size > 2) {
                    LinearLayout.VERTICAL
                } else {
                    LinearLayout.HORIZONTAL
                }
            }

            // Only the first three buttons are shown. With five buttons, subList(0, 3) builds
            // three views and the rest are ignored.
            buttons.subList(0, min(3, buttons.size)).forEach { button ->
                val layoutRoot = LayoutInflater.from(viewHolder.getItemContext())
                        .inflate(R.layout.item_card_action, null, false)
                        .let { layout ->
                            val linearLayout = layout as RelativeLayout

                            // A null disabled flag counts as enabled. Disabled buttons get no
                            // click handling and are drawn at half opacity. An enabled button
                            // without a clientAction is drawn at full opacity but has no click
                            // action attached.
                            if (button.disabled != true) {
                                button.clientAction?.let { action ->
                                    layout.clicks(CardClickAction.CardClick.ClientAction(action, button.postClientAction)) {
                                        onDebounceClick(layout)
                                    }
                                }
                                linearLayout.alpha = 1f
                            } else {
                                linearLayout.alpha = 0.5f
                            }
                            return@let linearLayout
                        }

                // Label text
                val label = TextView(layoutRoot.context).apply {
                    // A generated id is needed because the icon is positioned LEFT_OF the label by
                    // id.
                    id = View.generateViewId()
                    setTextAppearanceCompat(R.style.CardButtonText)
                    text = button.label

                    setTextColor(button.labelColor.getColorOrDefault(context, R.color.card_label_text))
                    layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only the exact string "left" selects start alignment; any other value,
                        // including null, centres the label in the button.
                        if (button.align == "left") {
                            addRule(RelativeLayout.ALIGN_PARENT_START)
                            addRule(RelativeLayout.CENTER_VERTICAL)
                            // Leaves room at the start for the icon.
                            if (button.iconUrl != null) marginStart = context.smallerIconSizePx
                        } else {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                    }
                    setPadding(context.quarterPaddingPx)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                layoutRoot.addView(label)

                // Icon view
                button.iconUrl?.let {
                    // The icon is square, smallerIconSizePx on each side, which matches the start
                    // margin given to a left-aligned label so the two do not overlap.
                    val iconView = BlinkImageViewImpl(layoutRoot.context).apply {
                        imageHolder.let { holder ->
                            holder.setOutline(ImageRequestBuilder.Outline.CornerOutline(0f))
                        }.load(it)
                        layoutParams = RelativeLayout.LayoutParams(
                                context.smallerIconSizePx,
                                context.smallerIconSizePx
                        ).apply {
                            // A left-aligned label has the icon at the start; otherwise it sits left of the label.
                            if (button.align == "left") addRule(RelativeLayout.ALIGN_PARENT_START) else addRule(RelativeLayout.LEFT_OF, label.id)
                            addRule(RelativeLayout.CENTER_VERTICAL)
                        }
                        setPadding(context.quarterPaddingPx)
                    }
                    layoutRoot.addView(iconView)
                }

                // Background drawable
                val background = if (button.backgroundColor != null) {
                    // When a background colour is given, the same drawable is tinted with
                    // SRC_ATOP, so the colour fills the drawable's shape. getColorOrDefault
                    // supplies card_button_background as the fallback.
                    AppCompatResources.getDrawable(layoutRoot.context, R.drawable.bg_card_button)?.also {
                        it.colorFilter = PorterDuffColorFilter(
                            button.backgroundColor.getColorOrDefault(layoutRoot.context, R.color.card_button_background),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                } else {
                    AppCompatResources.getDrawable(layoutRoot.context, R.drawable.bg_card_button)
                }

                background?.let {
                    layoutRoot.background = it
                }

                // Container layout params
                val containerLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val horizontal = layoutRoot.context.halfPaddingPx
                    val spacing = layoutRoot.context.eighthPaddingPx

                    // Every button in a row gets the same weight, min(size, 3). With two buttons,
                    // each has weight 2, so they share the horizontal row's width equally.
                    weight = min(buttons.size, 3).toFloat()
                    marginStart = horizontal
                    marginEnd = horizontal
                    bottomMargin = horizontal

                    layoutRoot.updateMargins(spacing, bottom = spacing)
                }
                layoutRoot.layoutParams = containerLayoutParams

                viewHolder.container.addView(layoutRoot)
            }
        }

        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        this.eventModel = model
    }

    inner class ButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.card_button_row)
    }

    /**
     * Alpha, enabled and clickable change together, so a greyed-out button also ignores taps.
     */
    private fun setEnabledState(view: View, enabled: Boolean) {
        view.alpha = if (enabled) 1f else 0.5f
        view.isEnabled = enabled
        view.isClickable = enabled
    }

    // Tracks the click and disables the button for five seconds.
    private fun onDebounceClick(view: View) {
        // The analytics event is sent only when an event with an id has been set.
        eventModel?.eventId?.let { feedEventId ->
            dataManager.trackEvent(FeedEventButtonClickedEvent(feedEventId))
        }

        setEnabledState(view, false)

        // The timer is observed on the main thread because view properties must be changed there.
        // Adding it to the shared container means clearing that container cancels the pending
        // re-enable.
        disposables.add(
                Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { setEnabledState(view, true) }
        )
    }
}
