/*
 * Keeps the ExpiredStoriesState for one screen and pushes copies of it to the attached view.
 * observeStories subscribes to the story archive, maps each emitted event list to Story models and
 * replaces the stories in state. syncStories calls syncArchivedStories at most once at a time
 * under a lock, and each sync emission clears refreshing and marks the sync Complete.
 * refreshStories shows the refreshing flag first, then starts a sync with forced backfill. All
 * subscriptions share one CompositeDisposable cleared on destroy, and state is only written after
 * observeOn, on the main thread.
 */
package app.stories.expired

import app.feed13.FeedStoryFactory
import app.ui.base.BasePresenter
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.locks.ReentrantLock
import logging.Logger

class ExpiredStoriesPresenter constructor(
    private val dataManager: DataManager,
    private val configManager: ConfigManager
) : BasePresenter<ExpiredStoriesView>() {

    private val disposables = CompositeDisposable()
    private val syncLock = ReentrantLock()

    /**
     * The only copy of screen state; the view is always handed a value, never a reference to
     * mutate.
     */
    private var state = ExpiredStoriesState(
        isRefreshing = false,
        stories = emptyList(),
        syncState = InitialSyncState.NotStarted
    )

    override fun onDestroy() {
        // Clearing disposes any running sync, which triggers its doFinally and releases the lock.
        disposables.clear()
        super.onDestroy()
    }

    fun observeStories(userId: String) {
        disposables.add(
            dataManager.loadStoryArchive(userId, StoryDirection.DESC)
                .map { events: List<FeedEventModel> -> events.map { FeedStoryFactory.toStory(it, configManager) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { stories ->
                        state = state.copy(stories = stories)
                        view?.showStories(state)
                    },
                    onError = {
                        Logger.error(it, "Error loading stories")
                        view?.showError(it)
                    },
                    onComplete = {
                        Logger.debug("Stories stream complete")
                    }
                )
        )
    }

    fun refreshStories(userId: String) {
        // The refreshing copy goes only to the view; the stored state is left as it was.
        view?.run { showStories(state.copy(isRefreshing = true)) }
        syncStories(userId, true)
    }

    /**
     * ReentrantLock.tryLock also succeeds for a thread that already holds it, so the isLocked
     * check is what stops a second call on the main thread from starting an overlapping sync.
     */
    fun syncStories(userId: String, forceBackfill: Boolean = false) {
        // tryLock keeps a second sync from starting while one is running; the lock is released when
        // the sync ends, fails or is disposed.
        if (!syncLock.isLocked && syncLock.tryLock()) {
            disposables.add(
                dataManager.syncArchivedStories(userId, forceBackfill)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { syncLock.unlock() }
                    .subscribeBy(
                        onNext = {
                            Logger.debug("Synced stories")
                            state = state.copy(isRefreshing = false, syncState = InitialSyncState.Complete)
                            view?.showStories(state)
                        },
                        onError = {
                            Logger.error(it, "Error loading stories")
                            view?.showError(it)
                        },
                        onComplete = {
                            Logger.debug("Stories stream complete")
                        }
                    )
            )
        } else {
            // A skipped call is not queued, so a refresh started now relies on the running sync to
            // clear its indicator.
            Logger.debug("Already syncing stories for $userId")
        }
    }
}
