/*
 * Holds an audience member's display details for the feed, together with who added them and when,
 * kept private and exposed only through a localized description.
 */
package com.welleno.android.core.data.model.ui.feed

import android.content.Context
import org.joda.time.DateTime
import resources.FeedStrings
import app.util.formatYearTimeAndDay

data class FeedAudienceUser(
    override val id: String,
    override val displayName: String?,
    override val profilePhotoId: String?,
    override val initials: String?,
    private val addedByDisplayName: String?,
    private val addedByTime: DateTime?
) : FeedUser {

    /**
     * Both values fill the format resource; a missing time is passed as null rather than
     * formatted.
     */
    fun description(context: Context) = context.getString(FeedStrings.audienceDescription, addedByDisplayName, addedByTime?.let { it.formatYearTimeAndDay(context) })
}
