/*
 * Gson type token whose generic superclass carries the nullable PollingFeed type.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingFeed

internal class PollingFeedTypeToken : TypeToken<PollingFeed?>()
