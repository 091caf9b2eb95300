/*
 * Holds color values as plain strings, which Gson reads from snake_case JSON keys, and each one
 * stays null when its key is absent.
 */
package com.welleno.android.core.data.model.remote.account

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var, so callers can overwrite the parsed values after Gson fills them in.
 */
data class Colors(
    @SerializedName("primary")
    var primary: String? = null,
    @SerializedName("secondary")
    var secondary: String? = null,
    @SerializedName("accent")
    var accent: String? = null,
    @SerializedName("desktop_notification_number")
    var desktopNotificationNumber: String? = null,
    @SerializedName("mobile_selection")
    var mobileSelection: String? = null,
    @SerializedName("mobile_notification_dot")
    var mobileNotificationDot: String? = null,
    @SerializedName("mobile_notification_number")
    var mobileNotificationNumber: String? = null
);
