/*
 * Loads one feed event and turns it into the rows of the scheduled-post detail list, reporting
 * loading, success and error states to the view. loadItems runs a stream of LoadEventRequest
 * through eventTransformer, which fetches each event from dataManager and maps it with
 * mapToListItems; every resulting UiModel goes to itemsConsumer. mapToListItems also stores its
 * rows in items so showLoading can redisplay them later. Implementers hold the state in
 * dataManager, disposable and items.
 */
package app.feed.scheduledpostdetail

import app.feed.scheduledpostdetail.event.LoadEventRequest
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.GsonProvider.gson
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import sync.N
import sync.Z
import sync.k0

interface ScheduledPostDetailPresenter<V : ScheduledPostsView> : BasePresenter2<V> {

    fun fetchFeedEvent(event: LoadEventRequest): Flowable<FeedEventModel> =
        dataManager.fetchFeedEventModel(event.id)

    /**
     * Rows come in a fixed order: event card, details header, optional send-on row, actions
     * header, optional edit button, optional reschedule button, then the delete button, which is
     * always present. For example, an editable event with a delivery schedule yields 7 rows, while
     * a non-editable one without a schedule yields 4.
     */
    fun mapToListItems(model: FeedEventModel): UiModel<List<ScheduledPostDetailListItem>> {
        val result = mutableListOf<ScheduledPostDetailListItem>()
        val event = model

        // event is the same object as model, so prepareCard and augmentCard act on the instance
        // the FeedEvent row wraps.
        event.prepareCard(gson)
        event.augmentCard(false, true)

        result.add(ScheduledPostDetailListItem.FeedEvent(event))
        result.add(
            ScheduledPostDetailListItem.Header(
                titleRes = R.string.details_header
            )
        )

        event.deliverySchedule?.let {
            result.add(
                ScheduledPostDetailListItem.SendOn(
                    eventId = event.eventId,
                    schedule = it
                )
            )
        }

        result.add(
            ScheduledPostDetailListItem.Header(
                titleRes = R.string.action_header
            )
        )


        // A null postType fails the == true check, so no edit button is added.
        if (event.postType?.isEditablePostType(true) == true) {
            result.add(
                ScheduledPostDetailListItem.Button(
                    eventId = event.eventId,
                    titleRes = R.string.edit_post,
                    iconRes = R.drawable.ic_edit,
                    aliasId = event.aliasId,
                    clickAction = ScheduledPostDetailButtonAction.EditPost(
                        event.eventId, event.aliasId
                    )
                )
            )
        }

        // The reschedule button carries the current schedule, which the fragment later uses as the
        // picker's starting value.
        event.deliverySchedule?.let {
            result.add(
                ScheduledPostDetailListItem.Button(
                    eventId = event.eventId,
                    titleRes = R.string.reschedule_post,
                    iconRes = R.drawable.ic_schedule,
                    clickAction = ScheduledPostDetailButtonAction.Reschedule(event.eventId, it)
                )
            )
        }

        result.add(
            ScheduledPostDetailListItem.Button(
                eventId = event.eventId,
                titleRes = R.string.delete_post,
                iconRes = R.drawable.ic_delete,
                iconTint = R.color.delete_icon_tint,
                clickAction = ScheduledPostDetailButtonAction.Delete(event.eventId)
            )
        )

        // Cached here so showLoading can show these rows again before a new load completes.
        items = result
        return UiModel.FACTORY.success(result)

    }

    /**
     * The checks run in order: success first, then inProgress, then a non-null errorCause; a model
     * matching none of them changes nothing. A loading state replaces the list with a single
     * Loading row.
     */
    val itemsConsumer: Consumer<UiModel<List<ScheduledPostDetailListItem>>>
        get() = Consumer { result ->
            when {
                result.success -> view?.showPosts(result.items)
                result.inProgress -> view?.showPosts(listOf(ScheduledPostDetailListItem.Loading()))
                result.errorCause != null -> view?.showLoadError(result.errorCause!!)
            }
        }

    var disposable: Disposable?
    val dataManager: DataManager

    // Re-publishes the last built items, if any
    fun showLoading() {
        // An empty cached list is treated like null, so nothing is shown.
        items?.takeIf { it.isNotEmpty() }?.let {
            view?.showPosts(
                it
            )
        }
    }

    /**
     * Without an attached view nothing is subscribed; otherwise the previous subscription is
     * disposed first, so only one load stream feeds the view at a time.
     */
    fun loadItems(events: Flowable<LoadEventRequest>) {
        if (!isViewAttached) {
            return
        }

        disposable?.dispose()
        disposable = composeItems(
            events
        ).subscribe(itemsConsumer)
    }

    /**
     * Null until mapToListItems has run once.
     */
    var items: List<ScheduledPostDetailListItem>?

    private fun composeItems(
        events: Flowable<LoadEventRequest>
    ): Flowable<UiModel<List<ScheduledPostDetailListItem>>> =
        events.compose(eventTransformer())

    /**
     * For each request the fetch is mapped to rows, and a failure is turned by onErrorReturn into
     * an error UiModel inside that request's own stream. The loading UiModel is passed to k0, and
     * the main-thread scheduler to Z.
     */
    private fun eventTransformer(): FlowableTransformer<LoadEventRequest, UiModel<List<ScheduledPostDetailListItem>>> =
        FlowableTransformer { upstream: Flowable<LoadEventRequest> ->
            upstream
                .N { event ->
                    fetchFeedEvent(event)
                        .map { model -> mapToListItems(model) }
                        .onErrorReturn { error -> UiModel.FACTORY.error(error) }
                        .k0(UiModel.FACTORY.loading())
                }
                .Z(AndroidSchedulers.mainThread())
        }

}
