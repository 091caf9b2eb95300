/*
 * Provides translation features as default methods on an interface that combines service, DAO,
 * settings, pagination, transaction and tracking capabilities. A translate call posts a request in
 * the current translation language, stores the returned metadata in the feed or message DAO and
 * tracks an event. The state flowables read that stored metadata and map its error, loading and
 * text fields to a TranslationState. The chosen language lives in the translationLanguage setting,
 * and changing it deletes the stored metadata of both kinds. Supported languages are fetched page
 * by page, and each page replaces the local language table inside a transaction.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import analytics.events.TranslateCommentEvent
import analytics.events.TranslateFeedEventEvent
import app.util.AndroidVersion
import logging.AppLogger
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem.ContentLanguage
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse
import com.welleno.android.core.data.model.ui.translation.TranslationState
import translation.FeedTranslationMetaEntity
import translation.MessageTranslationMetaEntity
import translation.SupportedLanguageEntity
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

interface TranslationManager : ServiceProvider,
    DaoProvider,
    AppSettingsManager,
    PaginatedSyncManager,
    ContextHolder,
    SilentRunner,
    TrackingHost {

    // Follows the on-demand translation feature flag.
    val isTranslationEnabled: Boolean
        get() = isOnDemandTranslationEnabled

    /**
     * Returns the stored translationLanguage setting unchanged, with no parsing.
     */
    val languageTag: String
        get() = translationLanguage

    val languageDisplayName: String
        get() {
            // The tag is read once, so both branches parse the same value.
            val tag = translationLanguage
            // From Lollipop on, the tag is parsed as a full language tag, so "pt-BR" yields the
            // language part only. The older constructor treats the whole string as a language
            // code.
            val locale = if (AndroidVersion.atLeastLollipop()) {
                Locale.forLanguageTag(tag).displayLanguage
            } else {
                Locale(tag).displayLanguage
            }
            // The display name comes in the default locale and is capitalized with that locale's
            // rules, so "de" under an English default gives "German".
            return locale.capitalize(Locale.getDefault())
        }

    /**
     * A null or empty query returns every stored language. Any other query goes to the DAO search.
     * Each emitted list is converted to ContentLanguage items after the DAO work is moved to the
     * io scheduler.
     */
    fun searchLanguages(query: String?): Flowable<List<ContentLanguage>> {
        val flowable = if (query.isNullOrEmpty()) {
            supportedLanguageDao.findAll()
        } else {
            supportedLanguageDao.languageForQuery(query)
        }
        return flowable
            .subscribeOn(Schedulers.io())
            .map { ContentLanguage.from(it) }
    }

    fun getFeedTranslationState(
        eventId: String,
        translationHash: String?
    ): Flowable<TranslationState> {
        // defer delays the blocking hasTranslationBlocking check until subscription, so it runs on
        // the subscribing thread rather than at call time.
        return Flowable.defer {
            when (translationHash) {
                // A null hash means no translation can be looked up, so the state is Translate at
                // once and the DAO is never touched.
                null -> Flowable.just(TranslationState.Translate)
                else -> feedTranslationMetaDao
                    .getFeedTranslation(eventId, translationHash)
                    .map {
                        AppLogger.Log2.log("Translation State: isLoading: ${it.isLoading} hasError: ${it.hasError}")
                        // Order sets priority. An error wins over loading, and loading wins over
                        // finished text. Finished feed text maps to LanguageSettings, unlike
                        // messages, which map to Done.
                        when {
                            it.hasError -> TranslationState.Error
                            it.isLoading -> TranslationState.Loading
                            !it.text.isNullOrEmpty() -> TranslationState.LanguageSettings
                            else -> TranslationState.Translate
                        }
                    }
                    .let {
                        val hasMeta = feedTranslationMetaDao
                            .hasTranslationBlocking(eventId, translationHash)

                        // Without stored metadata, fall back to the Translate state
                        if (!hasMeta) {
                            // defaultIfEmpty emits Translate only if the DAO flowable completes
                            // without emitting anything. It is applied only when no row exists for
                            // this id and hash.
                            it.defaultIfEmpty(TranslationState.Translate)
                        } else {
                            it
                        }
                    }
            }
        }
    }

    fun getMessageTranslationState(
        messageId: String,
        translationHash: String?
    ): Flowable<TranslationState> {
        // Same structure as the feed version, with the same deferred blocking check and the same
        // priority order.
        return Flowable.defer {
            when (translationHash) {
                null -> Flowable.just(TranslationState.Translate)
                else -> messageTranslationMetaDao
                    .getMessageTranslation(messageId, translationHash)
                    .map {
                        when {
                            it.hasError -> TranslationState.Error
                            it.isLoading -> TranslationState.Loading
                            // Finished message text maps to Done.
                            !it.text.isNullOrEmpty() -> TranslationState.Done
                            else -> TranslationState.Translate
                        }
                    }
                    .let {
                        val hasMeta = messageTranslationMetaDao
                            .hasTranslationBlocking(messageId, translationHash)

                        // Without stored metadata, fall back to the Translate state
                        if (!hasMeta) {
                            it.defaultIfEmpty(TranslationState.Translate)
                        } else {
                            it
                        }
                    }
            }
        }
    }

    /**
     * The delete runs at subscription on the io scheduler, and the observable emits the Int the
     * DAO returns. It only touches message metadata, never feed metadata.
     */
    fun deleteTranslation(id: String): Observable<Int> {
        return Observable
            .defer {
                Observable.just(
                    messageTranslationMetaDao.deleteById(id)
                )
            }.subscribeOn(Schedulers.io())
    }

    fun syncSupportedLanguages(
        resource: List<SupportedLanguageResource>
    ): Flowable<SyncResponse> {
        // Resources are converted before the transaction opens, so the transaction holds only the
        // delete and the insert.
        val supportedLanguages = SupportedLanguageEntity.fromResources(resource)
        // The delete and the insert run together, so readers never see a half-replaced table. This
        // work runs when the method is called, not when the returned Flowable is subscribed. An
        // empty list leaves the table empty.
        runInTransaction {
            supportedLanguageDao.deleteAll()
            supportedLanguageDao.insert(supportedLanguages)
        }
        // The method always reports Success once the transaction has returned.
        return Flowable.just(SyncResponse.Success)
    }

    fun fetchSupportedLanguages(): Flowable<SyncResponse> {
        // The fixed paginationId keys the paging state for this sync. Each page's data list is
        // handed to syncSupportedLanguages.
        return syncPaginatedResponse(
            paginationId = "supported_languages_id",
            entityApiCall = { authenticatedService.getSupportedLanguages() },
            saveResponse = { _, resource -> syncSupportedLanguages(resource.data) }
        )
    }

    fun translate(
        translateRequest: TranslateUiRequest
    ): Observable<TranslationMetaResponse> {
        val lang = translationLanguage
        // The request uses the language at call time, so a later changeLanguage does not alter a
        // request that is already built.
        val currentRequest = translateRequest.toRequest(lang)
        // The feed and message branches differ only in their DAO, id field, entity type and
        // tracking event.
        return when (translateRequest) {
            is TranslateUiRequest.FeedEvent -> {
                authenticatedService.postTranslateRequest(currentRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // The entity is inserted before the event is tracked and before the
                        // response is emitted. Subscribers of the state flowable therefore see the
                        // new row once the response arrives.
                        FeedTranslationMetaEntity
                            .fromTranslateResponse(it.data, eventId = translateRequest.eventId)
                            .also { feedTranslationMetaDao.insert(it) }
                            .also { trackEvent(TranslateFeedEventEvent(translateRequest.eventId)) }
                            .let { Observable.just(TranslationMetaResponse.from(it)) }
                    }
                    .doOnError {
                        // A failed request flags this id and hash as failed, which the state
                        // flowable reports as Error.
                        feedTranslationMetaDao.markAsHasError(
                            id = translateRequest.eventId,
                            hash = translateRequest.hash
                        )
                    }
                    .doOnSubscribe {
                        // Runs at subscription, before the request is sent, so the state flowable
                        // shows Loading while the request is in flight.
                        feedTranslationMetaDao.markAsIsLoading(
                            id = translateRequest.eventId,
                            hash = translateRequest.hash
                        )
                    }
                    .doOnDispose {
                        // Disposal clears the loading flag, so a cancelled request does not leave
                        // the item stuck in Loading. The call is wrapped in silentRun.
                        silentRun {
                            feedTranslationMetaDao.markAsNotLoading(
                                id = translateRequest.eventId,
                                hash = translateRequest.hash
                            )
                        }
                    }
            }
            is TranslateUiRequest.Message -> {
                // Mirrors the feed branch for messages, using messageId and the message DAO.
                authenticatedService.postTranslateRequest(currentRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap {
                        MessageTranslationMetaEntity
                            .fromTranslateResponse(it.data, messageId = translateRequest.messageId)
                            .also { messageTranslationMetaDao.insert(it) }
                            .also { trackEvent(TranslateCommentEvent(translateRequest.messageId)) }
                            .let { Observable.just(TranslationMetaResponse.from(it)) }
                    }
                    .doOnError {
                        messageTranslationMetaDao.markAsHasError(
                            id = translateRequest.messageId,
                            hash = translateRequest.hash
                        )
                    }
                    .doOnSubscribe {
                        messageTranslationMetaDao.markAsIsLoading(
                            id = translateRequest.messageId,
                            hash = translateRequest.hash
                        )
                    }
                    .doOnDispose {
                        silentRun {
                            messageTranslationMetaDao.markAsNotLoading(
                                id = translateRequest.messageId,
                                hash = translateRequest.hash

                            )
                        }
                    }
            }
        }
    }

    /**
     * Nothing happens when the same language is chosen again. Otherwise all feed and message
     * translation metadata is deleted before the new setting is stored, so no metadata kept from
     * the previous language remains.
     */
    fun changeLanguage(language: ContentLanguage) {
        language.language.also {
            if (translationLanguage != it) {
                feedTranslationMetaDao.deleteAll()
                messageTranslationMetaDao.deleteAll()
                translationLanguage = it
            }
        }
    }
}
