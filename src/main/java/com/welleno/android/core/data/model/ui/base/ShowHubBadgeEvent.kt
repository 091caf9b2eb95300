package com.welleno.android.core.data.model.ui.base

/**
 * Shows or hides the badge on the hub tab.
 */
data class ShowHubBadgeEvent(val show: Boolean)
