/*
 * Wraps a list of survey answers under a "responses" key for Gson.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName

data class SurveyResponseResource(
    @SerializedName("responses") val responses: List<SurveyResponse>
)
