/*
 * Pairs a survey id with a task count for an overlay.
 */
package com.welleno.android.core.data.model.ui.tasks

data class SurveyOverlay(val surveyId: String, val taskCount: Int)
