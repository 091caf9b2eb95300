/*
 * Turns typing signals into UI models pushed through a shared PublishSubject and hands that
 * subject out as an observable. publishTyping drops the current user's own events, looks up the
 * sender and emits a model carrying the sender's display name. typingStream adds a computation
 * scheduler and error handling. Being a PublishSubject, it delivers to each subscriber only the
 * models emitted after that subscriber joined.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.AppLogger

interface TypingStreamProvider : ServiceProvider, UserSyncManager, AppSettingsManager {
    val typingSubject: PublishSubject<ConversationTypingUIModel>

    object TypingStreams {
        fun publishTyping(provider: TypingStreamProvider, conversationId: String, userId: String) {
            // The current user's own typing events are not shown
            if (userId == provider.currentUserId) return
            // The lookup blocks the calling thread. If no user exists for userId, the lookup
            // returns null and the event is dropped without any emission.
            val user = provider.userDao.getUserBlocking(userId)
            user?.let {
                provider.typingSubject.onNext(
                    ConversationTypingUIModel(conversationId, it.displayName)
                )
            }
        }

        // If the subject signals an error, the error is logged and the subscriber receives one
        // empty ConversationTypingUIModel, after which this stream completes.
        fun typingStream(provider: TypingStreamProvider): Observable<ConversationTypingUIModel> {
            return provider.typingSubject
                .subscribeOn(Schedulers.computation())
                .doOnError { TypingStreams.logTypingError(it) }
                .onErrorReturn { TypingStreams.emptyTypingModel(it) }
        }

        private fun logTypingError(e: Throwable) {
            AppLogger.log.error(e, "Typing failure")
        }

        // Returns a default-constructed model whatever the error was.
        private fun emptyTypingModel(throwable: Throwable): ConversationTypingUIModel {
            return ConversationTypingUIModel()
        }
    }
}
