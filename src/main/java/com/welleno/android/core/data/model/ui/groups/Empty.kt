/*
 * Placeholder item; diffId hashes id or is 0 when id is null, so instances keeping the default id
 * share one diffId.
 */
package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.model.ui.base.DiffItem

data class Empty(
        var id: String? = Empty::class.java.simpleName,
        val titleRes: Int,
        val subtitleRes: Int
) : DiffItem {
    override fun diffId(): Long {
        return id?.hashCode()?.toLong() ?: 0L
    }

    override fun diffHash(): Int {
        return hashCode()
    }
}
