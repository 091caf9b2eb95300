/*
 * A list item with no data that stands for one loading avatar card; createPlaceholders returns
 * five of them.
 */
package com.welleno.android.core.ui.avatar

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.LoadingItem

class LoadingAvatarItem : DiffItem, LoadingItem {

    /**
     * Both hash and id come from the identity hash, so every instance differs from the others and
     * a fresh placeholder list never matches an earlier one.
     */
    override fun diffHash(): Int {
        return hashCode()
    }

    override fun diffId(): Long {
        return hashCode().toLong()
    }

    companion object {
        fun createPlaceholders(): List<LoadingAvatarItem> {
            return listOf(
                LoadingAvatarItem(),
                LoadingAvatarItem(),
                LoadingAvatarItem(),
                LoadingAvatarItem(),
                LoadingAvatarItem()
            )
        }
    }
}
