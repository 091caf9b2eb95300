/*
 * Builds string keys for a folder query: each subclass fixes the root key, and a parent id
 * switches to a root_parent key that the quick-link and suggested keys prefix.
 */
package com.welleno.android.core.data.model.entity.folder

sealed class FolderQuery(val rootIdentifier: String?, val parentId: String?, val groupId: String?) {
    /**
     * DefaultHub("42") yields "default_42"; DefaultHub() yields "default".
     */
    val identifier: String? get() = if (parentId != null) childFolderIdentifier else rootIdentifier
    // Must be initialised before the identifiers below, which read it through identifier
    private val childFolderIdentifier: String = "${rootIdentifier}_$parentId"
    val quickLinkIdentifier: String = "quick_link_$identifier"
    val suggestedHubIdentifier: String = "suggested_$identifier"

    class DefaultHub(parentId: String? = null) : FolderQuery("default", parentId, null)
    class Filtered(parentId: String?, groupId: String) : FolderQuery("group_filter_$groupId", parentId, groupId)
}
