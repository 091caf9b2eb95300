/*
 * Keeps, for each feed query identifier, which events belong to it and their orderIndex position.
 * The FeedQuery overloads build parameterised SQL with the identifier bound as an argument and
 * pass it to the matching RawQuery method, while the plain @Query methods work by event id alone
 * or across all identifiers.
 */
package com.welleno.android.core.data.local.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import feed.audience.FeedEventStateMetaEntity

@Dao
abstract class FeedEventStateMetaDao : BlinkDao<FeedEventStateMetaEntity>() {

  @RawQuery
  abstract fun deleteForFeedQuery(query: SupportSQLiteQuery?): Int

  /**
   * Returns null when the query yields no row, as with an identifier that has no entries yet.
   */
  @RawQuery
  abstract fun getNextOrderIndexBlocking(query: SupportSQLiteQuery?): Int?

  @RawQuery
  abstract fun getNextOrderIndexBlockingIgnoringConfirmed(query: SupportSQLiteQuery?): Int?

  @RawQuery
  abstract fun hasEvent(query: SupportSQLiteQuery?): Boolean

  @WorkerThread
  @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasEvent FROM feed_event_state_meta WHERE eventId = :eventId")
  abstract fun hasEvent(eventId: String?): Boolean

  @WorkerThread
  @Query("SELECT orderIndex FROM feed_event_state_meta WHERE eventId = :eventId AND identifier = :identifierHash")
  abstract fun orderIndex(eventId: String, identifierHash: String?): Int

  /**
   * Moves the event down one place in every identifier that contains it, not only one feed.
   */
  @Query("UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1 WHERE eventId = :eventId")
  abstract fun incrementOrderIndex(eventId: String?)

  /**
   * Opens a slot at index: with indices 0, 1, 2 and index 1, the rows become 0, 2, 3 and 1 is free
   * for the new row.
   */
  @Query("UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1 WHERE identifier = :identifier AND orderIndex >= :index")
  abstract fun shiftOrderIndicesFor(identifier: String, index: Int): Int

  @WorkerThread
  @Query("DELETE FROM feed_event_state_meta WHERE eventId = :eventId")
  abstract fun deleteForEventId(eventId: String): Int

  /**
   * Removes rows for every identifier, previews included.
   */
  @Query("DELETE FROM feed_event_state_meta")
  abstract fun deleteFilteredFeed(): Int

  fun deleteForEventIdsWithFeedQuery(
    eventIds: List<String>,
    feedQuery: FeedQuery,
  ) {
    // Issues one DELETE per event id; the counts are discarded.
    eventIds.map {
      deleteForFeedQuery(
        SimpleSQLiteQuery("""
                            DELETE FROM feed_event_state_meta 
                            WHERE identifier = ?
                            AND eventId = ?
                    """,
          arrayOf(
            feedQuery.identifier,
            it
          )
        )
      )
    }
  }

  /**
   * Keeps rows whose event is a preview, removing only the identifier's entries for events with
   * isPreview = 0.
   */
  fun deleteForFeedQuery(feedQuery: FeedQuery): Int {
    return deleteForFeedQuery(
      SimpleSQLiteQuery(
        """
            DELETE FROM feed_event_state_meta 
            WHERE identifier = ?
            AND eventId IN (SELECT eventId FROM feed_events WHERE isPreview = 0)
            """,
        arrayOf(feedQuery.identifier)
      )
    )
  }

  /**
   * Highest orderIndex plus one, so indices 0, 3 and 7 give 8; null for an identifier with no
   * rows.
   */
  fun getNextOrderIndexBlocking(feedQuery: FeedQuery): Int? {
    return getNextOrderIndexBlocking(
      SimpleSQLiteQuery(
        """
                SELECT orderIndex + 1 FROM feed_event_state_meta
                WHERE identifier = ?
                ORDER BY orderIndex DESC LIMIT 1
                """,
        arrayOf(feedQuery.identifier)
      )
    )
  }

  /**
   * Same as getNextOrderIndexBlocking, but only rows whose event has isPreview = 1 count toward
   * the maximum.
   */
  fun getNextOrderIndexBlockingIgnoringConfirmed(feedQuery: FeedQuery): Int? {
    return getNextOrderIndexBlockingIgnoringConfirmed(
      SimpleSQLiteQuery(
        """
                SELECT orderIndex + 1 FROM feed_event_state_meta 
                WHERE identifier = ? 
                AND eventId 
                IN (SELECT eventId FROM feed_events WHERE isPreview = 1) 
                ORDER BY orderIndex DESC LIMIT 1
                """,
        arrayOf(feedQuery.identifier)
      )
    )
  }

  fun hasEvent(eventId: String, feedQuery: FeedQuery): Boolean {
    return hasEvent(
      SimpleSQLiteQuery(
        """
                SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasEvent 
                FROM feed_event_state_meta 
                WHERE eventId = ? 
                AND identifier = ?
                """,
        arrayOf(
          eventId,
          feedQuery.identifier
        )
      )
    )
  }
}
