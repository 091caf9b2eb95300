package alias

import com.welleno.android.core.data.model.remote.alias.AliasResource

/**
 * An identity a user can post as, such as a team or a department; name is the alias's title.
 */
data class Alias(
    val id: String,
    val name: String? = null,
    val subtitle: String? = null,
    val profilePhotoId: String? = null
) {
    companion object {
        fun fromResource(resource: AliasResource) = Alias(
            id = resource.id,
            name = resource.title.orNull(),
            subtitle = resource.subtitle.orNull(),
            profilePhotoId = resource.profilePhotoId.orNull()
        )

        fun fromResources(resources: List<AliasResource>) = resources.map { fromResource(it) }
    }
}
