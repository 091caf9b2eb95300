/*
 * Gson model for one email search hit, with a nested sender record and a list of attachment
 * records. It extends Matches, so it can be used wherever a Matches is expected.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.search.Matches

/**
 * Every property is nullable and mutable, so readers must null-check each one. In the constructor,
 * hasAttachments defaults to false and attachments to an empty list rather than null.
 */
data class EmailDataResource(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("subject")
    var subject: String? = null,

    @SerializedName("body_preview")
    var bodyPreview: String? = null,

    @SerializedName("from")
    var from: FromResource? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("has_attachments")
    var hasAttachments: Boolean? = false,

    @SerializedName("attachments")
    var attachments: List<AttachmentResource>? = emptyList(),

    @SerializedName("email_source")
    var emailSource: String? = null
) : Matches() {
    data class FromResource(
        @SerializedName("email")
        var email: String?,

        @SerializedName("display_name")
        var displayName: String?,
    )

    /**
     * Its JSON keys are camelCase (mimeType, downloadUrl, fileName), unlike the snake_case keys of
     * the enclosing record.
     */
    data class AttachmentResource(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("mimeType")
        val mimeType: String? = null,

        @SerializedName("downloadUrl")
        val downloadUrl: String? = null,

        @SerializedName("fileName")
        val fileName: String? = null
    )
}
