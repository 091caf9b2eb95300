/*
 * Turns upload progress events for one story event into screen state. observeUploadProgress
 * subscribes to the data layer's progress stream on the main thread and replaces any earlier
 * subscription. handleUploadProgress maps each emitted Outcome into a new PostStoryState on
 * mutableUiState, which callers read through uiState. clearUploadState resets progress, and
 * onCleared ends the subscription.
 */
package app.stories3

import timber.log.Timber
import androidx.lifecycle.ViewModel
import app.result.Outcome
import app.util.errorLogger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.story.StoryUploadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StoryViewModel(
    private val dataManager: DataManager
) : ViewModel() {

    /**
     * Starts with no progress, so isUploading is false until the first event arrives.
     */
    private val mutableUiState = MutableStateFlow(PostStoryState(null))
    val uiState: StateFlow<PostStoryState> = mutableUiState
    private var uploadDisposable: Disposable? = null

    /**
     * Each branch copies the current state, so only progress changes. A completed outcome maps to
     * Uploading at zero rather than to a finished state. A code of 45 becomes Uploading(0.45).
     */
    private val handleUploadProgress: (Outcome) -> Unit = {
        Timber.Forest.i("BackgroundUploadProgress: $it")
        when (it) {
            is Outcome.CompletedOutcome -> mutableUiState.value = mutableUiState.value.copy(
                progress = StoryUploadState.Uploading(0.0f)
            )

            // the code is a percentage, the upload state takes a fraction
            is Outcome.CodeOutcome -> mutableUiState.value = mutableUiState.value.copy(
                progress = StoryUploadState.Uploading(it.code.toFloat() / 100)
            )

            is Outcome.ErrorOutcome -> mutableUiState.value = mutableUiState.value.copy(
                progress = StoryUploadState.Retry
            )

            is Outcome.IdleOutcome -> mutableUiState.value = mutableUiState.value.copy(
                progress = null
            )

            is Outcome.WaitingOutcome -> mutableUiState.value = mutableUiState.value.copy(
                progress = StoryUploadState.Processing
            )
        }
    }

    fun observeUploadProgress(eventId: String?) {

        // A null id returns before any earlier subscription is disposed, so that stream keeps
        // updating the state.
        if (eventId == null) {
            Timber.Forest.d("Trying to observe empty event, skipping operation")
            return
        }

        // Disposing first means only the newest event's stream writes to the state when this is
        // called again.
        uploadDisposable?.dispose()
        uploadDisposable = dataManager.observeStoryUploadProgress(eventId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = errorLogger(),
                onNext = handleUploadProgress
            )
    }

    fun clearUploadState() {
        mutableUiState.value = mutableUiState.value.copy(progress = null)
    }

    override fun onCleared() {
        // Stops the stream from updating the state once the view model is cleared.
        uploadDisposable?.dispose()
        super.onCleared()
    }
}
