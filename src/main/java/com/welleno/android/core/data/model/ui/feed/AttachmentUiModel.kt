/*
 * Maps attachments from card sections and from stored message data into one mutable model that the
 * feed UI uses to show, open or download a file. Each from overload copies the fields across and
 * turns a null id into an empty string.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

data class AttachmentUiModel(
    var id: String,
    var fileName: String? = null,
    var fileExtension: String? = null,
    var fileSize: Long? = null,
    var openUrl: String? = null,
    var downloadUrl: String? = null,
    var clientAction: String? = null,
    var postClientAction: String? = null,
    var sourceName: String? = null
) {

    /**
     * True whenever sourceName is not "blink" in any letter case, including when it is null, so
     * models built from AttachmentData always count as external.
     */
    val isExternal: Boolean
        get() = !sourceName.equals("blink", ignoreCase = true)

    companion object {

        // Returns null rather than an empty list when the section has no data list.
        fun from(attachments: CardSection.Attachments): List<AttachmentUiModel>? {
            return attachments.data?.map {
                from(it)
            }
        }

        fun from(section: CardSection.Attachment): AttachmentUiModel {
            return AttachmentUiModel(
                id = section.id.orEmpty(),
                fileName = section.fileName,
                fileExtension = section.fileExtension,
                fileSize = section.fileSize,
                openUrl = section.openUrl,
                downloadUrl = section.downloadUrl,
                clientAction = section.clientAction,
                postClientAction = section.postClientAction,
                sourceName = section.sourceName
            )
        }

        // Has no open URL or actions, and the attachment id doubles as the download value.
        fun from(attachmentData: AttachmentData): AttachmentUiModel {
            return AttachmentUiModel(
                id = attachmentData.id.orEmpty(),
                fileName = attachmentData.fileName,
                fileExtension = attachmentData.extension,
                fileSize = attachmentData.fileSize,
                openUrl = null,
                downloadUrl = attachmentData.id,
                clientAction = null,
                postClientAction = null,
                sourceName = null
            )
        }
    }
}
