/*
 * Lists image ids plus the mobile hero photo's centre point and opacity. Every field is nullable,
 * so Gson leaves a field null when its JSON key is absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,
    @SerializedName("logo_id")
    var logoId: String? = null,
    @SerializedName("hero_photo_id")
    var heroPhotoId: String? = null,
    @SerializedName("mobile_logo_id")
    var mobileLogoId: String? = null,
    @SerializedName("mobile_hero_photo_id")
    var mobileHeroPhotoId: String? = null,
    @SerializedName("mobile_hero_photo_centre_x")
    var mobileHeroPhotoCentreX: Int? = null,
    @SerializedName("mobile_hero_photo_centre_y")
    var mobileHeroPhotoCentreY: Int? = null,
    @SerializedName("mobile_hero_photo_opacity")
    var mobileHeroPhotoOpacity: Float? = null
)
