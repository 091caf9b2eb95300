/*
 * Room calls these methods to write a FolderContent column as Gson JSON text and to rebuild the
 * object from it.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.folder.FolderContent

/**
 * Stores a folder's content as JSON; null stays null.
 */
class FolderContentConverter {
    private val gson = Gson()

    /**
     * Gson fills the object's fields by reflection from the stored JSON text.
     */
    @TypeConverter
    fun fromString(value: String?): FolderContent? = value?.let { gson.fromJson(it, FolderContent::class.java) }

    @TypeConverter
    fun toString(value: FolderContent?): String? = value?.let { gson.toJson(it) }
}
