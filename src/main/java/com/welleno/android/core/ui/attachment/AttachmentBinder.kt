/*
 * Reads an attachment's JSON out of a message's additional-data string and binds it to an
 * AttachmentHolder's title, icon and size text, or uses it to set a click listener. It also loads
 * images and renders HTML into views. Each bind method parses the string itself, through
 * AdditionalData's data and the shared Gson instance. The icon and size helpers come from
 * AttachmentListener.
 */
package com.welleno.android.core.ui.attachment

import android.text.TextUtils
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.text.Html
import com.welleno.android.core.ui.image.coil.CoilImageView
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData

interface AttachmentBinder : AttachmentListener {
    fun bindViewHolder(viewHolder: AttachmentHolder, additionalData: String?) {
        val data = AdditionalData(additionalData)
        val gson = GsonProvider.gson
        val json = data.data
        // When AdditionalData yields no JSON, nothing is parsed and the holder keeps whatever it
        // showed before.
        val attachmentData = if (json != null) {
            gson.fromJson<AttachmentData>(json)
        } else {
            null
        }
        attachmentData?.let { attachment ->
            viewHolder.title.text =
                if (TextUtils.isEmpty(attachment.fileName)) "" else attachment.fileName?.trim { it <= ' ' }
            attachment.extension?.let {
                viewHolder.photo.loadIcon(it)
            }
            // Only the size is passed, so setAttachmentSizeText takes its size branch; with a null
            // size the subtitle shows the detail label alone.
            viewHolder.subtitle.setAttachmentSizeText(fileSize = attachment.fileSize)
        }
    }

    fun bindClickListener(
        isAttachmentConsumer: Boolean,
        additionalData: String?,
        clickView: View,
        clickFunction: (String, AttachmentData) -> Unit
    ) {
        // When this is false, no listener is set, and any listener already on clickView stays.
        if (isAttachmentConsumer) {
            val data = AdditionalData(additionalData)
            val gson = GsonProvider.gson
            val json = data.data
            val attachmentData = if (json != null) {
                gson.fromJson<AttachmentData>(json)
            } else {
                null
            }
            attachmentData?.let { attachment ->
                attachment.id?.let { id ->
                    clickView.setOnClickListener {
                        clickFunction(id, attachment)
                    }
                }
            }
        }
    }

    /** Shows the picture at [imageUrl] in [view], through the app's image loading where it has it. */
    fun loadImage(view: ImageView, imageUrl: String) {
        if (view is CoilImageView) view.imageHolder.load(imageUrl) else view.setImageURI(Uri.parse(imageUrl))
    }

    /**
     * Shows an attachment's [html] as text; with none, a [hidable] view is gone. [textStrings] and
     * [linkify] leave the text as it is.
     */
    fun bindText(view: TextView, hidable: Boolean?, html: String?, textStrings: Long?, linkify: Boolean) {
        view.text = html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) } ?: ""
        // Empty html is hidden just as null html is; a null hidable counts as false, so the view
        // stays visible.
        view.visibility = if (html.isNullOrEmpty() && hidable == true) View.GONE else View.VISIBLE
    }
}
