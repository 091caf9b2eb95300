/*
 * Maps a raw presence string to one of three parcelable status singletons, each holding its
 * lowercase wire value.
 */
package com.welleno.android.core.data.model.ui.base

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

sealed class UserStatus(val value: String) : Parcelable {

    companion object {
        private const val AWAY = "away"
        private const val DND = "dnd"
        private const val NONE = "none"

        /**
         * Matching ignores case, so "AWAY" gives Away; null, empty or unknown text such as "busy"
         * gives None.
         */
        fun from(status: String?) = when (status?.lowercase(Locale.getDefault())) {
            AWAY -> Away
            DND -> Dnd
            else -> None
        }
    }

    @Parcelize
    object Away : UserStatus(AWAY)

    @Parcelize
    object Dnd : UserStatus(DND)

    @Parcelize
    object None : UserStatus(NONE)
}
