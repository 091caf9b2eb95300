/*
 * Gson type token for nullable PollingNotificationEvent; it has the same type as
 * PollingNotificationEventTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent

internal class PollingNotificationEventAltTypeToken : TypeToken<PollingNotificationEvent?>()
