/*
 * Holds per-event feed processing state: flags for a pending create, update or delete, an
 * in-flight flag and an error. Observers of stateRequiresSending receive every row with a pending
 * flag set, re-emitted as the table changes.
 */
package com.welleno.android.core.data.local.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.local.BlinkDatabase
import app.feed.upload.FeedProcessorError
import app.feed.upload.FeedProcessorState
import io.reactivex.Flowable

@Dao
abstract class FeedProcessorStateDao : BlinkDao<FeedProcessorState>() {
  @Query("SELECT * FROM feed_processor_state WHERE eventId = :eventId")
  abstract fun state(eventId: String): Flowable<FeedProcessorState>

  @WorkerThread
  @Query("SELECT * FROM feed_processor_state WHERE eventId = :eventId")
  abstract fun stateBlocking(eventId: String): FeedProcessorState?

  @WorkerThread
  @Query("SELECT * FROM feed_processor_state WHERE isInFlight = 1")
  abstract fun statesBlocking(): List<FeedProcessorState>

  @WorkerThread
  @Query("SELECT * FROM feed_processor_state WHERE isDeleted = 1 OR isUpdate = 1 OR isCreate = 1")
  abstract fun stateRequiresSending(): Flowable<List<FeedProcessorState>>

  @WorkerThread
  @Query("DELETE FROM feed_processor_state WHERE eventId = :eventId")
  abstract fun delete(eventId: String)

  /**
   * EXISTS yields 1 or 0, which Room maps to the emitted Boolean.
   */
  @WorkerThread
  @Query("SELECT EXISTS(SELECT * FROM feed_processor_state WHERE eventId = :eventId) AS stateExists")
  abstract fun hasState(eventId: String): Flowable<Boolean>

  @WorkerThread
  @Query("SELECT * FROM feed_processor_state WHERE isInFlight = 1")
  abstract fun eventIdsInFlightBlocking(): List<FeedProcessorState>

  /**
   * Looks the state up through db's DAO, sets its error and writes it back with insert; nothing
   * happens when no row exists for eventId.
   */
  fun update(db: BlinkDatabase, eventId: String, error: FeedProcessorError) {
    db.feedProcessorStateDao()
      .stateBlocking(eventId)
      ?.apply { this.error = error }
      ?.also { insert(it) }
  }
}
