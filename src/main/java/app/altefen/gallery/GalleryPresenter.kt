/*
 * Turns a stream of ItemsChangedEvent into list models for the gallery and renders them on the
 * attached view. connectEvents first disposes any earlier subscription. Each event's attachments
 * then go through loadModels on the emitting thread and move to the main thread. They end at
 * resultConsumer, which shows either the items or the error. The disposable property is the only
 * shared state, and connecting does nothing until the view is attached.
 */
package app.altefen.gallery

import app.lornelin.ItemsChangedEvent
import app.lornelin.AlteFenItem
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface GalleryPresenter<V : GalleryViewBase> : BasePresenter2<V> {

  /**
   * Holds the single live event subscription; each connect made while the view is attached
   * disposes the old one and replaces it.
   */
  var disposable: Disposable?

  fun connectEvents(events: Flowable<ItemsChangedEvent>) = subscribeEvents(this, events)
  /**
   * Always succeeds: two attachments a and b give GalleryItem(true, a), GalleryItem(false, b),
   * HeaderItem, while an empty list gives FooterItem alone.
   */
  fun loadModels(model: List<AlteFenMediaAttachment>): UiModel<List<AlteFenItem>> =
      buildItemModels(model)

  fun resultConsumer(): Consumer<UiModel<List<AlteFenItem>>> =
      Consumer { renderState(it) }

  /** The same work, for presenters written in Java. */
  object GalleryPresenterHelpers {

    @JvmStatic
    fun <V : GalleryViewBase> resultConsumer(presenter: GalleryPresenter<V>): Consumer<UiModel<List<AlteFenItem>>> =
        Consumer { presenter.renderState(it) }

    @JvmStatic
    fun <V : GalleryViewBase> subscribeToEvents(presenter: GalleryPresenter<V>, events: Flowable<ItemsChangedEvent>) =
        Companion.subscribeEvents(presenter, events)

    @JvmStatic
    fun <V : GalleryViewBase> buildItemModels(presenter: GalleryPresenter<V>, model: List<AlteFenMediaAttachment>) =
        presenter.buildItemModels(model)
  }

  companion object {

    private fun <V : GalleryViewBase> subscribeEvents(presenter: GalleryPresenter<V>,
                                                      events: Flowable<ItemsChangedEvent>) {
      // Returning here keeps any earlier subscription and leaves this stream unobserved.
      if (!presenter.isViewAttached) return
      presenter.disposable?.dispose()
      presenter.disposable = events.compose(presenter.eventTransformer())
          .subscribe(presenter.resultConsumer())
    }

  }

}

private fun <V : GalleryViewBase> GalleryPresenter<V>.renderState(model: UiModel<List<AlteFenItem>>) {
  // Null items render as an empty list, and a failure without a cause shows nothing.
  if (model.isSuccessful()) view?.renderItems(model.items ?: emptyList())
  else model.errorCause?.let { view?.showError(it) }
}

// The first attachment is flagged; an empty gallery shows only the footer item
private fun <V : GalleryViewBase> GalleryPresenter<V>.buildItemModels(model: List<AlteFenMediaAttachment>): UiModel<List<AlteFenItem>> =
    if (model.isNotEmpty()) UiModel.FACTORY.success(model.mapIndexed { index, item ->
      AlteFenItem.GalleryItem(index == 0, item)
    } + AlteFenItem.HeaderItem)
    else UiModel.FACTORY.success(listOf(AlteFenItem.FooterItem))

private fun <V : GalleryViewBase> GalleryPresenter<V>.eventTransformer() = FlowableTransformer<ItemsChangedEvent, UiModel<List<AlteFenItem>>> {
  // Flowable.just completes at once, so flatMap keeps events in order.
  it.flatMap { event -> fetchItemsFor(event) }.observeOn(AndroidSchedulers.mainThread())
}

private fun <V : GalleryViewBase> GalleryPresenter<V>.fetchItemsFor(event: ItemsChangedEvent) =
    Flowable.just(loadModels(event.items))
