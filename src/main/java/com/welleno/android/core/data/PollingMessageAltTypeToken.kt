/*
 * Gson type token for nullable PollingMessage, the same type as PollingMessageTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingMessage

internal class PollingMessageAltTypeToken : TypeToken<PollingMessage?>()
