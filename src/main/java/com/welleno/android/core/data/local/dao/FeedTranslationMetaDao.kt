/*
 * Tracks translation progress per feed event and language, with loading and error flags, and joins
 * it with event text and stored translations for display. The markAs helpers update the row
 * matched by event id and language, inserting a new row only when no row matched.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse
import io.reactivex.Flowable
import translation.FeedTranslationMetaEntity

@Dao
abstract class FeedTranslationMetaDao : BlinkDao<FeedTranslationMetaEntity>() {

  @Query("UPDATE feed_translation_meta SET isLoading = 1 WHERE feedEventId = :id AND language = :hash")
  abstract fun markLoading(id: String, hash: String): Int

  @Query("UPDATE feed_translation_meta SET isHasError = 1 WHERE feedEventId = :id AND language = :hash")
  abstract fun markError(id: String, hash: String): Int

  /**
   * Clears both the error and loading flags; markAsNotLoading with arguments relies on this.
   */
  @Query("UPDATE feed_translation_meta SET isHasError = 0, isLoading = 0 WHERE feedEventId = :id AND language = :hash")
  abstract fun markFailedLoading(id: String, hash: String): Int

  @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM feed_translation_meta WHERE feedEventId = :id AND language = :hash")
  abstract fun hasTranslationBlocking(id: String, hash: String): Boolean

  /**
   * Resets the loading flag on every row, whatever the event or language.
   */
  @Query("UPDATE feed_translation_meta SET isLoading = 0")
  abstract fun markAsNotLoading(): Int

  @Query("DELETE FROM feed_translation_meta")
  abstract fun deleteAll(): Int

  /**
   * LEFT JOINs keep the event row even without a translation or meta row, leaving those meta_
   * columns NULL; the language filter sits in each ON clause, so a missing match does not drop the
   * event.
   */
  @Query("SELECT f.id, f.originalBody, f.dateCreated, f.authorId, f.translationHash AS meta_translationHash, f.metaLatestResponseTime AS meta_metaLatestResponseTime, t.translation AS meta_translation, m.feedEventId AS meta_feedEventId, m.language AS meta_language, m.dateCreated AS meta_dateCreated, m.isLoading AS meta_isLoading, m.isHasError AS meta_isHasError FROM serverfeedevents f LEFT JOIN feed_translations t on f.id = t.feedEventId AND t.language = :language LEFT JOIN feed_translation_meta m on m.feedEventId = f.id AND m.language = :language WHERE f.id = :id LIMIT 1")
  abstract fun getFeedTranslation(id: String, language: String): Flowable<TranslationMetaResponse?>

  /**
   * Yields one row per meta row of the event, each paired with the translation in that language;
   * an event with no meta rows still gives one row with NULL meta_ columns.
   */
  @Query("SELECT f.id, f.originalBody, f.dateCreated, f.authorId, f.translationHash AS meta_translationHash, f.metaLatestResponseTime AS meta_metaLatestResponseTime, translation.translation AS meta_translation, m.feedEventId AS meta_feedEventId, m.language AS meta_language, m.dateCreated AS meta_dateCreated, m.isLoading AS meta_isLoading, m.isHasError AS meta_isHasError FROM serverfeedevents f LEFT JOIN feed_translation_meta m on f.id = m.feedEventId LEFT JOIN feed_translations translation on f.id = translation.feedEventId AND m.language = translation.language WHERE f.id = :id")
  abstract fun getFeedTranslations(id: String): Flowable<List<TranslationMetaResponse>>

  /**
   * With no row for the pair, markError updates 0 rows, so a new entity with hasError true is
   * inserted.
   */
  fun markAsHasError(id: String, hash: String) {
    if (markError(id, hash) == 0) {
      insert(
        FeedTranslationMetaEntity.create(
          eventId = id,
          hash = hash,
          hasError = true
        )
      )
    }
  }

  fun markAsIsLoading(id: String, hash: String) {
    if (markLoading(id, hash) == 0) {
      insert(
        FeedTranslationMetaEntity.create(
          eventId = id,
          hash = hash,
          isLoading = true
        )
      )
    }
  }

  fun markAsNotLoading(id: String, hash: String) {
    if (markFailedLoading(id, hash) == 0) {
      insert(
        FeedTranslationMetaEntity.create(
          eventId = id,
          hash = hash,
          isLoading = false
        )
      )
    }
  }
}
