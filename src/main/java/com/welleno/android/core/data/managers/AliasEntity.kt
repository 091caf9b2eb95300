/*
 * Holds one row of the aliases table and builds such rows from remote AliasResource objects.
 * fromResource copies each field of a resource, unwrapping its optional values with orNull and
 * converting the three timestamps through DateTimeConverter. fromResources applies the same
 * mapping to a whole list.
 */
package com.welleno.android.core.data.managers

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.alias.AliasResource
import org.joda.time.DateTime

/**
 * A stored row of the aliases table. isDirty marks rows a full sync has not seen again yet.
 */
@Entity(tableName = "aliases")
data class AliasEntity(
    @PrimaryKey
    val id: String,
    val entityType: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val organisationId: String? = null,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null,
    val deletedAt: DateTime? = null,
    val profilePhotoId: String? = null,
    val enabled: Boolean? = null,
    val permissions: List<String>? = null,
    val isDirty: Boolean? = false
) {
    companion object {
        /**
         * isDirty is not passed, so every entity built here starts with the default false, which
         * marks it as seen by the sync that delivered the resource.
         */
        fun fromResource(resource: AliasResource) = AliasEntity(
            id = resource.id,
            entityType = resource.entityType.orNull(),
            title = resource.title.orNull(),
            subtitle = resource.subtitle.orNull(),
            organisationId = resource.organisationId.orNull(),
            createdAt = DateTimeConverter.fromTimestamp(resource.createdAt.orNull()),
            updatedAt = DateTimeConverter.fromTimestamp(resource.updatedAt.orNull()),
            deletedAt = DateTimeConverter.fromTimestamp(resource.deletedAt.orNull()),
            profilePhotoId = resource.profilePhotoId.orNull(),
            enabled = resource.enabled.orNull(),
            permissions = resource.permissions.orNull()
        )

        /**
         * Keeps the input order and yields one entity per resource; an empty list gives an empty
         * list.
         */
        fun fromResources(resources: List<AliasResource>) = resources.map { fromResource(it) }
    }
}
