/*
 * Gson type token for nullable PollingFeedEvent; it describes the same type as
 * PollingFeedEventTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent

internal class PollingFeedEventAltTypeToken : TypeToken<PollingFeedEvent?>()
