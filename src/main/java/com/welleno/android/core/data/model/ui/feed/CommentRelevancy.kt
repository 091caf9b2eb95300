package com.welleno.android.core.data.model.ui.feed

enum class CommentRelevancy {
    Relevant,

    Recent;

    /**
     * Lowercased enum name, for example Relevant gives "relevant".
     */
    val trackingName = name.lowercase()

    fun isRelevantOnly() = this == Relevant

    // The same flag in property form, for callers that read it without a call.
    @get:JvmName("relevantOnly")
    val isRelevantOnly get() = isRelevantOnly()

    companion object {
        fun default() =
            Recent

        fun from(relevantOnlyFlag: Boolean) = if (relevantOnlyFlag) Relevant else Recent
    }
}
