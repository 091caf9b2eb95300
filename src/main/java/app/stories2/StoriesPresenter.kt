/*
 * Fetches each user's stories from DataManager, pads every list with Story.Loading entries up to
 * its storyCount and hands it to the view on the main thread. Two sync requests run alongside;
 * their results are only logged, and their errors go to view.showError. Every subscription goes
 * into one CompositeDisposable that onDetach clears. loadLock gates syncStories, so a second call
 * made while a sync is running is dropped.
 */
package app.stories2

import timber.log.Timber
import app.ui.base.BasePresenter
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.data.model.ui.story.UserStory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.locks.ReentrantLock

class StoriesPresenter(
    private val dataManager: DataManager,
    private val configManager: ConfigManager
): BasePresenter<StoriesPagerView>() {
    private val disposables = CompositeDisposable()
    /**
     * Held from syncStories until onSyncError, onSyncComplete or onDetach, the only places it is released.
     */
    private val loadLock = ReentrantLock()

    override fun onDetach() {
        disposables.clear()
        // Clearing the disposables means onSyncError and onSyncComplete will never fire, so the
        // lock has to be freed here. The ownership check avoids the IllegalMonitorStateException
        // that unlock throws on a thread that does not hold the lock.
        if (loadLock.isHeldByCurrentThread) {
            loadLock.unlock()
        }
        super.onDetach()
    }

    fun loadStories(userId: String) {
        // The map runs before observeOn, so padding happens on the upstream thread and only
        // delivery runs on the main thread. Each emission replaces the view's list for userId.
        disposables.add(dataManager.loadUserStories().map { stories ->
            addLoadingStories(stories)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { onStoriesError(it) }, onComplete = { onStoriesComplete() }, onNext = { deliverStories(userId, it) }))
    }

    private fun deliverStories(userId: String, list: List<UserStory>) {
        view?.showStories(userId, list)
    }

    private fun onStoriesError(it: Throwable) {
        Timber.Forest.e(it, "Error loading stories")
        view?.showError(it)
    }

    private fun onStoriesComplete() {
        Timber.Forest.d("Stories stream complete")
    }

    fun syncStories(userId: String) {
        // tryLock returns at once; if any thread, this one included, holds the lock, this call is
        // dropped, not queued.
        if (loadLock.isHeldByCurrentThread || !loadLock.tryLock()) {
            Timber.Forest.d("Already syncing stories for $userId")
            return
        }
        // Only the terminal callbacks free the lock; onNext may fire several times while the lock
        // stays held.
        disposables.add(dataManager.syncMoreStories(userId).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { onSyncError(it) }, onComplete = { onSyncComplete() }, onNext = { onSyncSuccess(it) }))
    }

    private fun onSyncError(it: Throwable) {
        // Release the lock so a later sync can run after a failure
        loadLock.unlock()
        Timber.Forest.e(it, "Error loading stories")
        view?.showError(it)
    }

    private fun onSyncComplete() {
        loadLock.unlock()
        Timber.Forest.d("Stories stream complete")
    }

    private fun onSyncSuccess(response: SyncResponse) {
        Timber.Forest.d("Synced stories")
    }

    /**
     * Copy and add loading stories
     */
    private fun addLoadingStories(list: List<UserStory>): List<UserStory> {
        // Example: storyCount 3 with one loaded story gives [story0, Loading, Loading], and each
        // Loading carries story0's creatorMetadata, or null if nothing is loaded. Loaded stories
        // past storyCount are dropped, and users whose storyCount is 0 or less are removed.
        return list.mapNotNull { story ->
            return@mapNotNull when {
                story.storyCount > 0 -> story.copy(
                    stories = (0 until story.storyCount).map { index  ->
                        story.stories.getOrNull(index) ?: Story.Loading(
                            FeedEventModel(
                                creatorMetadata = story.stories.getOrNull(0)?.event?.creatorMetadata
                            )
                        )
                    }
                )
                else -> null
            }
        }
    }

    fun loadUserStories() {
        disposables.add(
            dataManager.syncUserStories(false).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    onUserStoriesError(it)
                },
                onComplete = {
                    onUserStoriesComplete()
                },
                onNext = {
                    onUserStoriesSynced(it)
                }
            )
        )
    }

    private fun onUserStoriesError(it: Throwable) {
        Timber.Forest.e(it, "Error loading stories")
        view?.showError(it)
    }

    private fun onUserStoriesComplete() {
        Timber.Forest.d("Stories stream complete")
    }

    private fun onUserStoriesSynced(response: SyncResponse) {
        Timber.Forest.d("Synced user stories")
    }
}
