/*
 * Holds the account resource that Gson reads from the "entity" key, and stays null when that key
 * is missing.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource

data class PollingAccount(
  @SerializedName("entity")
  var entity: AccountResource? = null
)
