/*
 * Shows conversation content as a list of attachment rows and turns row taps and end-of-list
 * binding into relay events. onCreateViewHolder inflates a padded row, onBindViewHolder fills it
 * from the item at that position and wires its clicks to itemClicks, and binding the final row
 * pushes the current count to loadMoreRequests.
 */
package app.documents

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.conversation.ConversationContent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welleno.android.core.ui.attachment.AttachmentListener
import com.welleno.android.core.ui.attachment.AttachmentView
import extensions.halfPaddingPx
import extensions.quarterPaddingPx
import extensions.setPaddingPx
import resources.R
import com.jakewharton.rxbinding3.view.clicks

class AttachmentsAdapter : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>(), AttachmentListener {

    val itemClicks = com.jakewharton.rxrelay2.PublishRelay.create<ConversationContent>()
    val loadMoreRequests = com.jakewharton.rxrelay2.PublishRelay.create<Int>()
    var items: List<ConversationContent> = ArrayList()
    lateinit var fragment: Fragment

    override fun getItemCount() = items.size

    /**
     * Uses the hash of the item's id, so items sharing an id get the same row id.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attachmentView: AttachmentView = itemView.findViewById(R.id.attachment_view)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]
        with(holder.attachmentView) {
            setFileName(item.fileName)
            setFileSize(fileSize = item.fileSize)
            setIcon(item.extension)
            setChevron(true)
        }

        // A tap emits the item bound at this position, not the row's later contents.
        holder.attachmentView.clicks()
            .subscribe { emitClick(item, it) }

        // Ask for the next page once the end of the list is near
        if ((itemCount - position) < 2) {
            // Only the final position passes: with 10 items, position 9 gives 10 - 9 = 1 < 2 and
            // emits 10, the number of items already held.
            loadMoreRequests.accept(itemCount)
        }
    }

    private fun emitClick(item: ConversationContent, it: Unit) {
        itemClicks.accept(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_attachment, parent, false)
            .apply {
                val quarterPadding = context.quarterPaddingPx
                val halfPadding = context.halfPaddingPx
                // Half padding left and right, quarter padding top and bottom.
                setPaddingPx(
                    halfPadding,
                    quarterPadding,
                    halfPadding,
                    quarterPadding
                )
            }


        return AttachmentViewHolder(view)
    }

}
