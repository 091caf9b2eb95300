/*
 * Lets a presenter change one field of a feed event on the server: each public update method
 * builds an UpdateFeedEventResource for its field and hands it to performUpdate. Implementers
 * supply the DataManager and the two consumers that receive the outcome.
 */
package app.feed.expand

import android.annotation.SuppressLint
import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

interface FeedEventUpdater<T : MvpView> : BasePresenter2<T> {

    val successConsumer: Consumer<FeedEventModel>

    val errorConsumer: Consumer<Throwable>

    val dataManager: DataManager

    fun updatePostType(eventId: String, postTypeId: String) =
        performUpdate(eventId, UpdateFeedEventResource.postType(postTypeId))

    fun updateSchedule(eventId: String, schedule: DeliverySchedule) =
        performUpdate(eventId, UpdateFeedEventResource.schedule(schedule))

    fun updateFeatureSchedule(eventId: String, schedule: PreviewFeatureSchedule?) =
        performUpdate(eventId, UpdateFeedEventResource.featureSchedule(schedule))

    fun updateRecipients(eventId: String, audience: List<String>?) =
        performUpdate(eventId, UpdateFeedEventResource.recipients(audience))

    @SuppressLint("CheckResult")
    private fun performUpdate(
        eventId: String,
        updateRequestModel: UpdateFeedEventResource
    ) {
        // Runs the request on the IO scheduler and delivers the outcome on the main thread, so the
        // consumers can touch views. The subscription is not kept, so it is not cancelled when the
        // view unbinds.
        dataManager
            .updateFeedEventResource(eventId, updateRequestModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(successConsumer, errorConsumer)
    }
}
