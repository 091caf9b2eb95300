/*
 * Another Gson type token for nullable PollingFolderEvent, matching the other two folder-event
 * tokens.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent

internal class PollingFolderEventThirdTypeToken : TypeToken<PollingFolderEvent?>()
