/*
 * Binds each CardSection.Folder in the card list to a view-bound row with a name, a subtitle, a
 * service icon and a click action. onBindViewHolder sets the text first, then calls
 * bindFolderClick and bindFolderImage on the same holder. Clicks are pushed to the shared
 * clickRelay, and subscriptions are tied to the injected disposables through ClickableCard.clicks.
 * A feed event can be stored with setFeedEvent and is exposed through feedEvent for
 * FeedItemStateHandler. After binding, applyPreviewState is applied to the item view.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.ServiceIcon
import app.ui.binding4.CardItemBinding
import extensions.setImageResourceTinted
import io.reactivex.disposables.CompositeDisposable

class FolderCardDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler, ServiceIcon {
    /**
     * Set by setFeedEvent and returned by the feedEvent override. It is not touched during
     * binding.
     */
    private var eventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Folder

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is inflated without attaching it, because the RecyclerView adds the row to the
        // parent itself.
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<CardSection>, pos: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[pos] as CardSection.Folder

        with(holder as FolderViewHolder) {
            title.text = item.name
            subtitle.text = item.subtitle

            bindFolderClick(this, item)
            bindFolderImage(this, item)
        }

        applyPreviewState(holder.itemView)
    }

    private fun bindFolderImage(viewHolder: FolderViewHolder, folder: CardSection.Folder) {
        // The icon is copied to a local so the null check also smart-casts it for the call below.
        val sourceIcon = folder.sourceIcon
        if (sourceIcon != null) {
            // With no source icon the image view is cleared. The tint argument here is
            // null.
            viewHolder.imageView.setImageResourceTinted(sourceIcon.folderDisplayImage(), null)
        } else {
            // Holders are recycled, so the drawable is cleared here to keep a previous folder's
            // icon from showing.
            viewHolder.imageView.setImageDrawable(null)
        }
    }

    private fun bindFolderClick(viewHolder: FolderViewHolder, folder: CardSection.Folder) {
        viewHolder.itemView.run {
            val clientAction = folder.clientAction
            // A client action takes precedence over opening the folder by id. Its postClientAction
            // is sent along with it.
            if (clientAction != null) {
                clicks(CardClickAction.CardClick.ClientAction(clientAction, folder.postClientAction))
            } else {
                val folderId = folder.folderId
                // If there is neither a client action nor a folder id, this bind registers no
                // click action.
                if (folderId != null) {
                    clicks(
                        CardClickAction.CardClick.OpenFolder(
                            folderId,
                            folder.name,
                            folder.hasDefaultContent == true
                        )
                    )
                }
            }
        }
    }

    override val feedEvent: FeedEventModel?
        get() = eventModel

    fun setFeedEvent(feedEvent: FeedEventModel?) {
        eventModel = feedEvent
    }

    /**
     * Exposes the binding's views under the names the bind methods use.
     */
    inner class FolderViewHolder(binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.titleText
        val subtitle: AppCompatTextView = binding.subtitleText
        val imageView: ImageView = binding.iconImage
    }
}
