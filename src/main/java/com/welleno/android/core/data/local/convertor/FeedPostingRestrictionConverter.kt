/*
 * Room stores the restriction as its value text and rebuilds it through fromString.
 */
package com.welleno.android.core.data.local.convertor

import androidx.room.TypeConverter
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction

/**
 * Stores a FeedPostingRestriction as its value string.
 */
class FeedPostingRestrictionConverter {
    /**
     * The parameters are non-null, so a null column reaching this would throw.
     */
    @TypeConverter
    fun fromString(value: String): FeedPostingRestriction = FeedPostingRestriction.fromString(value)

    @TypeConverter
    fun toString(restriction: FeedPostingRestriction): String = restriction.value
}
