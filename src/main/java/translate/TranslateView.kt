/*
 * Supplies default presenter logic for two DataManager calls whose outcomes go to the attached
 * view. Each public method wraps its argument in a one-item Observable and composes it through a
 * transformer. The transformer flatMaps to the DataManager call on the io scheduler and delivers
 * on the main thread. The stream emits a loading model and then a success or error model, which a
 * Consumer turns into view callbacks. Implementers provide the DataManager and the
 * CompositeDisposable that holds every subscription.
 */
package translate

import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest
import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

interface TranslateView<T : FolderPresenter> : BasePresenter2<T> {

    fun getDataManager(): DataManager

    fun getDisposables(): CompositeDisposable

    // region Translate

    fun translate(request: TranslateUiRequest) {
        // With no attached view nothing is subscribed, so the request is dropped rather than
        // queued.
        if (!isViewAttached()) {
            return
        }
        // Adding to the shared disposables lets the owner's clear cancel a request still in
        // flight.
        getDisposables().add(Observable.just(request)
                .translateObservable()
                .subscribe(translateConsumer()))
    }

    private fun translateConsumer():
            Consumer<UiModel<TranslationMetaResponse>> {
        // Each model is checked on its own: success needs non-null items and isSuccessful, error
        // needs errorCause, and a model with neither triggers no callback.
        return Consumer {
            val success: TranslationMetaResponse? = it.items
            if (success != null && it.isSuccessful()) {
                getView()?.onTranslationSuccess()
            }
            val error: Throwable? = it.errorCause
            if (error != null) {
                getView()?.onTranslationError(error)
            }
        }
    }


    private fun Observable<TranslateUiRequest>.translateObservable(): Observable<UiModel<TranslationMetaResponse>> {
        return compose(translateTransformer())
    }

    private fun translateTransformer(): ObservableTransformer<TranslateUiRequest, UiModel<TranslationMetaResponse>> {
        // Wrapping the pipeline as a transformer lets it be attached with compose.
        return ObservableTransformer { translateEvents(it) }
    }

    private fun translateEvents(
            events: Observable<TranslateUiRequest>): ObservableSource<UiModel<TranslationMetaResponse>> {
        // subscribeOn moves the DataManager work to io, and observeOn returns results to the main
        // thread, where the view callbacks run.
        return events.flatMap(::translateEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun translateEvent(
            event: TranslateUiRequest): ObservableSource<UiModel<TranslationMetaResponse>> {
        // onErrorReturn turns a failure into an error model and ends the stream, so the subscriber
        // only ever receives models.
        return getDataManager().translate(event)
                .map(::toTranslateSuccess)
                .onErrorReturn(::toTranslateError)
                .startWith(UiModel.FACTORY.loading())
    }

    private fun toTranslateSuccess(response: TranslationMetaResponse): UiModel<TranslationMetaResponse> {
        return UiModel.FACTORY.success(response)
    }

    private fun toTranslateError(error: Throwable): UiModel<TranslationMetaResponse> {
        return UiModel.FACTORY.error(error)
    }

    // endregion


    // region Check Translation

    fun checkTranslation(id: String) {
        if (!isViewAttached()) {
            return
        }
        // Follows the same attach check and disposal rule as translate.
        getDisposables().add(Observable.just(id)
                .checkStatusObservable()
                .subscribe(statusConsumer()))
    }

    /**
     * Matches the translate consumer but takes an Int result, and its success also calls
     * onTranslationSuccess.
     */
    private fun statusConsumer(): Consumer<UiModel<Int>> {
        return Consumer {
            val success: Int? = it.items
            if (success != null && it.isSuccessful()) {
                getView()?.onTranslationSuccess()
            }
            val error: Throwable? = it.errorCause
            if (error != null) {
                getView()?.onTranslationError(error)
            }
        }
    }


    private fun Observable<String>.checkStatusObservable(): Observable<UiModel<Int>> {
        return compose(checkStatusTransformer())
    }

    private fun checkStatusTransformer(): ObservableTransformer<String, UiModel<Int>> {
        return ObservableTransformer { statusEvents(it) }
    }

    private fun statusEvents(
            events: Observable<String>): ObservableSource<UiModel<Int>> {
        return events.flatMap(::checkStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun checkStatus(event: String):
            ObservableSource<UiModel<Int>> {
        // Calls the DataManager with the id string and wraps its Int result; as in translate, the
        // loading model comes first.
        return getDataManager().deleteTranslation(event)
                .map(::toStatusSuccess)
                .onErrorReturn(::toStatusError)
                .startWith(UiModel.FACTORY.loading())
    }

    private fun toStatusSuccess(response: Int): UiModel<Int> {
        return UiModel.FACTORY.success(response)
    }

    private fun toStatusError(error: Throwable): UiModel<Int> {
        return UiModel.FACTORY.error(error)
    }

    //endregion

}
