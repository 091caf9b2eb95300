/*
 * Feeds the base users presenter from DataManager. fetchUsers turns each message reaction into a
 * FeedUser and keeps their order. fetchActionResult syncs comment reactions and maps each
 * SyncResponse to an ApiResource holding a new Any, so subscribers learn only that a sync emitted,
 * not its content.
 */
package feed.likes

import app.feed.audience.FeedUsersPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedUser
import io.reactivex.Flowable

class LikePresenter(
    private val dataManager: DataManager,
) : FeedUsersPresenter() {

    private fun toFeedUsers(reactions: List<FeedReaction>): List<FeedUser> {
        return reactions.map { it.toFeedUser() }
    }

    override fun fetchUsers(eventId: String): Flowable<List<FeedUser>> {
        return dataManager.fetchMessageReactions(eventId).map(::toFeedUsers)
    }

    private fun toApiResource(response: SyncResponse): ApiResource<Any> {
        return ApiResource(data = Any())
    }

    override fun fetchActionResult(eventId: String): Flowable<ApiResource<Any>> {
        return dataManager.syncCommentReactions(eventId).map(::toApiResource)
    }

}
