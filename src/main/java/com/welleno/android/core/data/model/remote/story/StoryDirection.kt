package com.welleno.android.core.data.model.remote.story

/**
 * The order in which a user's stories are requested; direction is the query value.
 */
enum class StoryDirection(val direction: String) {
    ASC("asc"),
    DESC("desc")
}
