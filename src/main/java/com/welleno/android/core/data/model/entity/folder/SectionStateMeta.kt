/*
 * Pairs a section id with a folder query's identifier, starting clean; from throws if that
 * identifier is null.
 */
package com.welleno.android.core.data.model.entity.folder

data class SectionStateMeta(
    val id: String,
    val identifier: String,
    val isDirty: Boolean
) {
    companion object {
        fun from(id: String, folderQuery: FolderQuery) = SectionStateMeta(
            id = id,
            identifier = folderQuery.identifier!!,
            isDirty = false
        )
    }
}
