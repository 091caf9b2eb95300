/*
 * Wraps a follow or unfollow state as the single follow_status JSON field.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedFollowStatus private constructor(@SerializedName("follow_status") val followStatus: String) {
    companion object {
        const val FOLLOWED = "followed"
        const val UNFOLLOWED = "unfollowed"

        /**
         * Maps true to "followed" and false to "unfollowed"; the private constructor makes this
         * the only way Kotlin code builds one.
         */
        fun follow(isFollowed: Boolean) =
            if (isFollowed) FeedFollowStatus(FOLLOWED) else FeedFollowStatus(UNFOLLOWED)
    }
}
