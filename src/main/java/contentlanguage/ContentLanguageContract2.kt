/*
 * Describes a content language list screen as an interface of its parts, with the behaviour in
 * ContentLanguageHelper, whose functions take the implementer as m. Initialisation subscribes to
 * adapter changes and item clicks, attaches the adapter, binds data and hands the load-more and
 * search relays to connectionPresenter, then may request the first page. Each adapter change asks
 * for another page; a clicked language is saved on an IO thread and reported back on the main
 * thread. releaseView disposes those subscriptions and detaches the adapter.
 */
package contentlanguage

import relay.Relay
import com.welleno.android.core.data.managers.ContextHolder
import logging.Logger
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import events.ContentLanguageSyncEvent as LoadMore
import events.ContentLanguageSearchEvent as Search
import component.DataComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

interface ContentLanguageContract2<V : BaseView> : BaseView, ContextHolder, DataComponent {
    val connectionPresenter: ContentLanguageContract<V>
    val adapter: ContentLanguageAdapter
    val disposables: CompositeDisposable
    val recyclerView: RecyclerView
    val loadMoreRelay: Relay<LoadMore>
    val dataManager: DataManager

    fun bindDataSources()
    fun onLanguageSelected()
    fun setupViews()
    fun initialiseContentLanguageList(
        loadFirstPage: Boolean = true,
        contentLanguageSearchRelay: Relay<Search>
    )

    object ContentLanguageHelper {
        fun <V : BaseView> releaseView(m: ContentLanguageContract2<V>) = with(m) {
            // clear disposes the subscriptions but keeps the composite usable, so the list can be
            // initialised again.
            disposables.clear()
            recyclerView.adapter = null
        }

        fun <V : BaseView> clearItems(m: ContentLanguageContract2<V>) {
            m.adapter.submitList(emptyList())
        }

        fun <V : BaseView> initialiseContentLanguageList(
            m: ContentLanguageContract2<V>,
            loadFirstPage: Boolean,
            contentLanguageSearchRelay: Relay<Search>
        ) = with(m) {
            // Both subscriptions go into disposables, which releaseView clears.
            subscribeToLoadMore(m)
            subscribeToLanguageChanges(m)
            setupViews()
            recyclerView.adapter = adapter
            bindDataSources()
            // Load-more events are buffered under backpressure so none are lost, while search
            // events that arrive faster than they are handled are dropped.
            connectionPresenter.bindSyncEvents(loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER))
            connectionPresenter.bindSearchEvents(contentLanguageSearchRelay.toFlowable(BackpressureStrategy.DROP))
            // The first page is requested only after the presenter is bound to loadMoreRelay, so
            // the request goes into a bound stream.
            if (loadFirstPage) loadMoreRelay.accept(LoadMore)
        }

        fun <V : BaseView> setupLayoutManager(m: ContentLanguageContract2<V>) {
            m.recyclerView.layoutManager =
                NonPredictiveAnimationLinearLayoutManager(m.context)
        }

        fun <V : BaseView> updateItems(m: ContentLanguageContract2<V>,items: List<ContentLanguageItem>?) {
            // A null list leaves the current items in place.
            if (items != null) {
                m.adapter.submitList(items)
            }
        }

        fun <V : BaseView> logLoadError(m: ContentLanguageContract2<V>,throwable: Throwable) {
            Logger.e(throwable, "Error loading notifications.")
        }

        private fun <V : BaseView> subscribeToLoadMore(m: ContentLanguageContract2<V>) {
            m.disposables.add(
                m.adapter.getChanges()
                    .subscribe { this.onLoadMoreRequested(m,it) }
            )
        }

        // The emitted value is ignored; any adapter change requests one more page.
        private fun <V : BaseView> onLoadMoreRequested(m: ContentLanguageContract2<V>,it: Int) {
            m.loadMoreRelay.accept(LoadMore)
        }

        private fun <V : BaseView> subscribeToLanguageChanges(m: ContentLanguageContract2<V>) {
            // The language is saved on Schedulers.io() to keep the data manager call off the main
            // thread, and the view is told on the main thread.
            m.disposables.add(
                m.adapter.contentClickedStream
                    .observeOn(Schedulers.io())
                    .map { saveLanguage(m, it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onLanguageChanged(m,it) }
            )
        }

        private fun <V : BaseView> saveLanguage(m: ContentLanguageContract2<V>,it: ContentLanguageItem.ContentLanguage): ContentLanguageItem.ContentLanguage {
            m.dataManager.changeLanguage(it)
            return it
        }

        private fun <V : BaseView> onLanguageChanged(
            m: ContentLanguageContract2<V>,
            it: ContentLanguageItem.ContentLanguage
        ) {
            m.onLanguageSelected()
        }
    }
}
