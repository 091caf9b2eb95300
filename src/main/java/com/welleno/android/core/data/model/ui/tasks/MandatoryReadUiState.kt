/*
 * Holds a count of unread mandatory reads and the latest unread folder, both defaulting to empty.
 */
package com.welleno.android.core.data.model.ui.tasks

import com.welleno.android.core.data.model.ui.folder.Folder

data class MandatoryReadUiState(
    val unreadMandatoryReadCount: Int = 0,
    val latestUnreadMandatoryRead: Folder? = null,
)
