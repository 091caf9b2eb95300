/*
 * Holds an outstanding survey count and the latest survey, both defaulting to empty.
 */
package com.welleno.android.core.data.model.ui.tasks

data class SurveyUiState(
    val outstandingSurveyReadCount: Int = 0,
    val latestSurvey: SurveyItem? = null,
)
