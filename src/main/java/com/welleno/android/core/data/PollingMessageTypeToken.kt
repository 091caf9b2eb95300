/*
 * Subclassing TypeToken keeps nullable PollingMessage as a runtime Type for Gson.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingMessage

internal class PollingMessageTypeToken : TypeToken<PollingMessage?>()
