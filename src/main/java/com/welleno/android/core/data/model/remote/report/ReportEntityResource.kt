/*
 * Reported entity as Gson reads it from the feed_event and feed_comment keys; a field stays null
 * when its key is absent.
 */
package com.welleno.android.core.data.model.remote.report

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

data class ReportEntityResource(
	@SerializedName("feed_event")
	val feedEventResource: FeedEventResource?,
	@SerializedName("feed_comment")
	val commentResource: ReportEntityCommentResource?
)
