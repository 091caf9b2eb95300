/*
 * Gson type token whose generic superclass carries the nullable PollingAccount type.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingAccount

internal class PollingAccountTypeToken : TypeToken<PollingAccount?>()
