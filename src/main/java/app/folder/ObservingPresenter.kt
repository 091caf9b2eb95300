/*
 * Turns a stream of SettingsList events into folder updates for an attached FolderView.
 * subscribeEvents composes the flowable: for each event, the folder with its folderId is synced
 * through dataManager. Each result becomes a success UiModel of a FolderItem, or an error UiModel
 * on failure. Results are moved to the Android main thread and handed to the view's setFolder or
 * onError. The implementing presenter owns dataManager and the disposables that hold the
 * subscription.
 */
package app.folder

import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

interface ObservingPresenter<V : FolderView> : BasePresenter2<V> {
  val dataManager: DataManager
  val disposables: CompositeDisposable

  object ObservingPresenterHelper {
    /**
     * Subscribes to the given events while a view is attached.
     *
     * @param events The events to bind to.
     */
    fun <V : FolderView> subscribeEvents(presenter: ObservingPresenter<V>, events: Flowable<SettingsList>) {
      // If the view is no longer attached, don't process the events.
      if (presenter.view == null) {
        // The view is checked only at subscription time; a later detach is handled by the safe
        // calls in handleResult.
        return
      }

      // Adding the subscription to the presenter's disposables lets clearing them stop delivery.
      presenter.disposables.add(composeEvents(presenter, events)
        .subscribe(consumerFor(presenter)))
    }

    private fun <V : FolderView> consumerFor(presenter: ObservingPresenter<V>): Consumer<UiModel<FolderItem>> {
      return Consumer<UiModel<FolderItem>> { result ->
          handleResult(presenter, result)
      }
    }

    private fun <V : FolderView> handleResult(presenter: ObservingPresenter<V>, result: UiModel<FolderItem>) {
      when {
        // A success whose items are null delivers nothing, and the error branch is reached only
        // when the result is not successful.
        result.isSuccessful() -> result.items?.let { presenter.view?.setFolder(it) }
        result.errorCause != null -> result.errorCause?.let { presenter.view?.onError(it) }
      }
    }

    private fun <V : FolderView> composeEvents(presenter: ObservingPresenter<V>, flowable: Flowable<SettingsList>): Flowable<UiModel<FolderItem>> {
      return flowable.compose(transformerFor(presenter))
    }

    private fun <V : FolderView> transformerFor(presenter: ObservingPresenter<V>): FlowableTransformer<SettingsList, UiModel<FolderItem>> {
      return FlowableTransformer<SettingsList, UiModel<FolderItem>> { events ->
          applyEvents(presenter, events)
      }
    }

    private fun <V : FolderView> applyEvents(presenter: ObservingPresenter<V>, events: Flowable<SettingsList>): Publisher<UiModel<FolderItem>> {
      // flatMap lets syncs for several events run at once, and their results arrive in completion
      // order rather than event order.
      return events
        .flatMap { ev ->
            loadFolder(presenter, ev)
        }
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * onErrorReturn is applied per event, so one failed sync yields an error model without ending
     * the outer event stream.
     */
    private fun <V : FolderView> loadFolder(presenter: ObservingPresenter<V>, event: SettingsList): Publisher<UiModel<FolderItem>> {
      return presenter.dataManager.syncFolder(event.folderId)
        .map {
            mapFolder(presenter, it)
        }
          .onErrorReturn {
              errorResult(it)
          }
    }

    private fun <V : FolderView> mapFolder(presenter: ObservingPresenter<V>, folder: Folder): UiModel<FolderItem> {
      return folder.toSuccess(presenter)
    }

    private fun <V : FolderView> Folder.toSuccess(presenter: ObservingPresenter<V>): UiModel<FolderItem> = UiModel.success(FolderItem.from(this))

    private fun errorResult(error: Throwable): UiModel<FolderItem> = UiModel.error(error)
  }
}
