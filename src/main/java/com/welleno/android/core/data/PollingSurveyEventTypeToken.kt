/*
 * Subclassing TypeToken keeps nullable PollingSurveyEvent as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent

internal class PollingSurveyEventTypeToken : TypeToken<PollingSurveyEvent?>()
