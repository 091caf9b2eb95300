package com.welleno.android.core.data.model.entity.feed

/**
 * A reaction to a feed event. toString gives the server's value, so it can be stored and parsed
 * back with fromString; a value the app does not know becomes Custom.
 */
sealed class ReactionType(val value: String) {
    object Like : ReactionType("like")
    object Love : ReactionType("love")
    object Care : ReactionType("care")
    object Celebrate : ReactionType("celebrate")
    object Laugh : ReactionType("laugh")
    object Unsure : ReactionType("unsure")
    class Custom(value: String) : ReactionType(value) {
        override fun equals(other: Any?) = other is Custom && value == other.value
        override fun hashCode() = value.hashCode()
    }

    override fun toString() = value

    companion object {
        private val known by lazy { listOf(Like, Love, Care, Celebrate, Laugh, Unsure) }

        // A non-null value always gives a type; a null value gives null. The from and
        // fromResource names below are the same parse.
        @JvmStatic
        fun fromString(value: String): ReactionType = known.firstOrNull { it.value == value } ?: Custom(value)

        @JvmStatic
        @JvmName("fromNullableString")
        fun fromString(value: String?): ReactionType? = value?.let { fromString(it) }

        fun from(value: String): ReactionType = fromString(value)

        @JvmName("fromNullable")
        fun from(value: String?): ReactionType? = fromString(value)

        fun fromResource(value: String): ReactionType = fromString(value)

        @JvmName("fromNullableResource")
        fun fromResource(value: String?): ReactionType? = fromString(value)
    }
}
