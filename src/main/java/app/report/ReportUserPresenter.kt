/*
 * Sends a report about another user as a feed preview message to the given recipients. reportUser
 * disposes whatever the disposable property holds, then builds the request on an IO thread and
 * delivers its result to the view on the main looper. Implementers supply dataManager, disposable
 * and addDisposable.
 */
package app.report

import app.ui.base.BasePresenter2
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import android.os.Handler
import android.os.Looper
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import directory.ui.StringResources
import util.encodeUuid

interface ReportUserPresenter<V : ReportContactView> : BasePresenter2<V> {
    fun addDisposable(disposable: Disposable)

    val dataManager: DataManager

    val disposable: Disposable?

    fun reportUser(
        userId: String,
        reportUserDisplayName: String,
        message: String,
        recipients: List<String>,
    ) {
        // Which subscription this refers to depends on the implementer, since the new one is
        // handed to addDisposable, not assigned here.
        disposable?.dispose()
        addDisposable(
            Flowable.defer { buildReportRequest(reportUserDisplayName, userId, message, recipients) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribeBy(
                    onError = { onError(it) },
                    onNext = { onSuccess(it) },
                )
        )
    }

    private fun buildReportRequest(
        reportUserDisplayName: String,
        userId: String,
        message: String,
        recipients: List<String>,
    ): Flowable<ApiResource<FeedEventResource>> {
        // The text fills the template with the current user, organisation, reported name and id
        // and the message; trimMargin then strips leading whitespace up to a '|' on each line.
        return dataManager.sendFeedPreview(
            FeedPreviewResource(
                false,
                eventId = encodeUuid(),
                compose = FeedPreviewComposeResource(
                    text = dataManager.context.getString(
                        StringResources.reportUserMessage,
                        dataManager.currentUserId,
                        dataManager.organisationId,
                        reportUserDisplayName,
                        userId,
                        message,
                    ).trimMargin()
                ),
                userIds = recipients,
            )
        )
    }

    private fun onError(error: Throwable) {
        Logger.log.e(error)
        // The view is optional, so a detached presenter only logs the error.
        view?.showError(error)
    }

    private fun onSuccess(resource: ApiResource<FeedEventResource>) {
        // The returned resource is not read; any emission counts as success.
        view?.showReportSuccess()
    }
}
