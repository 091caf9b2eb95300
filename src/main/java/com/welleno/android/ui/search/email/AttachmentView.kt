/*
 * Displays one email attachment as an icon above or beside its label, inflating a labelled-image
 * layout into this view.
 */
package com.welleno.android.ui.search.email

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welleno.android.core.data.model.ui.search.EmailItem
import com.welleno.android.core.ui.attachment.AttachmentListener
import app.ui.binding4.LabelledImageBinding

class AttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), AttachmentListener {

    private val binding = LabelledImageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the attachment's file name and lets loadIcon pick the icon from the file extension.
     */
    fun setFilename(attachment: EmailItem.Attachment) {
        binding.title.text = attachment.fileName

        binding.icon.loadIcon(attachment.fileExtension)
    }

}
