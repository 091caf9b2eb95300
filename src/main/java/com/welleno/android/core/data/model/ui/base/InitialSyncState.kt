package com.welleno.android.core.data.model.ui.base

/**
 * How far a screen's first sync has got; it only moves forward.
 */
enum class InitialSyncState {
    NotStarted,
    InProgress,
    Complete
}
