package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * What a folder item holds: a page, a shortcut, a document or a service document.
 */
data class FolderContentResource(
    @SerializedName("id") val id: String,
    @SerializedName("page") val page: FolderPageResource? = null,
    @SerializedName("shortcut") val shortcut: FolderShortcutResource? = null,
    @SerializedName("document") val document: FolderDocumentResource? = null,
    @SerializedName("service_document") val serviceDocument: FolderServiceDocumentResource? = null,
    @SerializedName("enforce_biometrics") val enforceBiometrics: Boolean? = null,
    @SerializedName("view_only") val viewOnly: Boolean? = null
)
