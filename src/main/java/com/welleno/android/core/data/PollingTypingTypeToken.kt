/*
 * Gson type token whose generic superclass carries the nullable PollingTyping type.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingTyping

internal class PollingTypingTypeToken : TypeToken<PollingTyping?>()
