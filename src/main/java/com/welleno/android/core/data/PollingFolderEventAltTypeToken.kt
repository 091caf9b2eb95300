/*
 * Gson type token for nullable PollingFolderEvent; it has the same type as
 * PollingFolderEventTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent

internal class PollingFolderEventAltTypeToken : TypeToken<PollingFolderEvent?>()
