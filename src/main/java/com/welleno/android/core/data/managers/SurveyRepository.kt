/*
 * Syncs, stores and exposes surveys for the signed-in account. Pages of outstanding surveys are
 * written into surveysDao inside a transaction, and single fetches and submissions update the same
 * table. Flowables read the table back, scoped to the stored account id. Submitted ids go into the
 * in-memory set from getSubmittedSurveyIds, so counts can discount surveys answered locally before
 * the server's startup record catches up. For a refresh, rows are marked dirty first and removed
 * when the first page of the next sync is written.
 */
package com.welleno.android.core.data.managers

import logging.Logger
import analytics.TrackingHost
import analytics.events.SurveyCompletedEvent
import app.pagination.Pagination
import app.util.toIsoString
import survey.SurveyEntity
import android.annotation.SuppressLint
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.remote.survey.SurveyResponse
import com.welleno.android.core.data.model.remote.survey.SurveyResponseResource
import com.welleno.android.core.data.model.remote.survey.SurveyState
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import com.welleno.android.core.data.model.ui.tasks.SurveyUiState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

interface SurveyRepository : PaginatedSyncManager, ServiceProvider, TrackingHost {

    fun prepareSync()

    fun getSyncSource(): Flowable<SyncResponse>

    fun getSubmittedSurveyIds(): MutableSet<String>

    fun getSurveyUiState(): Flowable<SurveyUiState>

    fun storeSurvey(entity: SurveyEntity)

    object SurveyRepositoryDefaults {

        fun SurveyRepository.fetchSurvey(surveyId: String): Flowable<SyncResponse> =
            getAuthenticatedService()
                .getSurvey(surveyId)
                .subscribeOn(Schedulers.io())
                .map {
                    storeSurvey(SurveyEntity.from(it.data as SurveyResource, false))
                    SyncResponse.Success as SyncResponse
                }
                .toFlowable(BackpressureStrategy.BUFFER)

        // Uses the pagination key "surveys_id", the same key that markSurveysDirtyAsync marks
        // dirty.
        fun SurveyRepository.syncSurveys(): Flowable<SyncResponse> = syncPaginatedResponse(
            "surveys_id",
            { pagination -> fetchOutstandingSurveys(pagination) },
            { pagination, apiResource -> syncSurveyPage(pagination, apiResource) }
        ).subscribeOn(Schedulers.io())

        private fun SurveyRepository.fetchOutstandingSurveys(pagination: Pagination) =
            getAuthenticatedService().getSurveys(
                SurveyState.Outstanding.state,
                pagination.nextPage
            )

        // Treats the page as the first one when nextPage minus one is at most 1. For example,
        // nextPage 1 or 2 gives true, and nextPage 3 gives false.
        private fun SurveyRepository.syncSurveyPage(
            pagination: Pagination,
            apiResource: ApiResource<List<SurveyResource>>
        ) = (pagination.nextPage - 1 <= 1).let { first ->
            handleSurveyPage(pagination, first, apiResource)
        }

        // The transaction groups the dirty-row delete, the footer change and the insert, so they
        // are applied together. Each entity is tagged with currentUserId before insert, which is
        // the id the account-scoped queries filter on.
        private fun SurveyRepository.handleSurveyPage(
            pagination: Pagination,
            first: Boolean,
            page: ApiResource<List<SurveyResource>>
        ): Flowable<SyncResponse> {
            updatePagination(pagination, page)

            val surveys = SurveyEntity.fromList(page.data)

            runInTransaction {
                if (first) {
                    surveysDao.deleteDirty()
                }

                // The footer row signals that further pages can still be loaded
                if (page.meta.hasMore) {
                    surveysDao.insert(SurveyEntity.getFooter())
                } else {
                    surveysDao.delete(SurveyEntity.getFooter().identifier)
                }

                surveysDao.insert(surveys.onEach { it.userId = currentUserId })
            }

            return Flowable.just(SyncResponse.Success)
        }

        fun SurveyRepository.observeSurvey(surveyId: String): Flowable<SurveyItem> = (surveysDao
            .getSurvey(surveyId) as Flowable<SurveyItem>)
            .subscribeOn(Schedulers.io())

