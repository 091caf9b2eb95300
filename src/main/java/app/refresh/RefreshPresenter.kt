/*
 * Turns a stream of refresh events into loading, content and error states on the presenter's view.
 * setEvents builds the pipeline: each event runs loadModel, and its outcome becomes a UiModel. The
 * results arrive on the Android main thread at handleResult, which calls the matching view method.
 * The presenter holds one active subscription through setDisposable, and binding again disposes
 * the old one first.
 */
package app.refresh

import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

interface RefreshPresenter<V : BaseView, M> : BasePresenter2<V> {

  val disposable: Disposable?

  fun setDisposable(disposable: Disposable?)

  fun setEvents(events: Flowable<RefreshEvent<M>>) {
    with(RefreshPresenterHelpers) { bindEvents(events) }
  }

  fun loadModel(event: RefreshEvent<M>): Flowable<*>

  @Suppress("UNCHECKED_CAST")
  object RefreshPresenterHelpers {

    fun <V : BaseView, M> RefreshPresenter<V, M>.disposeRefresh() {
      disposable?.dispose()
      setDisposable(null)
    }

    private fun <V : BaseView, M> createResultConsumer(presenter: RefreshPresenter<V, M>)
        : Consumer<UiModel<Any>> = Consumer { result -> handleResult(presenter, result) }

    // Checks inProgress before success, so loading wins if both flags are set, and anything else
    // counts as an error; nothing is shown once the view is gone.
    private fun handleResult(presenter: RefreshPresenter<out BaseView, *>, result: UiModel<Any>) {
      presenter.view?.let { _ ->

        when {
          result.inProgress -> presenter.view?.showLoading()
          result.success -> presenter.view?.showContent()
          else -> presenter.view?.showError(result.error!!)
        }
      }
    }

    private fun <V : BaseView, M> composeEvents(presenter: RefreshPresenter<V, M>,
                                                events: Flowable<RefreshEvent<M>>)
        : Flowable<UiModel<Any>> = events.compose(createEventTransformer(presenter))

    private fun <V : BaseView, M> createEventTransformer(presenter: RefreshPresenter<V, M>)
        : FlowableTransformer<RefreshEvent<M>, UiModel<Any>>
        = FlowableTransformer { mapEvents(presenter, it) }

    // concatMap runs one load at a time in arrival order, so a second swipe waits until the first
    // load completes.
    private fun <V : BaseView, M> mapEvents(presenter: RefreshPresenter<V, M>,
                                            events: Flowable<RefreshEvent<M>>)
        : Flowable<UiModel<Any>> = events
        .concatMap { handleEvent(presenter, it) }
        .observeOn(AndroidSchedulers.mainThread())

    // For a load that emits one item and then completes, this yields loading and then success. An
    // error becomes an error state instead of ending the stream, so later events are still
    // handled.
    private fun <V : BaseView, M> handleEvent(presenter: RefreshPresenter<V, M>,
                                              event: RefreshEvent<M>)
        : Publisher<UiModel<Any>> = presenter.loadModel(event)
        .map<UiModel<Any>> { UiModel.emptySuccess() }
        .onErrorReturn { UiModel.error(it) }
        .startWith(UiModel.loading())

    // Does nothing while there is no view.
    fun <V : BaseView, M> RefreshPresenter<V, M>.bindEvents(events: Flowable<RefreshEvent<M>>) {
      view?.let { view ->
        disposable?.dispose()

        val composed: Flowable<UiModel<Any>> = RefreshPresenterHelpers.composeEvents(this, events)
        setDisposable(composed.subscribe(createResultConsumer(this)))
      }
    }
  }

  val dataManager: DataManager
}
