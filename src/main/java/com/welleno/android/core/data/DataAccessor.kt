package com.welleno.android.core.data

/**
 * Gives access to the app's data manager.
 */
interface DataAccessor {
    val dataManager: DataManager
}