        // Runs on the io scheduler. After a successful post, the survey is marked locally, and the
        // server's resource is passed on unchanged.
        fun SurveyRepository.submitSurveyResponses(
            surveyId: String,
            responses: List<QuestionResponse>
        ): Observable<ApiResource<SurveyResource>> = getAuthenticatedService()
            .postSurvey(surveyId, SurveyResponseResource(SurveyResponse.from(responses)))
            .subscribeOn(Schedulers.io())
            .map { apiResource ->
                apiResource.also {
                    markSurveyResponded(surveyId, it)
                }
            }

        // Adds the id to the submitted set so getSurveyUiState can discount it at once. The
        // response time is the server's respondedAt, or the current time as an ISO string when
        // that is absent.
        private fun SurveyRepository.markSurveyResponded(
            surveyId: String,
            apiResource: ApiResource<SurveyResource>
        ) {
            getSubmittedSurveyIds().add(surveyId)

            trackEvent(SurveyCompletedEvent(surveyId))
            surveysDao.markRespondedAt(
                (apiResource.data as SurveyResource).id,
                (apiResource.data as SurveyResource).respondedAt.orNull() ?: DateTime
                    .now().toIsoString()
            )
            surveysDao.markRead((apiResource.data as SurveyResource).id)
        }

        // For example, with a local count of 3, a startup count of 3 and one submitted id, the
        // count is 2, and the startup's next survey is shown unless it was the one submitted. With
        // a local count of 2 and a startup count of 3, nothing is discounted and the latest clean
        // survey is read from the DAO. maxOf keeps the count at 0 or above when more ids were
        // submitted than remain.
        fun SurveyRepository.getSurveyUiState(): Flowable<SurveyUiState> =
            Flowables.combineLatest(
                signedInUserIds().switchMap { surveysDao.outstandingSurveysCount(it) },
                startupDao.startup(),
                { unreadCount, startup ->
                    // Submitted surveys are only discounted while the startup count matches the local count
                    val hasChangedCount = startup.outstandingSurveysCount == unreadCount
                    val count =
                        maxOf(
                            0,
                            unreadCount - (if (hasChangedCount) getSubmittedSurveyIds().size else 0)
                        )

                    val isAnticipatedNextSurvey = startup.nextOutstandingSurvey?.identifier?.let {
                        getSubmittedSurveyIds().contains(it)
                    } ?: false

                    SurveyUiState(
                        count,
                        if (count > 0) {
                            if (hasChangedCount && !isAnticipatedNextSurvey) {
                                SurveyItem.from(startup.nextOutstandingSurvey)
                            } else {
                                surveysDao.latestCleanSurveyBlocking()
                            }
                        } else null
                    )
                }
            )

        // switchMap drops the previous account's query when the account id changes, and a null
        // list becomes an empty one.
        fun SurveyRepository.observeUnreadSurveys(): Flowable<List<SurveyItem>> = signedInUserIds()
            .switchMap { surveysDao.getUnreadSurveys(it) }
            .map { it.orEmpty() }
            .subscribeOn(Schedulers.io())

        /** The stored account's id, again whenever it changes: the surveys are stored under it. */
        private fun SurveyRepository.signedInUserIds(): Flowable<String> =
            accountDao.account().map { it.id }.distinctUntilChanged()

        // Marks the pagination table and the survey rows dirty together. The next sync's first
        // page then deletes those rows in handleSurveyPage.
        fun SurveyRepository.markSurveysDirtyAsync() {
            runInTransaction {
                markPaginationTableDirty("surveys_id")
                surveysDao.markDirty()
            }
        }

        // defer runs prepareSync at subscription time on the io scheduler, not when the Flowable
        // is built.
        fun SurveyRepository.prepareSurveySync(): Flowable<SyncResponse> =
            Flowable.defer {
                prepareSync()
                getSyncSource()
            }.subscribeOn(Schedulers.io())

        // Fire-and-forget: the subscription is not kept, which is why CheckResult is suppressed,
        // and no local row is changed either way.
        @SuppressLint("CheckResult")
        fun SurveyRepository.snoozeSurvey(surveyId: String) {
            getAuthenticatedService()
                .snoozeSurvey(surveyId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Logger.instance.error(it, "Error snoozing survey")
                    },
                    onNext = { response ->
                        Logger.instance.debug("Survey snoozed")
                    }
                )
        }

        // Sets userId on the passed entity itself before the upsert, so the row is stored under
        // the current account.
        fun SurveyRepository.saveSurvey(survey: SurveyEntity) =
            surveysDao.updateOrInsert(survey.apply { userId = currentUserId })
    }
}
