/*
 * Sends the presenter's AlteFen post and reports the outcome to its view. subscribe4 wraps
 * postItem in a one-item Flowable and passes it through the event transformer, which hands the
 * item to processItem. processItem first saves the item's recipients as the recent ones, then
 * sends the feed preview through the data manager and turns the response into UiModel values. The
 * result consumer updates the refresh indicator, reports share completion, and routes errors to
 * handleError, which quietly skips one server rejection. Every helper takes the presenter as a
 * parameter and reads its view, postItem and dataManager.
 */
package com.welleno.android.ui.feed.altefen

import app.ui.base.BasePresenter2
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.login.ServerError
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import retrofit2.HttpException
import app.ui.state.UiModel
import util.errorBody
import util.statusCode

interface AlteFenPresenter2<V : AlteFenLoadingView> : BasePresenter2<V> {
	val postItem: AlteFenPostItem
	val dataManager: DataManager

	object AlteFenPresenterHelper {
		/**
		 * Only an HTTP 422 whose parsed error code matches the group-recipient rejection stops
		 * after hiding the loading indicator. Every other error, whether HTTP or not, reaches
		 * showSendError.
		 */
		private fun <V: AlteFenLoadingView> handleError(presenter: AlteFenPresenter2<V>, error: Throwable) {
			if(error is HttpException) {
				val statusCode = error.statusCode
				val body = error.errorBody
				val serverError = ServerError.fromErrorMessage(body ?: "")
				// Featuring is not allowed for group recipients; this is not reported as a send error
				if(statusCode == 422 && serverError?.code == "CANNOT_FEATURE_FOR_GROUP_RECIPIENTS") {
					presenter.view?.hideLoading()
					return
				}
			}

			presenter.view?.showSendError(error)
		}

		private fun <V: AlteFenLoadingView> createResultConsumer(presenter: AlteFenPresenter2<V>): Consumer<UiModel<FeedEventResource>> {
			return Consumer { result ->
				if (presenter.isViewAttached) {
					presenter.view?.setRefreshing(result.isInProgress())

					// This becomes true only when the event has a delivery schedule whose value is
					// non-null and reports a future time. A missing schedule or a null value
					// leaves it false.
					var isScheduledInFuture = false
					val feedEvent = result.items
					if (result.isSuccessful() && feedEvent != null) {
						isScheduledInFuture = feedEvent.deliverySchedule?.let {
							it.valueOrNull()?.isScheduledInFuture == true
						} ?: false

						presenter.view?.onShareComplete(isScheduledInFuture)
					}

					val error: Throwable? = result.errorCause
					if (error != null) {
						handleError<V>(presenter, error)
					}
				}
			}
		}

		private fun <V: AlteFenLoadingView> buildFeedPreview(presenter: AlteFenPresenter2<V>, item: AlteFenPostItem): FeedPreviewResource {
			// Recipients are stored as JSON objects joined by a fixed divider
			val recipients = item.recipients.joinToString(separator = "___,___") {
				val json = recipientToJson(it)
				json
			}
			// This runs while the request is being built, before it is sent, so the recipients
			// stay saved as recent even when sending later fails. For example, recipients A and B
			// are stored as A's JSON, then the divider, then B's JSON.
			presenter.dataManager.recentFeedRecipients = recipients
			return item.toFeedPreviewResource(presenter.dataManager.currentUserId)
		}

		private fun recipientToJson(item: PickerItem) = GsonProvider.gson.toJson(item)
		private fun <V: AlteFenLoadingView> sendAlteFen(presenter: AlteFenPresenter2<V>, item: AlteFenPostItem) =
			presenter.dataManager.sendFeedPreview(this.buildFeedPreview<V>(presenter, item))

		private fun <V: AlteFenLoadingView> createEventTransformer(presenter: AlteFenPresenter2<V>): FlowableTransformer<AlteFenPostItem,
				UiModel<FeedEventResource>> {
			return FlowableTransformer { events: Flowable<AlteFenPostItem> ->
				// The item is read on the calling (main) thread: its text is the share box's, whose
				// spans the main thread changes as it lays the box out. The request goes out on io.
				events
					.N { event: AlteFenPostItem ->
						processItem<V>(presenter, event)
					}.Z(AndroidSchedulers.mainThread())
			}
		}

		/**
		 * These lambdas turn a response into a success model carrying its data and any error into
		 * an error model, and a loading model is also supplied. The consumer shows progress from
		 * that loading model.
		 */
		private fun <V: AlteFenLoadingView> processItem(presenter: AlteFenPresenter2<V>, event: AlteFenPostItem): Publisher<UiModel<FeedEventResource>> {
			return sendAlteFen<V>(presenter, event)
				.W { item: ApiResource<FeedEventResource> -> UiModel.FACTORY.success<FeedEventResource>(item.data) }
				.f0 { e -> UiModel.FACTORY.error(e) }
				.k0(UiModel.FACTORY.loading<FeedEventResource>())
		}

		fun <V: AlteFenLoadingView> subscribe4(presenter: AlteFenPresenter2<V>) {

			// Only the current postItem is emitted, and it is emitted once. Each call sends it
			// again, so calling this twice sends the post twice.
			Flowable.just(presenter.postItem)
				.compose(createEventTransformer<V>(presenter))
				.subscribe(
					createResultConsumer<V>(presenter)
				)
		}
	}
}
