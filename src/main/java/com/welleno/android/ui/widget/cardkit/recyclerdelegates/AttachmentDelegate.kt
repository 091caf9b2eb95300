/*
 * Renders attachment sections of a card list and turns taps on them into CardClickAction values
 * pushed to the shared click relay. Positions matching isForViewType get a holder inflated from
 * the attachment layout. Binding converts the section into an AttachmentUiModel, hands it to the
 * AttachmentView and wires its client action, download and open callbacks to the private senders
 * below. feedEvent is assigned from outside and read twice: for the download event id and for the
 * preview dimming applied at the end of each bind.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.AttachmentUiModel
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.attachment.AttachmentView

class AttachmentDelegate(
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(),
    FeedItemStateHandler {

    /**
     * When null, downloads carry an empty event id and applyPreviewState leaves the item enabled
     * at full opacity.
     */
    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Attachment
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.welleno.android.R.layout.item_feed_attachment, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts rely on the adapter sending here only positions that passed isForViewType,
        // with holders made by onCreateViewHolder.
        val sectionModel = items[position] as CardSection.Attachment
        val attachmentHolder = holder as AttachmentViewHolder
        // The model is rebuilt on each bind, and the callbacks capture it, so a reused holder
        // reports the attachment it currently shows.
        val uiModel = AttachmentUiModel.from(sectionModel)
        attachmentHolder.attachmentView.bind(uiModel)
        attachmentHolder.attachmentView.bindActions(
            attachment = uiModel,
            clientActionHandler = { postAction ->
                handleAttachmentAction(uiModel, postAction)
            },
            downloadHandler = { downloadUrl ->
                downloadAttachment(uiModel, downloadUrl)
            },
            openHandler = { openUrl ->
                openLink(openUrl)
            }
        )
        // Runs on every bind because holders are reused; without it a holder last bound under a
        // preview event would stay dimmed and disabled.
        applyPreviewState(holder.itemView)
    }

    private fun handleAttachmentAction(attachment: AttachmentUiModel, postAction: String) {
        // Sends both the action string from the view and the model's own postClientAction.
        clickRelay.accept(CardClickAction.CardClick.ClientAction(postAction, attachment.postClientAction))
    }

    private fun downloadAttachment(attachment: AttachmentUiModel, downloadUrl: String) {
        clickRelay.accept(
            CardClickAction.CardClick.DownloadAttachment(
                eventId = feedEvent?.eventId.orEmpty(),
                id = attachment.id,
                fileName = attachment.fileName.orEmpty(),
                fileExt = attachment.fileExtension,
                mimeType = if (attachment.fileExtension == "pdf") "application/pdf" else null
            )
        )
    }

    private fun openLink(openUrl: String) {
        clickRelay.accept(CardClickAction.CardClick.OpenUrl(openUrl))
    }

    inner class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attachmentView: AttachmentView = itemView.findViewById(R.id.feedAttachmentView)
    }
}
