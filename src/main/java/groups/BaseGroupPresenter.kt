/*
 * Turns a stream of ChannelLoadRequest events into group loads for the view. bindEvents first
 * drops any earlier subscription. Each request's id is then fetched through dataManager.groupItem
 * and wrapped as a success or error UiModel. The result moves to the Android main thread and
 * reaches the view through onGroupLoaded or onError. Subclasses must supply dataManager.
 */
package groups

import app.ui.base.BasePresenter
import app.ui.base.DataManagedView
import app.ui.state.UiModel
import channels.ChannelLoadRequest
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.groups.GroupItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

/**
 * Provides a base common implementation for some basic group operations.
 */
abstract class BaseGroupPresenter<V : GroupView>(dataManager: DataManager) :
        BasePresenter<V>(), DataManagedView<V> {

    private val constructorDataManager = dataManager

    /**
     * Holds the one live subscription; the private setter lets subclasses read or dispose it but
     * not replace it.
     */
    var disposables = CompositeDisposable()
        private set

    private fun handleResult(result: UiModel<GroupItem>) {
        if (result.isSuccessful()) {
            result.items?.let { view?.onGroupLoaded(it) }
        }
        result.errorCause?.let { view?.onError(it) }
    }

    private fun composeEvents(events: Flowable<ChannelLoadRequest>): Flowable<UiModel<GroupItem>> {
        return events.compose(createTransformer())
    }

    private fun createResultConsumer(): Consumer<UiModel<GroupItem>> {
        return Consumer { result -> handleResult(result) }
    }

    private fun createTransformer(): FlowableTransformer<ChannelLoadRequest, UiModel<GroupItem>> {
        return FlowableTransformer { it.flatMapFetch() }
    }

    private fun Flowable<ChannelLoadRequest>.flatMapFetch(): Publisher<UiModel<GroupItem>> {
        // flatMap may run fetches concurrently and emit results out of request order, and
        // observeOn comes after it so view callbacks run on the main thread.
        return flatMap { it.fetchGroup() }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun ChannelLoadRequest.fetchGroup(): Publisher<UiModel<GroupItem>> {
        return dataManager.groupItem(id)
                .map { UiModel.success(it) }
                .onErrorReturn { UiModel.error<GroupItem>(it) }
    }

    fun bindEvents(events: Flowable<ChannelLoadRequest>) {
        with(disposables) {
            clear()
            add(
                    composeEvents(events).subscribe(createResultConsumer()))
        }
    }

    abstract override val dataManager: DataManager
}
