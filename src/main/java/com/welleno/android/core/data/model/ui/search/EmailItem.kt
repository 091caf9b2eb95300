/*
 * Models an email search result as a mutable object built from an EmailDataResource by the
 * companion from, which delegates to the nested EmailFrom and Attachment mappers. Equality and
 * hashing are written by hand so that they cover the same nine fields. Attachment adds read-only
 * helpers, recomputed on each access, for image detection and file extension.
 */
package com.welleno.android.core.data.model.ui.search

import androidx.core.content.MimeTypeFilter

import com.welleno.android.core.data.model.remote.search.EmailDataResource

import app.util.getFileExtension

class EmailItem(
    var id: String? = null,
    var createdAt: String? = null,
    var subject: String? = null,
    var bodyPreview: String? = null,
    var from: EmailFrom? = null,
    var url: String? = null,
    var hasAttachments: Boolean? = false,
    var matches: List<Match>? = null,
    var attachments: List<EmailItem.Attachment>? = emptyList(),
    var emailSource: String? = null
) {

    // Attachments are not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        // Comparing runtime classes makes a subclass instance never equal to an EmailItem, and a
        // null other yields false because its class is null.
        if (javaClass != other?.javaClass) return false
        other as EmailItem
        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (subject != other.subject) return false
        if (bodyPreview != other.bodyPreview) return false
        if (from != other.from) return false
        if (url != other.url) return false
        if (hasAttachments != other.hasAttachments) return false
        if (matches != other.matches) return false
        if (emailSource != other.emailSource) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal items hash alike; a field added to one must be
     * added to the other. Null fields contribute 0, and each step multiplies the running result by
     * 31.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (bodyPreview?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (hasAttachments?.hashCode() ?: 0)
        result = 31 * result + (matches?.hashCode() ?: 0)
        result = 31 * result + (emailSource?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Nested sender, matches and attachments are converted only when present. A null
         * attachments list stays null instead of taking the emptyList default, and hasAttachments
         * is copied as given rather than derived from the list.
         */
        fun from(emailDataResource: EmailDataResource): EmailItem {
            return EmailItem(
                id = emailDataResource.id,
                createdAt = emailDataResource.createdAt,
                subject = emailDataResource.subject,
                bodyPreview = emailDataResource.bodyPreview,
                from = emailDataResource.from?.let { EmailFrom.from(it) },
                url = emailDataResource.url,
                matches = emailDataResource.matches.orNull()?.let { matchResources -> Match.from(matchResources) },
                hasAttachments = emailDataResource.hasAttachments,
                attachments = emailDataResource.attachments?.map { Attachment.from(it) },
                emailSource = emailDataResource.emailSource
            )
        }
    }

    data class EmailFrom(var email: String?, var displayName: String?) {
        companion object {
            fun from(fromResource: EmailDataResource.FromResource) =
                EmailFrom(email = fromResource.email, displayName = fromResource.displayName)
        }
    }

    data class Attachment(
        val id: String? = null,
        val mimeType: String? = null,
        val downloadUrl: String? = null,
        val fileName: String? = null
    ) {
        /**
         * Matches any image subtype, so image/png gives true and application/pdf false.
         */
        val isImage: Boolean
            get() = MimeTypeFilter.matches(mimeType, "image/*")

        /**
         * Derived from fileName on every read and never stored.
         */
        val fileExtension: String?
            get() = getFileExtension(fileName)

        companion object {
            fun from(attachmentResource: EmailDataResource.AttachmentResource) =
                Attachment(
                    id = attachmentResource.id,
                    mimeType = attachmentResource.mimeType,
                    fileName = attachmentResource.fileName,
                    downloadUrl = attachmentResource.downloadUrl
                )
        }
    }
}
