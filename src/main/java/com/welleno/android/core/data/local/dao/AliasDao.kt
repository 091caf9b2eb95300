package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.welleno.android.core.data.managers.AliasEntity
import io.reactivex.Flowable

/**
 * Room DAO for the aliases table. A full sync marks every row dirty first and deletes the rows
 * still dirty once the fresh pages are in.
 */
@Dao
abstract class AliasDao : BlinkDao<AliasEntity>() {

    @Query("SELECT * FROM aliases")
    abstract fun getAliases(): Flowable<List<AliasEntity>>

    @Query("SELECT * FROM aliases WHERE id = :id")
    abstract fun getAliasBlocking(id: String): AliasEntity

    @Query("UPDATE aliases SET isDirty = 1")
    abstract fun markDirty()

    @Query("DELETE FROM aliases WHERE isDirty = 1")
    abstract fun deleteDirty(): Int
}
