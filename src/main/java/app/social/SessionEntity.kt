package app.social

import androidx.room.Entity

/**
 * A stored row of the sessions table: how many sessions were counted in one week of a year.
 * totalCount can be changed after construction.
 */
@Entity(tableName = "sessions", primaryKeys = ["weekOfYear", "year"])
data class SessionEntity(
    var totalCount: Int,
    val weekOfYear: Int,
    val year: Int
)
