/*
 * Holds the stored file behind a folder item's document content as Gson reads it: name, extension,
 * size, pixel dimensions, MIME type and storage details.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, and the user_id and app_identity_id keys land in
 * the deprecated-prefixed properties.
 */
data class FolderDocumentResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_ext") val fileExt: String? = null,
    @SerializedName("file_size") val fileSize: Long? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("user_id") val deprecatedUserId: String? = null,
    @SerializedName("bucket_name") val bucketName: String? = null,
    @SerializedName("app_identity_id") val deprecatedAppIdentityId: String? = null,
    @SerializedName("attachment_type") val attachmentType: String? = null,
    @SerializedName("uploader_id") val uploaderId: String? = null
)
