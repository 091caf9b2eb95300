package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The placeholder row shown in a group's conversation list while a page of it is still loading.
 */
object GroupConversationLoadingMoreItem : DiffItem {

    override fun diffHash(): Int = GroupConversationLoadingMoreItem::class.java.simpleName.hashCode()

    override fun diffId(): Long = GroupConversationLoadingMoreItem::class.java.simpleName.hashCode().toLong()
}
