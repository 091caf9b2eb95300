/*
 * Subclassing TypeToken keeps nullable PollingConversation as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingConversation

internal class PollingConversationTypeToken : TypeToken<PollingConversation?>()
