/*
 * Describes a feed filter as a kind plus a list of ids. It is parcelable, and Gson parses it from
 * JSON.
 */
package com.welleno.android.core.data.model.ui.feed

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedConfigFilter(
    @field:SerializedName("type")
    val type: Type? = null,
    @field:SerializedName("ids")
    val ids: List<String>? = null,
) : Parcelable {
    sealed class Type(val value: String) : Parcelable {
        @Parcelize
        data object Creator : Type("creator")

        @Parcelize
        data object Recipient : Type("recipient")

        @Parcelize
        data object PostType : Type("post_type")

        companion object {
            private const val CREATOR = "creator"
            private const val RECIPIENT = "recipient"
            private const val POST_TYPE = "post_type"

            /**
             * Matches the JSON string exactly, case included, so "Creator" or any unknown kind
             * returns null rather than throwing.
             */
            fun from(value: String): Type? {
                return when (value) {
                    POST_TYPE -> PostType
                    RECIPIENT -> Recipient
                    CREATOR -> Creator
                    else -> null
                }
            }
        }
    }
}
