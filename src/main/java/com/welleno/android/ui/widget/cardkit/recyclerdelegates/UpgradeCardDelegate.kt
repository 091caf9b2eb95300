/*
 * Renders the upgrade card section, handling only Upgrade items and inflating a layout with a
 * single subtitle view. On each bind it routes clicks on the whole card to the Upgrade click
 * action. It then fills the subtitle from a string resource, using the application name from the
 * build config, and applies preview styling last.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.disposables.CompositeDisposable
import resources.R
import app.util.getBuildConfigApplication
import app.util.itemContext

class UpgradeCardDelegate(disposables: CompositeDisposable, clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {
    override val clickRelay = clickRelay
    override var feedEvent: FeedEventModel? = null
    override val disposables: CompositeDisposable = disposables

    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.Upgrade

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val upgradeViewHolder = holder as UpgradeViewHolder

        // The whole item view is the click target, so a tap anywhere on the card yields the
        // Upgrade action.
        holder.itemView.clicks(CardClickAction.CardClick.Upgrade)

        // The formatted subtitle takes the app name from the build config at each bind, so it
        // follows the running build.
        upgradeViewHolder.subtitle.text = holder.itemContext.getString(
            R.string.upgradeCardSubtitle,
            holder.itemContext.getBuildConfigApplication().appName
        )

        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.upgradeCardLayout, parent, false)
        return UpgradeViewHolder(view)
    }

    /**
     * Holds only the subtitle, because the click is wired on the item view itself.
     */
    inner class UpgradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }
}
