/*
 * Room calls these methods to write a breadcrumbs list as JSON text and read it back, sharing one
 * Gson instance between them.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs

/**
 * Stores a folder's breadcrumbs as a JSON array; null stays null.
 */
class FolderBreadcrumbsListConverter {
    private val gson = Gson()
    /**
     * The TypeToken keeps the element type, so Gson builds FolderBreadcrumbs objects rather than
     * generic maps.
     */
    private val type = object : TypeToken<List<FolderBreadcrumbs>>() {}.type

    @TypeConverter
    fun convertStringToAction(value: String?): List<FolderBreadcrumbs>? = value?.let { gson.fromJson<List<FolderBreadcrumbs>>(it, type) }

    @TypeConverter
    fun convertActionToString(list: List<FolderBreadcrumbs>?): String? = list?.let { gson.toJson(it, type) }
}
