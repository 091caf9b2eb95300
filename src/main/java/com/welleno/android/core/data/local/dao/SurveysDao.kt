/*
 * Stores surveys for the tasks screens, with a refresh cycle on isDirty: markDirty flags every
 * clean row and deleteDirty later removes whatever is still flagged, so only rows stored again
 * with isDirty = 0 in between survive. The unread list and the count leave out rows that are still
 * loading.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import io.reactivex.Flowable
import survey.SurveyEntity

@Dao
abstract class SurveysDao : BlinkDao<SurveyEntity>() {

    companion object {
        /**
         * Returns one clean survey, preferring rows with isLoading = 0 because ascending order
         * puts 0 before 1, and then the oldest createdAt.
         */
        const val LATEST_CLEAN_SURVEY =
            """
            SELECT *
            FROM surveys
            WHERE isDirty = 0
            ORDER BY isLoading ASC, createdAt ASC
            LIMIT 1
            """
    }

    @Query("UPDATE surveys SET isDirty = 1 WHERE isDirty = 0")
    abstract fun markDirty()

    @Query("DELETE FROM surveys WHERE isDirty = 1")
    abstract fun deleteDirty(): Int

    @Query("SELECT * FROM surveys WHERE id = :id LIMIT 1")
    abstract fun getSurvey(id: String): Flowable<SurveyItem?>

    @Query(LATEST_CLEAN_SURVEY)
    abstract fun latestCleanSurveyBlocking(): SurveyItem?

    @Query("""
        SELECT * FROM surveys 
        WHERE userId = :userId 
        AND isRead = 0
        AND isLoading = 0
        ORDER BY isLoading ASC, createdAt ASC""")
    abstract fun getUnreadSurveys(userId: String): Flowable<List<SurveyItem>?>

    /**
     * Uses the same filters as getUnreadSurveys, so for one user the count matches the size of
     * that list.
     */
    @Query("""
        SELECT count(id) 
        FROM surveys 
        WHERE userId = :userId 
        AND isRead = 0
        AND isLoading = 0""")
    abstract fun outstandingSurveysCount(userId: String): Flowable<Int>

    @Query("DELETE FROM surveys WHERE id = :id")
    abstract fun delete(id: String): Int

    @Query("UPDATE surveys SET respondedAt = :respondedAt WHERE id = :id")
    abstract fun markRespondedAt(id: String, respondedAt: String): Int

    // An answered survey leaves the tasks list and its count, which read isRead.
    @Query("UPDATE surveys SET isRead = 1 WHERE id = :id")
    abstract fun markRead(id: String): Int
}
