/*
 * Wraps the app data resource that Gson reads from "entity", and stays null without that key.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.app.AppDataResource

data class PollingApp(
  @SerializedName("entity")
  var entity: AppDataResource? = null
)
