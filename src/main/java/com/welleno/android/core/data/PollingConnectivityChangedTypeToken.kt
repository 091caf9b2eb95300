/*
 * Gson type token giving the nullable PollingConnectivityChanged type, read from this class's
 * generic superclass.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged

internal class PollingConnectivityChangedTypeToken : TypeToken<PollingConnectivityChanged?>()
