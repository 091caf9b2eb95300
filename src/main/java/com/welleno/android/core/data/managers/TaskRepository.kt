/*
 * Merges survey, mandatory-read and outstanding-report streams into one TaskUiState. It first
 * emits once each source has emitted, and again whenever any of them changes.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.ui.tasks.TaskUiState
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

interface TaskRepository : SurveyRepository, MandatoryReadRepository, ReportManager {

    object TaskRepositoryDefaults {

        fun TaskRepository.observeTaskUiState(): Flowable<TaskUiState> =
            Flowables.combineLatest(
                getSurveyUiState(),
                getMandatoryReadState(),
                observeOutstandingReportCount()
            ) { survey, mandatoryRead, outstandingCount ->
                TaskUiState(mandatoryRead, survey, outstandingCount)
            }
    }
}
