/*
 * Carries the few user fields returned for a search hit; every property is nullable and mutable,
 * so absent JSON keys stay null.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class UserSearchResource(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null,

        @SerializedName("display_name")
        var displayName: String? = null,

        @SerializedName("initials")
        var initials: String? = null
)
