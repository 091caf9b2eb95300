/*
 * Renders a card's attachments section in a RecyclerView by inflating one attachment view per
 * entry into the row's LinearLayout on every bind. Each attachment view reports client actions,
 * downloads and URL opens through handlers that become CardClickAction values pushed to the shared
 * click relay. When the delegate is dismissible, each view also gets a dismiss button that sends
 * the same relay a dismissal action. The feed event set through setEventModel is mutable state
 * held by the delegate; within this class it is read only when a download is tapped.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import resources.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.AttachmentUiModel
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.attachment.AttachmentView

/**
 * The dismissible flag is fixed at construction, so it applies to every row this delegate binds.
 */
class CardKitAttachmentDelegate(
        private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
        private val dismissible: Boolean
) : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

    /**
     * One value is shared by every row this delegate binds. Because it is read lazily, a later
     * setEventModel call changes the eventId sent by downloads from rows that were bound earlier.
     */
    private var eventModel: FeedEventModel? = null

    override val feedEvent: FeedEventModel? get() = eventModel

    override fun isForViewType(items: List<CardSection>, position: Int) =  items[position] is CardSection.Attachments

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_attachment_container, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(items: List<CardSection>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        // These casts rely on isForViewType having routed only Attachments items here, and on
        // onCreateViewHolder having built the holder.
        val item = items[position] as CardSection.Attachments
        val viewHolder = holder as AttachmentViewHolder

        // Holders are recycled, so the previous item's attachment views are dropped first; without
        // this a rebind would append to them. A null data list leaves the container empty.
        viewHolder.container.removeAllViews()
        item.data?.forEach { attachment ->
            val view = LayoutInflater.from(viewHolder.container.context)
                    .inflate(R.layout.view_attachment, viewHolder.container, false)
                    .let {
                        // The cast requires the root of view_attachment to be an AttachmentView.
                        val attachmentView = it as AttachmentView

                        if (dismissible) {
                            attachmentView.setChevron(!dismissible)
                        }

                        val attachmentUiModel = AttachmentUiModel.from(attachment)
                        attachmentView.bind(attachment = attachmentUiModel)
                        attachmentView.bindActions(
                            attachment = attachmentUiModel,
                            clientActionHandler = { onClientAction(attachmentUiModel, it) },
                            downloadHandler = { onDownloadAttachment(attachmentUiModel, it) },
                            openHandler = { onOpenUrl(it) }
                        )

                        // The dismiss action carries the original CardSection.Attachment rather
                        // than the UI model built above.
                        if (dismissible) {
                            attachmentView.showDismissButton {
                                onDismissAttachment(attachment)
                            }
                        }

                        return@let attachmentView
                    }

            viewHolder.container.addView(view)
        }

        applyPreviewState(holder.itemView)
    }

    fun setEventModel(model: FeedEventModel?) {
        this.eventModel = model
    }

    inner class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.attachment_container)
    }

    private fun onClientAction(attachment: AttachmentUiModel, action: String) {
        clickRelay.accept(CardClickAction.CardClick.ClientAction(action, attachment.postClientAction))
    }

    private fun onDismissAttachment(cardSectionAttachment: CardSection.Attachment) {
        clickRelay.accept(CardClickAction.CardClick.DismissAttachment(cardSectionAttachment))
    }

    /**
     * The eventId is taken at tap time and becomes an empty string when no event is set. A MIME
     * type is set only for an exact lowercase "pdf" extension: "pdf" gives application/pdf, while
     * "PDF" or "docx" give null.
     */
    private fun onDownloadAttachment(attachmentUiModel: AttachmentUiModel, downloadUrl: String) {
        clickRelay.accept(CardClickAction.CardClick.DownloadAttachment(
            eventId = feedEvent?.eventId.orEmpty(),
            id = attachmentUiModel.id,
            fileName = attachmentUiModel.fileName.orEmpty(),
            fileExt = attachmentUiModel.fileExtension,
            mimeType = if (attachmentUiModel.fileExtension == "pdf") "application/pdf" else null
        ))
    }

    private fun onOpenUrl(url: String) {
        clickRelay.accept(CardClickAction.CardClick.OpenUrl(url))
    }
}
