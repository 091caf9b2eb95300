package app.stories

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Fills the feed's stories row with the users' stories the database holds, and fetches them again
 * from the server on each fetch or sync the row asks for.
 */
class StoriesCarouselPresenter(private val dataManager: DataManager) : BasePresenter<CarouselView>() {

    /** Shows the stories held, and each change to them, while the row is on screen. */
    fun start() {
        disposables.add(
            dataManager.loadUserStories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showItems(it) }, { view?.showError(it) })
        )
    }

    fun stop() = disposables.clear()

    /** Each fetch asks the server for the stories from their start. */
    fun loadFeed(events: Flowable<FeedFetchUiEvent>) = sync(events.map { true })

    /** Each sync asks the server again; a first-page sync starts over. */
    fun bindSync(events: Flowable<FeedSyncUiEvent>) = sync(events.map { it.firstPage })

    private fun sync(resets: Flowable<Boolean>) {
        disposables.add(
            resets.switchMap {
                dataManager.syncUserStories(it)
                    .doOnError { error -> AndroidSchedulers.mainThread().scheduleDirect { view?.showError(error) } }
                    .onErrorResumeNext(Flowable.empty())
            }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error -> AndroidSchedulers.mainThread().scheduleDirect { view?.showError(error) } })
        )
    }
}
