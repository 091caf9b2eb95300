/*
 * Holds a local copy of a creator's identity and display fields. It is built from a remote
 * LightweightCreatorResource by a factory that maps each field one to one.
 */
package notifications2

import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource

data class LightweightCreator(
		val id: String,
		val entityType: String?,
		val companyName: String?,
		val firstName: String?,
		val secondName: String?,
		val displayName: String?,
		val jobTitle: String?,
		val profilePhotoId: String?,
		val initials: String?,
		val iconUrl: String?,
		val providerProfilePhotoId: String?,
		val departmentName: String?
) {
	companion object {
		/**
		 * Returns null when the resource is null, so an absent creator passes straight through;
		 * otherwise every field is passed in constructor order.
		 */
		fun fromResource(resource: LightweightCreatorResource?): LightweightCreator? = resource?.let {
			LightweightCreator(
					resource.id,
					resource.entityType,
					resource.companyName,
					resource.firstName,
					resource.secondName,
					resource.displayName,
					resource.jobTitle,
					resource.profilePhotoId,
					resource.initials,
					resource.iconUrl,
					resource.providerProfilePhotoId,
					resource.departmentName
			)
		}
	}
}
