/*
 * Stores user stories and serves them newest first, leaving out one user's own stories.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Flowable
import app.story.UserStoryEntity

@Dao
abstract class UserStoryDao : BlinkDao<UserStoryEntity>() {

    fun getUserStoriesExcluding(userId: String): Flowable<List<UserStoryEntity>> = getUserStories(SimpleSQLiteQuery(
            //language=SQL
            """
                  SELECT * FROM user_stories
                  WHERE userId != ?
                  ORDER BY latestCreatedAt DESC
            """,
            arrayOf(userId)
    ))

    @Query("DELETE FROM user_stories")
    abstract fun deleteUserStories(): Int

    @Query("UPDATE user_stories SET hasMore = :hasMore WHERE userId = :userId")
    abstract fun updateHasMore(userId: String, hasMore: Boolean): Int

    @RawQuery(observedEntities = [UserStoryEntity::class])
    abstract fun getUserStories(query: SupportSQLiteQuery): Flowable<List<UserStoryEntity>>

    @Query("SELECT * FROM user_stories WHERE userId = :userId")
    abstract fun getUserStory(userId: String): UserStoryEntity?
}
