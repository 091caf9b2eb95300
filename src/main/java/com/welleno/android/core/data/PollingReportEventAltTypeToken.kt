/*
 * Gson type token for nullable PollingReportEvent; it has the same type as
 * PollingReportEventTypeToken.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingReportEvent

internal class PollingReportEventAltTypeToken : TypeToken<PollingReportEvent?>()
