/*
 * Room calls these static methods to write ActivationData as Gson JSON text and rebuild it on
 * read.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import app.user.ActivationData
import com.google.gson.Gson

/**
 * Stores a user's activation data as JSON; null stays null.
 */
object UserActivationDataConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): ActivationData? = value?.let { gson.fromJson(it, ActivationData::class.java) }

    @TypeConverter
    @JvmStatic
    fun toString(value: ActivationData?): String? = value?.let { gson.toJson(it) }
}
