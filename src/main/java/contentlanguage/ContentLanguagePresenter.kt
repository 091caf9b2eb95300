/*
 * Implements the content-language contract on a base presenter. It holds the disposables, the
 * initial-sync state and the search relay that the contract's default methods read and replace.
 */
package contentlanguage

import com.jakewharton.rxrelay2.PublishRelay
import app.di.DrawableRes
import app.di.ResourceIds3
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem
import events.ContentLanguageSearchEvent
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Presenter that loads and syncs the content languages shown by [ContentLanguageFragment].
 */
class ContentLanguagePresenter(override val dataManager: DataManager) : ContentLanguageContract<ContentLanguageView>,
    BasePresenter<ContentLanguageView>() {

	private var eventsDisposable: Disposable? = null
    /**
     * The refresh subscription is stored in eventsDisposable through this getter and
     * setDisposable.
     */
    override val disposable: Disposable?
        get() = eventsDisposable
    override fun setDisposable(disposable: Disposable?) {
            eventsDisposable = disposable
        }
    override var syncDisposable: Disposable? = null
    override var searchDisposable: Disposable? = null

    /**
     * This starts as NotStarted for each instance, so only the first sync after this presenter is
     * created re-runs the search.
     */
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    /**
     * bindSearchEvents replaces this relay. Until then, events accepted here have no subscriber.
     */
    override var syncEvents: PublishRelay<ContentLanguageSearchEvent>? = PublishRelay.create()

    /**
     * Disposes the refresh, search and sync subscriptions before the base detach.
     */
    override fun detach() {
        disposeRefresh()
        searchDisposable?.dispose()
        syncDisposable?.dispose()
        super.detach()
    }

    /**
     * Refresh ignores the event and fetches the same supported-languages response as a sync.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.fetchSupportedLanguages()
    }

    private val placeholderItem = ContentLanguageItem.EmptyItem(
        titleRes = ResourceIds3.CONTENT_LOADING_PLACEHOLDER_TEXT,
        imageRes = DrawableRes.PLACEHOLDER
    )
}
