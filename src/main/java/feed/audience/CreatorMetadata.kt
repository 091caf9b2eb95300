package feed.audience

/**
 * The older, flat form of a feed event's creator details, still kept in the feed_events columns
 * with the creatorMetadata_ prefix.
 */
data class CreatorMetadata(
    val type: String? = null,
    val categoryId: String? = null,
    val serviceName: String? = null,
    val serviceProfilePhotoId: String? = null,
    val recipeName: String? = null,
    val recipeProviderId: String? = null,
    val recipeProviderName: String? = null,
    val recipeProviderProfilePhotoId: String? = null
)
