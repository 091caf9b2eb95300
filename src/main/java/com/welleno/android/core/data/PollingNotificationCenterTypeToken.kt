/*
 * Gson type token giving the nullable PollingNotificationCenter type, read from this class's
 * generic superclass.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter

internal class PollingNotificationCenterTypeToken : TypeToken<PollingNotificationCenter?>()
