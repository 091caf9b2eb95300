package com.welleno.android.core.data.model.ui.base

/**
 * A list item that DiffUtil can match across updates: diffId says which item it is, diffHash
 * whether its content changed.
 */
interface DiffItem {
    fun diffId(): Long

    fun diffHash(): Int
}
