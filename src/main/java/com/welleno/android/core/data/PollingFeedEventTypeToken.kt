/*
 * Subclassing TypeToken keeps nullable PollingFeedEvent as a runtime Type for Gson.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent

internal class PollingFeedEventTypeToken : TypeToken<PollingFeedEvent?>()
