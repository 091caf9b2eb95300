package com.welleno.android.core.ui.attachment

import android.widget.ImageView
import android.widget.TextView
import com.welleno.android.core.ui.StringResourceIds
import androidx.core.content.ContextCompat
import util.formatFileSize
import app.util.getFileIconRes

/**
 * Default extension functions, available to any implementer without overriding.
 */
interface AttachmentListener {
    /**
     * @receiver The view that will load the icon.
     * @param fileExtension The extension corresponding to a given file type, whose icon will be loaded.
     */
    fun ImageView.loadIcon(fileExtension: String?) {
        setImageDrawable(
            ContextCompat.getDrawable(
                context,
                context.getFileIconRes(
                    fileExtension
                )
            )
        )
    }

    /**
     * @receiver The view that will display the file size.
     * @param external Whether the attachment is external.
     * @param sourceName The name of the attachment's source; shown instead of the size when [external] is true.
     * @param fileSize The size of the file.
     * @param showDetailText When true, the two detail strings are appended to the source name or the formatted size.
     */
    fun TextView.setAttachmentSizeText(
        external: Boolean? = null,
        sourceName: String? = null,
        fileSize: Long? = null,
        showDetailText: Boolean = true
    ) {
        // An external attachment with a source name shows that name. Otherwise the size is shown,
        // and with no size only the detail label is shown. A null external counts as false.
        val size =
            if (external == true && sourceName != null) {
                if (showDetailText) {
                    // Three parts are joined by single spaces: name, join word, label.
                    String.format(
                        "%s %s %s",
                        sourceName,
                        context.getString(StringResourceIds.attachmentDetailJoin),
                        context.getString(StringResourceIds.attachmentDetailLabel)
                    )
                } else {
                    sourceName
                }
            } else {
                if (fileSize != null) {
                    val fileSizeString = fileSize.formatFileSize(true)

                    if (showDetailText) {
                        String.format(
                            "%s %s %s",
                            fileSizeString,
                            context.getString(StringResourceIds.attachmentDetailJoin),
                            context.getString(StringResourceIds.attachmentDetailLabel)
                        )
                    } else {
                        fileSizeString
                    }
                } else {
                    // When the size is missing, the label is shown whether or not showDetailText
                    // is set.
                    context.getString(StringResourceIds.attachmentDetailLabel)
                }
            }

        text = size
    }
}
