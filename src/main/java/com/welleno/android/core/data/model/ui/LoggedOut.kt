package com.welleno.android.core.data.model.ui

/**
 * Emitted once a logout has finished.
 */
object LoggedOut
