/*
 * Gson type token for nullable PollingMembershipChange; it has the same type as
 * PollingMembershipChangeTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange

internal class PollingMembershipChangeAltTypeToken : TypeToken<PollingMembershipChange?>()
