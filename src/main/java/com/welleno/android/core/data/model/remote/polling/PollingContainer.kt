/*
 * Ties a fixed pollingId to a current resource and an optional error, both of which can be
 * replaced.
 */
package com.welleno.android.core.data.model.remote.polling

import com.welleno.android.core.data.model.remote.ApiResource

data class PollingContainer(
  val pollingId: String,
  var currentResource: ApiResource<PollingDataResource>,
  var error: Throwable?
)
