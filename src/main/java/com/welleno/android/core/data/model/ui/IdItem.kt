package com.welleno.android.core.data.model.ui

/**
 * Anything identified by a string id.
 */
interface IdItem {
    val id: String
}
