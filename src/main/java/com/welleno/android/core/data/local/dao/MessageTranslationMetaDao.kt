/*
 * Keeps translation state per message in message_translation_meta, one row per message id and
 * content hash, with text, isLoading and hasError columns that MessageDao's timeline queries read.
 * The update queries touch only a row matching both id and hash and return how many rows changed;
 * markAsHasError, markAsIsLoading and markAsNotLoading take a count of 0 as the signal to insert a
 * new row through BlinkDao's insert instead.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query

import translation.MessageTranslationMetaEntity

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse

import io.reactivex.Flowable

@Dao
abstract class MessageTranslationMetaDao : BlinkDao<MessageTranslationMetaEntity>() {

    @Query("DELETE FROM message_translation_meta WHERE id = :id")
    abstract fun deleteById(id: String): Int

    @Query("DELETE FROM message_translation_meta")
    abstract fun deleteAll(): Int

    @Query(
        """
        SELECT COUNT(id) > 0 FROM message_translation_meta
        WHERE id = :id AND hash = :hash AND text IS NOT NULL
        """
    )
    /**
     * True only when a row for this exact id and hash has non-null text; a row for the same id
     * under another hash does not count.
     */
    abstract fun hasTranslationBlocking(id: String, hash: String): Boolean

    @Query(
        """
        UPDATE message_translation_meta
        SET isLoading = 1
        WHERE id = :id AND hash = :hash
    """
    )
    abstract fun markLoading(id: String, hash: String): Int

    @Query(
        """
        UPDATE message_translation_meta
        SET hasError = 1
        WHERE id = :id AND hash = :hash
    """
    )
    abstract fun markError(id: String, hash: String): Int


    fun markAsHasError(id: String, hash: String) {
        // A count of 0 means no row exists yet for this id and hash pair.
        if (markError(id, hash) == 0) {
            insert(MessageTranslationMetaEntity.create(messageId = id, hash = hash, hasError = true))
        }
    }

    @Query(
        """
        UPDATE message_translation_meta
        SET isLoading = 0
        WHERE id = :id AND hash = :hash
    """
    )
    /**
     * Clears only isLoading; hasError and text are left as they are.
     */
    abstract fun markFailedLoading(id: String, hash: String): Int

    /**
     * Marks every row as not loading.
     */
    @Query("UPDATE message_translation_meta SET isLoading = 0")
    abstract fun markAsNotLoading(): Int

    /**
     * Marks the row as loading, inserting it if it doesn't exist.
     */
    fun markAsIsLoading(id: String, hash: String) {
        if (markLoading(id, hash) == 0) {
            insert(MessageTranslationMetaEntity.create(
                messageId = id,
                hash = hash,
                isLoading = true
            ))
        }
    }

    /**
     * Marks the row as not loading, inserting it if it doesn't exist.
     */
    fun markAsNotLoading(id: String, hash: String) {
        if (markFailedLoading(id, hash) == 0) {
            insert(
                MessageTranslationMetaEntity.create(
                    messageId = id,
                    hash = hash,
                    isLoading = false
                )
            )
        }
    }

    @Query(
        """
        SELECT * FROM message_translation_meta
        WHERE id = :id AND hash = :hash
        """
    )
    abstract fun getMessageTranslation(id: String, hash: String): Flowable<TranslationMetaResponse>

    @Query(
        """
        SELECT * FROM message_translation_meta
        WHERE id = :id AND hash = :hash
        """
    )
    /**
     * Null when no row matches the pair; the Flowable variant above emits nothing in that case.
     */
    abstract fun getMessageTranslationBlocking(id: String, hash: String): MessageTranslationMetaEntity?
}
