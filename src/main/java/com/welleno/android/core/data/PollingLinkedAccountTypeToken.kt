/*
 * Subclassing TypeToken keeps nullable PollingLinkedAccount as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount

internal class PollingLinkedAccountTypeToken : TypeToken<PollingLinkedAccount?>()
