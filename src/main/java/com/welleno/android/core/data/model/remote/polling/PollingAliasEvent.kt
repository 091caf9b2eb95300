/*
 * Carries the alias resource that Gson maps from the "entity" key, and is null when that key is
 * missing.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.alias.AliasResource

data class PollingAliasEvent(
  @SerializedName("entity")
  val entity: AliasResource? = null
)
