package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import app.feed.upload.UploadItem

/**
 * Room DAO for the upload_items table: one row per file being uploaded for an attachment of a
 * feed event.
 */
@Dao
abstract class UploadItemDao : BlinkDao<UploadItem>() {

    @Query("SELECT * FROM upload_items WHERE eventId = :eventId")
    abstract fun uploadsBlocking(eventId: String): List<UploadItem>

    @Query("DELETE FROM upload_items WHERE eventId = :eventId")
    abstract fun delete(eventId: String): Int
}
