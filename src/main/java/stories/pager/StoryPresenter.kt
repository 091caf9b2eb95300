/*
 * Loads one feed event by id and hands it to the attached StoryView as a Story. loadStory observes
 * results on the main thread, converts each emitted FeedEventModel with FeedStoryFactory and
 * passes it to showStory; an error is logged and passed to onStoryError. Subscriptions live in a
 * CompositeDisposable that onDestroy clears.
 */
package stories.pager

import app.feed13.FeedStoryFactory
import app.ui.base.BasePresenter
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.ConfigManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

class StoryPresenter(private val dataManager: DataManager, private val configManager: ConfigManager) : BasePresenter<StoryView>() {

  /**
   * clear() disposes the held subscriptions but keeps the composite usable, so loadStory still
   * works after onDestroy.
   */
  private val disposables = CompositeDisposable()

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }

  fun loadStory(storyId: String) {
    val flowable = dataManager.getFeedEvent(storyId).u()
      .observeOn(AndroidSchedulers.mainThread())

    // onNext runs once per emission, so each emitted event calls showStory again.
    disposables.add(flowable.subscribeBy(onError = this::onStoryLoadError, onNext = this::onStoryLoaded))
  }

  private fun onStoryLoadError(throwable: Throwable) {
    Logger.error(throwable, "Error getting story")
    // view is null-safe here: if no view is attached, the error is only logged.
    view?.onStoryError(throwable)
  }

  private fun onStoryLoaded(feedEventModel: FeedEventModel) {
    view?.showStory(FeedStoryFactory.toStory(feedEventModel, configManager))
  }

}
