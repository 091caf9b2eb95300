/*
 * Renders the state of one feed upload on a view that supplies a title, subtitle, icon, two
 * progress bars and a clickable container, with every default method handing off to the support
 * object below. A caller either binds a fixed state once from a FeedEventModel with bindEvent, or
 * calls bindAction to subscribe to the data manager's progress stream for an event id. That
 * subscription is kept in dataObserver, and each Outcome it delivers becomes one of the visual
 * states. Because the state methods change views, the stream is observed on the Android main
 * thread, and hideProgress disposes the stored subscription.
 */
package feed.view

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.feed.upload.FeedProcessorError
import app.logging.Logger
import app.result.Outcome
import app.util.AndroidVersion
import app.util.errorLogger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.ViewUtils
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

interface UploadProgressView {
    val title: AppCompatTextView
    val subtitle: AppCompatTextView
    val errorIcon: AppCompatImageView

    val indeterminateProgressBar: ProgressBar
    val previewProgress: ProgressBar

    val container: View

    val dataManager: DataManager
    /**
     * Holds only the most recent subscription made by bindAction; hideProgress disposes it but
     * leaves the reference in place.
     */
    var dataObserver: Disposable?

    fun showError(error: FeedProcessorError, onRetry: (() -> Unit)?) = UploadProgressViewSupport.showErrorState(this, error, onRetry)
    /**
     * The public names map to support states by role: preview shows the loading state, queued
     * shows the processing state, and cancelled shows the success state, which only resets the
     * views.
     */
    fun showPreview() = UploadProgressViewSupport.showLoadingState(this)
    fun showQueued() = UploadProgressViewSupport.showProcessingState(this)
    fun showCancelled() = UploadProgressViewSupport.showSuccessState(this)
    fun setProgress(progress: Int) = UploadProgressViewSupport.showProgressState(this, progress)
    fun bindEvent(model: FeedEventModel, onRetry: (() -> Unit)?) = with(UploadProgressViewSupport) { applyEventState(model, onRetry) }
    fun bindAction(eventId: String, onRetry: (() -> Unit)?) = UploadProgressViewSupport.observeUpload(this, eventId, onRetry)
    fun hideProgress() = with(UploadProgressViewSupport) { disposeObserver() }

    object UploadProgressViewSupport {
        fun showLoadingState(view: UploadProgressView) {
            Logger.log.debug("Loading state")
            view.container.setOnClickListener(null)
            view.indeterminateProgressBar.isIndeterminate = true
            ViewUtils.setVisible(view.indeterminateProgressBar, true)
            ViewUtils.setVisible(view.previewProgress, true)
            view.previewProgress.progress = 1
            view.previewProgress.progress = 0
            // The icon is made visible but its drawable is cleared, so no image shows in it while
            // loading.
            ViewUtils.setVisible(view.errorIcon, true)
            view.errorIcon.setImageDrawable(null)
            view.title.text = view.title.context.getString(StringIds.loadingTitle)
            ViewUtils.setVisible(view.title, true)
            ViewUtils.setVisible(view.subtitle, false)
        }

        /**
         * Hides the icon with GONE and drops any retry listener, so every state that calls this
         * starts without the error icon or tap-to-retry.
         */
        private fun resetViews(view: UploadProgressView) {
            view.errorIcon.setVisibility(View.GONE)
            view.container.setOnClickListener(null)
        }

        fun showProgressState(view: UploadProgressView, progress: Int) {
            Logger.log.debug("Progress")
            resetViews(view)
            ViewUtils.setVisible(view.indeterminateProgressBar, false)
            ViewUtils.setVisible(view.previewProgress, true)

            // The animated setProgress(int, boolean) overload exists only from API 24, so older
            // devices jump straight to the value.
            if (AndroidVersion.atLeastNougat()) {
                view.previewProgress.setProgress(progress, true)
            } else {
                view.previewProgress.setProgress(progress)
            }
        }

        fun showProcessingState(view: UploadProgressView) {
            Logger.log.debug("Processing")
            resetViews(view)

            // Shows the icon that resetViews just hid. The subtitle text is set, but its
            // visibility stays as the previous state left it.
            ViewUtils.setVisible(view.errorIcon, true)
            view.errorIcon.setImageDrawable(AppCompatResources.getDrawable(view.title.context, StoryCardState.processingIconRes))
            view.title.text = view.title.context.getString(StringIds.processingTitle)
            view.subtitle.text = view.subtitle.context.getString(StringIds.processingSubtitle)

            ViewUtils.setVisible(view.indeterminateProgressBar, false)
            view.previewProgress.progress = 0
            ViewUtils.setVisible(view.previewProgress, false)
        }

        /**
         * Does not call resetViews and instead replaces the container listener. With a null
         * onRetry, a tap does nothing.
         */
        fun showErrorState(view: UploadProgressView, error: FeedProcessorError, onRetry: (() -> Unit)?) {
            Logger.log.debug("Error")
            ViewUtils.setVisible(view.indeterminateProgressBar, false)
            ViewUtils.setVisible(view.previewProgress, false)

            ViewUtils.setVisible(view.errorIcon, true)
            view.errorIcon.setImageDrawable(AppCompatResources.getDrawable(view.title.context, StoryCardState.errorIconRes))
            view.title.text = view.title.context.getString(StringIds.errorTitle)
            ViewUtils.setVisible(view.subtitle, true)
            view.subtitle.text = view.subtitle.context.getString(StringIds.errorSubtitle)
            view.container.setOnClickListener { onRetry?.invoke() }
        }

        /**
         * Routes back through the interface, so a class that overrides showQueued has its version
         * run. The default leads to showProcessingState.
         */
        private fun showQueuedState(view: UploadProgressView) {
            view.showQueued()
        }

        fun showSuccessState(view: UploadProgressView) {
            Logger.log.debug("Success")
            resetViews(view)
        }

        fun observeUpload(view: UploadProgressView, eventId: String, onRetry: (() -> Unit)?) {
            // Errors from the stream go to errorLogger. For example, a CodeOutcome with code 40
            // calls setProgress(40), which hides the spinner and moves the bar to 40.
            view.dataObserver = view.dataManager.observeUploadProgress(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(errorLogger()) { progress ->
                    Logger.log.info("BackgroundUploadProgress: $progress")
                    // A CompletedOutcome shows the processing state rather than a finished one,
                    // and IdleOutcome only resets the views.
                    when (progress) {
                        is Outcome.WaitingOutcome -> view.showPreview()
                        is Outcome.CodeOutcome -> view.setProgress(progress.code)
                        is Outcome.CompletedOutcome -> showQueuedState(view)
                        is Outcome.IdleOutcome -> view.showCancelled()
                        is Outcome.ErrorOutcome -> view.showError(progress.error, onRetry)
                    }
                }
        }

        /**
         * Disposes but does not null the field, so a later call disposes the same subscription
         * again.
         */
        fun UploadProgressView.disposeObserver() {
            dataObserver?.dispose()
        }

        fun UploadProgressView.applyEventState(
            event: FeedEventModel,
            onRetry: (() -> Unit)?
        ) {
            // An error takes precedence over pending. A pending event without video, or one in
            // neither state, leaves the views untouched.
            when {
                event.hasBodyStateError() -> showError(FeedProcessorError.Unknown, onRetry)
                event.hasBodyStatePending() && event.hasVideo() -> showPreview()
            }
        }
    }
}
