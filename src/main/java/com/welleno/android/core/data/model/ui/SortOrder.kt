package com.welleno.android.core.data.model.ui

/**
 * Which search results lead, depending on the tab the search was opened from.
 */
enum class SortOrder {
    Default,
    Feed,
    Chats,
    Directory,
    Hub
}
