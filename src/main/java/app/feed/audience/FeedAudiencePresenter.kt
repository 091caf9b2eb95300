/*
 * Supplies the shared feed users screen with the audience of an event, read from the data manager.
 * fetchUsers converts each audience entry into a feed user, and fetchActionResult clears and
 * resyncs the stored audience on an IO thread.
 */
package app.feed.audience

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.feed.FeedUser
import feed.audience.FeedAudience
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedAudiencePresenter
    @Inject
    constructor(
        private val dataManager: DataManager,
    ) : FeedUsersPresenter() {
        override fun fetchUsers(eventId: String): Flowable<List<FeedUser>> {
            return dataManager
                .getFeedAudience(eventId)
                .map { audience -> audience.map(FeedAudience::toFeedUser) }
        }

        // The stored paging is invalidated first, so each opening syncs the audience from its first page.
        override fun fetchActionResult(eventId: String): Flowable<ApiResource<Any>> =
            Flowable.defer {
                // defer holds back the invalidate and sync until subscription, so both run on the
                // IO scheduler.
                dataManager.invalidateFeedAudience()
                dataManager.syncFeedAudience(eventId)
            }.subscribeOn(Schedulers.io())
                .map {
                    // Each sync result becomes a resource wrapping a new Any, because the base
                    // presenter only checks whether an item or an error arrived.
                    ApiResource<Any>(data = Any())
                }
    }
