package model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.integration.ServiceResource

/**
 * A stored row of the linked_account_services table: a service an account can be linked to.
 * isDirty marks rows a sync has not seen again yet.
 */
@Entity(tableName = "linked_account_services")
data class AccountInfo(
    @PrimaryKey
    val id: String,
    val name: String? = null,
    val profilePhotoId: String? = null,
    val description: String? = null,
    val helpUrl: String? = null,
    val isDirty: Boolean? = false,
    val requirements: List<RelaySubject>? = null,
    @Embedded(prefix = "organisation_auth_")
    val organisationAuth: AdminChangeEvent? = null
) {
    /**
     * Whether linking this service first needs the user's Google sign-in: one of its requirements
     * is of that type.
     */
    fun requiresSignIn() = requirements?.any { it.type == GOOGLE_SIGN_IN } == true

    companion object {
        /** The requirement type of a service that is linked through Google sign-in. */
        const val GOOGLE_SIGN_IN = "google_sign_in"

        fun fromResource(resource: ServiceResource) = AccountInfo(
            id = resource.id,
            name = resource.name,
            profilePhotoId = resource.profilePhotoId,
            description = resource.description,
            helpUrl = resource.helpUrl
        )

        fun listFrom(resource: ApiResource<List<ServiceResource>>) = resource.data.map { fromResource(it) }
    }
}
