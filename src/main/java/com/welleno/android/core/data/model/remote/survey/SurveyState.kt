package com.welleno.android.core.data.model.remote.survey

/**
 * The survey list a request asks for; state is the query value.
 */
enum class SurveyState(val state: String) {
    Outstanding("outstanding")
}
