/*
 * Generic base for the DAOs here, giving Room-generated insert, update and delete for an entity
 * type plus an update-then-insert helper.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

abstract class BlinkDao<T> {

  @Update
  abstract fun update(vararg objects: T): Int

  @Update
  abstract fun update(entity: T): Int

  @Insert
  abstract fun insert(objects: List<T>)

  @Insert
  abstract fun insert(vararg objects: T)

  @Insert
  abstract fun insert(entity: T)

  @Delete
  abstract fun delete(vararg objects: T)

  /**
   * Handles each entity on its own; nothing here wraps the list in one transaction.
   */
  fun updateOrInsert(objects: List<T>) {
    objects.forEach { updateOrInsert(it) }
  }

  // Inserts the entity only when no existing row was updated
  fun updateOrInsert(entity: T) {
    if (update(entity) == 0) {
      insert(entity)
    }
  }
}
