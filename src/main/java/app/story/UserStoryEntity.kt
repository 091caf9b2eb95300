package app.story

import kotlin.collections.lastOrNull
import com.welleno.android.core.data.model.remote.story.UserStoryResource

data class UserStoryEntity(
    val userId: String,
    val totalCount: Int,
    val hasMore: Boolean,
    val nextPaginationToken: String?,
    val latestCreatedAt: String?
) {

    companion object {
        /**
         * Missing totals and flags become 0 and false. The pagination token is the createdAt of
         * the story picked by lastOrNull(), or null when absent.
         */
        fun fromResource(resource: UserStoryResource) = UserStoryEntity(
            userId = resource.creatorId,
            totalCount = resource.totalElements?.toInt() ?: 0,
            hasMore = resource.hasMore ?: false,
            nextPaginationToken = resource.stories.lastOrNull()?.createdAt?.value(),
            latestCreatedAt = resource.latestStory?.createdAt?.value()
        )
    }
}
