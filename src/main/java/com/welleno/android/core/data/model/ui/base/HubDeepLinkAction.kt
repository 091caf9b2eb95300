package com.welleno.android.core.data.model.ui.base

import analytics2.EntryPoint

/**
 * Asks to open the hub item with this id; entryPoint tells where the request came from.
 */
data class HubDeepLinkAction(val hubId: String, val entryPoint: EntryPoint)
