/*
 * Gson fills four nullable string lists from the connected, disconnected, favourited and
 * unfavourited keys.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingConnectivityChanged(
  @SerializedName("connected")
  var connected: List<String>? = null,

  @SerializedName("disconnected")
  var disconnected: List<String>? = null,

  @SerializedName("favourited")
  var favourited: List<String>? = null,

  @SerializedName("unfavourited")
  var unfavourited: List<String>? = null
)
