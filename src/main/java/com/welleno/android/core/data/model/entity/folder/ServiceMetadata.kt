/*
 * Holds service details copied field for field from a remote metadata resource, with every value
 * nullable and nothing converted.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.ServiceMetadataResource

data class ServiceMetadata(
    val serviceId: String?,
    val name: String?,
    val icon: String?,
    val lastSyncedAt: String?,
    val externalUrl: String?
) {
    companion object {
        /**
         * Unlike section timestamps, lastSyncedAt is kept as the raw string rather than turned
         * into a DateTime.
         */
        fun from(serviceMetadata: ServiceMetadataResource): ServiceMetadata {
            return ServiceMetadata(
                serviceId = serviceMetadata.serviceId,
                name = serviceMetadata.name,
                icon = serviceMetadata.icon,
                lastSyncedAt = serviceMetadata.lastSyncedAt,
                externalUrl = serviceMetadata.externalUrl
            )
        }
    }
}
