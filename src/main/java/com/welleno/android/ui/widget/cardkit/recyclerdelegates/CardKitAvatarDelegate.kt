/*
 * Renders a card's avatar section as a Compose row hosted in a ComposeView, with an optional card
 * menu whose clicks go straight to the shared click relay. Binding depends on state set from
 * outside the adapter. The feed event from setEventModel must be non-null for anything to be
 * drawn. The interactive flag, together with the row being at position 0, decides whether the menu
 * appears.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.feed.social.FeedCardAvatarRow
import app.feed.social.FeedCardMenu
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import extensions.halfPadding
import io.reactivex.disposables.CompositeDisposable

class CardKitAvatarDelegate(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    private var eventModel: FeedEventModel? = null
    var highlighted = false
    var interactive = true

    fun isInteractive(): Boolean = interactive

    /**
     * JvmName gives this explicit setter its own JVM name so it does not clash with the setter
     * generated for the interactive property; updateHighlighted below follows the same pattern.
     */
    @JvmName("updateInteractive")
    fun setInteractive(isInteractive: Boolean) {
        interactive = isInteractive
    }

    fun setEventModel(model: FeedEventModel?) {
        this.eventModel = model
    }

    @JvmName("updateHighlighted")
    fun setHighlighted(isHighlighted: Boolean) {
        highlighted = isHighlighted
    }

    override val feedEvent: FeedEventModel? get() = eventModel

    fun getClickRelay(): com.jakewharton.rxrelay2.PublishRelay<CardClickAction> = clickRelay

    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.Avatar

    inner class AvatarViewHolder(private val view: ComposeView) : RecyclerView.ViewHolder(view) {

        /**
         * isTop and interactive are read when the menu slot composes, so only the section at
         * position 0 can show a menu, and only while interaction is on. For example, an avatar at
         * position 2 never gets one.
         */
        fun bind(event: FeedEventModel, avatar: CardSection.Avatar, isTop: Boolean) {
            view.setContent {
                FeedCardAvatarRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = halfPadding()),
                    event = event,
                    data = avatar,
                    textLabelColorRes = R.color.card_label_text,
                    avatarLabelColorRes = R.color.card_avatar_label,
                    hasUnsyncedChanges = dataManager.hasUnsyncedChanges,
                    cardMenu = {
                        if (isTop && interactive) {
                            FeedCardMenu(
                                event = event,
                                hasAdmin = false,
                                onClick = { clickRelay.accept(it) }
                            )
                        }
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val holder = holder as AvatarViewHolder
        val item = items[position] as CardSection.Avatar

        // With no event set, setContent is skipped, so a recycled ComposeView keeps whatever
        // content it last showed.
        feedEvent?.let {
            holder.bind(it, item, position == 0)
        }

        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // A bare ComposeView serves as the row; its content is supplied later by bind.
        val composeView = ComposeView(context)
        return AvatarViewHolder(composeView)
    }
}
