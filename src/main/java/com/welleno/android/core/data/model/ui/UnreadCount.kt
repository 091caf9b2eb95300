package com.welleno.android.core.data.model.ui

/**
 * Number of unread items behind a tab.
 */
data class UnreadCount(val count: Int) {
    fun hasUnread(): Boolean = count > 0
}
