/*
 * Turns recipient search items into picker items, using the user when one is set and otherwise the
 * group, and drops items that have neither.
 */
@file:JvmName("FeedRecipientSearchResourceKt")

package com.welleno.android.core.data.model.remote.search

import com.welleno.android.core.data.model.ui.base.PickerItem

fun List<FeedRecipientSearchItem>.toPickerItems() = this.mapNotNull {
    when {
        it.user != null -> PickerItem.from(it.user!!)
        it.group != null -> PickerItem.from(it.group!!)
        else -> null
    }
}
