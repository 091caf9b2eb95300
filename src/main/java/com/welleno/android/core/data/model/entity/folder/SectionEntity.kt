/*
 * Maps remote section resources to local section entities, filling a missing id or display index
 * with fixed placeholder values, and merges later partial resources into an existing entity in
 * place.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.SectionResource
import org.joda.time.DateTime

data class SectionEntity(
    val id: String,
    var name: String?,
    var displayIndex: Int?,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var isDirty: Boolean = false
) {

    companion object {
        const val NO_SECTION_ID = "no-section"
        /**
         * A resource without a display index gets the largest Int value, so it is never below any
         * real index.
         */
        const val NO_SECTION_DISPLAY_INDEX = Integer.MAX_VALUE

        fun from(sectionResources: List<SectionResource>) = sectionResources.map { from(it) }

        fun from(sectionResource: SectionResource): SectionEntity {
            return SectionEntity(
                sectionResource.id.orNull() ?: NO_SECTION_ID,
                sectionResource.name.orNull(),
                sectionResource.displayIndex.orNull() ?: NO_SECTION_DISPLAY_INDEX,
                createdAt = DateTimeConverter.fromTimestamp(sectionResource.createdAt.orNull()),
                updatedAt = DateTimeConverter.fromTimestamp(sectionResource.updatedAt.orNull()),
                isDirty = false
            )
        }
    }

    /**
     * Only fields present in the resource overwrite this entity, and absent ones keep their
     * values. It mutates and returns this same instance, and leaves id and isDirty unchanged.
     */
    fun patchWith(sectionResource: SectionResource): SectionEntity {
        sectionResource.displayIndex.ifPresent { displayIndex = it }
        sectionResource.name.ifPresent { name = it }
        sectionResource.createdAt.ifPresent { createdAt = DateTimeConverter.fromTimestamp(it) }
        sectionResource.updatedAt.ifPresent { updatedAt = DateTimeConverter.fromTimestamp(it) }
        return this
    }
}
