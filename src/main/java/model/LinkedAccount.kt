package model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource

/**
 * A stored row of the linked_accounts table: the user's account at an outside service, with the
 * service in the service_ columns. isDirty marks rows a sync has not seen again yet.
 */
@Entity(tableName = "linked_accounts")
data class LinkedAccount(
    @PrimaryKey
    val id: String,
    val userId: String? = null,
    val externalAccountId: String? = null,
    val requiresReauthentication: Boolean = false,
    val isDirty: Boolean = false,
    @Embedded(prefix = "service_")
    val service: AccountInfo? = null
) {
    companion object {
        fun fromResource(resource: LinkedAccountResource) = LinkedAccount(
            id = resource.id,
            userId = resource.userId,
            externalAccountId = resource.externalAccountId,
            requiresReauthentication = resource.requiresReauthentication,
            service = resource.service?.let { AccountInfo.fromResource(it) }
        )

        fun listFrom(resource: ApiResource<List<LinkedAccountResource>>) = resource.data.map { fromResource(it) }
    }
}
