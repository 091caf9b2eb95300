/*
 * Room calls these methods to write a ServiceMetadata column as Gson JSON text and rebuild it on
 * read.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata

/**
 * Stores a folder's service metadata as JSON; null stays null.
 */
class ServiceMetadataConverter {
    private val gson = Gson()

    /**
     * Gson fills the object's fields by reflection from the stored JSON.
     */
    @TypeConverter
    fun fromString(value: String?): ServiceMetadata? = value?.let { gson.fromJson(it, ServiceMetadata::class.java) }

    @TypeConverter
    fun toString(value: ServiceMetadata?): String? = value?.let { gson.toJson(it) }
}
