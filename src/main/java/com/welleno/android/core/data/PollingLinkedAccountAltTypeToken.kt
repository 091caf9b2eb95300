/*
 * Gson type token for nullable PollingLinkedAccount; it has the same type as
 * PollingLinkedAccountTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount

internal class PollingLinkedAccountAltTypeToken : TypeToken<PollingLinkedAccount?>()
