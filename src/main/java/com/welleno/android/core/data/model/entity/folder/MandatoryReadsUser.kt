package com.welleno.android.core.data.model.entity.folder

import androidx.room.Entity

/**
 * A user's read time (reads) for one mandatory-read assignment, which MandatoryReadsDao joins on
 * the users table's id.
 */
@Entity(tableName = "mandatory_reads_users", primaryKeys = ["assignmentId", "userId"])
data class MandatoryReadsUser(
    val assignmentId: String,
    val userId: String,
    val reads: String? = null
)
