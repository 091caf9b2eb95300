package com.welleno.android.core.data.model.ui.base.action

import com.welleno.android.core.data.model.ui.directory.DirectReportsItem

/**
 * Either hides the directory badge or shows it with an item that may be null.
 */
sealed class DirectoryBadgeEvent {
    data object Hide : DirectoryBadgeEvent()
    data class Show(
        val item: DirectReportsItem?
    ) : DirectoryBadgeEvent()
}
