/*
 * Holds ordering and dirty-state metadata for one folder, keyed by id and identifier.
 */
package com.welleno.android.core.data.model.entity.folder

data class FolderStateMeta(
    val id: String,
    val identifier: String,
    val orderIndex: Int,
    val isDirty: Boolean = false
) {
    companion object {
        /**
         * Always sets orderIndex to 0; isDirty is false unless passed.
         */
        fun from(id: String, identifier: String, isDirty: Boolean = false): FolderStateMeta {
            return FolderStateMeta(
                id = id,
                identifier = identifier,
                orderIndex = 0,
                isDirty = isDirty
            )
        }
    }
}
