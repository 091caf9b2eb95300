/*
 * Gson type token whose generic superclass carries the nullable PollingUser type.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingUser

internal class PollingUserTypeToken : TypeToken<PollingUser?>()
