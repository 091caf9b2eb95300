/*
 * Maps a posting-restriction string to one of three singletons, each keeping its lowercase
 * constant in value.
 */
package com.welleno.android.core.data.model.ui.groups

/**
 * Restrictions for who is allowed to post.
 */
sealed class FeedPostingRestriction(val value: String) {
    object Admins : FeedPostingRestriction(ADMINS)
    object Members: FeedPostingRestriction(MEMBERS)
    object None: FeedPostingRestriction(NONE)

    companion object {
        const val ADMINS = "admins"
        const val MEMBERS = "members"
        const val NONE= "none"

        /**
         * Lowercases first, so "Admins" gives Admins; any unrecognised string also falls to None.
         */
        fun fromString(value: String): FeedPostingRestriction = when (value.lowercase()) {
            MEMBERS -> Members
            ADMINS -> Admins
            else -> None
        }
    }
}
