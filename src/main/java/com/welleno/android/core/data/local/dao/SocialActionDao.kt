/*
 * Keeps one counter row per social action type and answers whether any of the given types has a
 * row in any of the given weeks.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import app.social.SocialActionEntity
import app.social.SocialActionType

@Dao
abstract class SocialActionDao : BlinkDao<SocialActionEntity>() {

    /**
     * An existing row is inserted again with totalCount raised by one, while an unseen type gets a
     * new entity built from 1 and the type.
     */
    fun increment(type: SocialActionType) {
        val existing = getSocialActionBlocking(type.code)

        if (existing != null) {
            existing.totalCount += 1
            insert(existing)
        } else {
            insert(SocialActionEntity(1, type))
        }
    }

    @Query("SELECT * FROM social_actions WHERE socialActionType = :type")
    abstract fun getSocialActionBlocking(type: Int): SocialActionEntity?

    @Query("SELECT count(*) > 0 FROM social_actions WHERE socialActionType IN (:types) AND weekOfYear IN (:weeks)")
    abstract fun hasBeenActiveInPastFourWeeks(types: List<Int>, weeks: List<Int>): Boolean
}
