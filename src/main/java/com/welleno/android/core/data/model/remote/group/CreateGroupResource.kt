/*
 * Request body for creating a group from a name, a list of user ids, a visibility, a description
 * and a profile photo id.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

data class CreateGroupResource @JvmOverloads constructor(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("users")
    val users: List<String>? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("profile_photo_id")
    val profilePhotoId: String? = null,
)
