/*
 * Subclassing TypeToken keeps nullable PollingFolderEvent as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent

internal class PollingFolderEventTypeToken : TypeToken<PollingFolderEvent?>()
