/*
 * Merges task UI state and account streams into one banner model and republishes each one on the
 * main thread through a relay that views subscribe to.
 */
package com.welleno.android.feature.bottombanner

import app.ui.base.BasePresenter
import relay.ObservableRelay
import app.util.errorLogger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.TaskRepository.TaskRepositoryDefaults.observeTaskUiState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy

class BottomBannerPresenter(private val dataManager: DataManager) : BasePresenter<BottomBannerEntryPoint>() {

    private var subscription: Disposable? = null

    init {
        subscribeToState()
    }

    private var uiModelRelay = ObservableRelay.create<BottomBannerUiModel>()

    private fun subscribeToState() {
        // Disposes any earlier subscription so repeated calls leave only one upstream stream
        // feeding the relay.
        subscription?.dispose()
        // combineLatest waits until both sources have emitted once, then emits a new model
        // whenever either one changes.
        subscription = Flowables.combineLatest(
                dataManager.observeTaskUiState(),
                dataManager.getAccount()
        ) { taskUiState, account -> BottomBannerUiModel(taskUiState, account) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = errorLogger(),
                        onNext = { uiModelRelay.accept(it) }
                )
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop updates to that view.
     */
    fun subscribeView(view: BottomBannerEntryPoint): Disposable {
        return uiModelRelay.subscribe { view.injectBottomBannerCallbacks(it) }
    }

}
