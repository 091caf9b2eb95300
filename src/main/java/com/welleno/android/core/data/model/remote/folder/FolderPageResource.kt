/*
 * The page a folder item holds: its ids plus the published version, and any key may be missing.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class FolderPageResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("organisation_id") val organisationId: String? = null,
    @SerializedName("published_version") val publishedVersion: PublishedVersionResource? = null
)
