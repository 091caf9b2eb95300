/*
 * Gson reads a polled user from the entity key; entity stays null if absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource

data class PollingUser(
    @SerializedName("entity")
    var entity: UserDataResource? = null
)
