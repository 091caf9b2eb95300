/*
 * Gson model for a polling payload whose "entity" object deserializes into a GroupDataResource, or
 * stays null.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

data class PollingGroup(
    @SerializedName("entity")
    var entity: GroupDataResource? = null
)
