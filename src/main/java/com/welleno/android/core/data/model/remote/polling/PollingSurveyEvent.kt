/*
 * Gson model for a survey polling payload, holding the SurveyResource under "entity" as a nullable
 * read-only property.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.survey.SurveyResource

data class PollingSurveyEvent(
    @SerializedName("entity")
    val entity: SurveyResource? = null
)
