/*
 * Subclassing TypeToken keeps nullable PollingAliasEvent as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent

internal class PollingAliasEventTypeToken : TypeToken<PollingAliasEvent?>()
