/*
 * The user's own mandatory-read state: marked_read_at, null if missing.
 */
package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

data class MandatoryReadUserStateResource(
    @SerializedName("marked_read_at") val markedReadAt: String? = null
)
