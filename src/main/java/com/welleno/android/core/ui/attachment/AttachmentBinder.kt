package com.welleno.android.core.ui.attachment

import android.text.TextUtils
import android.view.View
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData

/**
 * Both methods parse the same JSON from AdditionalData into AttachmentData.
 */
interface AttachmentBinder : AttachmentListener {
    fun bindViewHolder(viewHolder: AttachmentHolder, additionalData: String?) {
        val data = AdditionalData(additionalData)
        val gson = GsonProvider.gson
        val json = data.data
        // With no JSON, nothing is bound and the holder keeps whatever it showed before.
        val attachmentData = if (json != null) {
            gson.fromJson<AttachmentData>(json)
        } else {
            null
        }
        attachmentData?.let { attachment ->
            viewHolder.title.text =
                if (TextUtils.isEmpty(attachment.fileName)) "" else attachment.fileName?.trim { it <= ' ' }
            // With no extension, the previous icon stays.
            attachment.extension?.let {
                viewHolder.photo.loadIcon(it)
            }
            // Only the size is passed, so external and source name never apply here.
            viewHolder.subtitle.setAttachmentSizeText(fileSize = attachment.fileSize)
        }
    }

    fun bindClickListener(
        isAttachmentConsumer: Boolean,
        additionalData: String?,
        clickView: View,
        clickFunction: (String, AttachmentData) -> Unit
    ) {
        // A listener is set only for consumers with an attachment id; otherwise any existing
        // listener is left as is.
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
}
