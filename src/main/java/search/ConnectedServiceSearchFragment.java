/*
 * Search results page for connected services: it lists the current Search's elements and loads
 * further pages on demand. onViewCreated builds the adapter, attaches the presenter, connects it
 * to the query event stream, and seeds the list, page token and pending flag from the current
 * search. When the adapter emits on its count subject, loadMore sends a Query with the current
 * query and page id; results come back through onSearchChanged, which replaces or appends items.
 */
package search;

import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;
import app.markdown.MarkdownRenderer;
import app.search4.Query;
import app.ui.event.ClientActionUiEvent;
import browser.tabs.CustomTabsAction;

import android.os.Bundle;
import android.view.View;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager;

public class ConnectedServiceSearchFragment extends BaseInjectableFragment {
    private ConnectedServicesAdapter adapter;
    /**
     * Relays handed to the adapter; onViewCreated forwards their events to the client action and
     * event consumers.
     */
    private PublishRelay<ClientActionUiEvent> itemsSubject = PublishRelay.create();
    private PublishRelay<CustomTabsAction> statusSubject = PublishRelay.create();
    ConnectedServicesSearchSource presenter;
    MarkdownRenderer viewModelFactory;

    /**
     * Sends no request unless pending is true, so once a search reports hasMore false, further
     * count emissions do nothing.
     */
    private void loadMore(Integer num) throws Exception {
        Timber.Forest.w("Loading more Connected Service items %s", Boolean.valueOf(getPending()));
        if (getPending()) {
            getEventSubject().accept(new Query(getSearch().getQuery(), this.adapter.getPageId()));
        }
    }

    public static ConnectedServiceSearchFragment newInstance(Search search) {
        ConnectedServiceSearchFragment connectedServiceSearchFragment = new ConnectedServiceSearchFragment();
        connectedServiceSearchFragment.setSearch(search);
        return connectedServiceSearchFragment;
    }

    @Override
    public String getScreenName() {
        return "ConnectedServiceSearchFragment";
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter that was attached in onViewCreated before the base class tears
        // down the view.
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.adapter = new ConnectedServicesAdapter(this, this.itemsSubject, this.statusSubject, this.viewModelFactory, false);
        this.presenter.attachView(this);
        this.presenter.subscribeQueries(getEventSubject());
        this.adapter.setHasStableIds(true);
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getContext()));
        this.adapter.setItems(getSearch().getConnectedServices().getElements());
        this.adapter.setShowAll(true);
        // Pending mirrors hasMore, so loadMore sends a Query only while the search says more
        // results exist.
        setPending(getSearch().getConnectedServices().getHasMore());
        this.adapter.setPageId(getSearch().getConnectedPageToken());
        this.adapter.notifyDataSetChanged();
        // These subscriptions go into the base class disposables, so their lifetime follows that
        // container.
        getDisposables().add(this.itemsSubject.subscribe(getClientActionConsumer()));
        getDisposables().add(this.statusSubject.subscribe(getEventConsumer()));
        getDisposables().add(this.adapter.getCountSubject().subscribe(integer -> loadMore(integer)));
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onSearchChanged(Search search) {
        // Items are replaced only when a stored query exists and differs from the new one;
        // otherwise they are appended. For example, "cat" then "dog" replaces the list, while
        // "cat" then "cat" adds the next page.
        if (getSearch() != null && getSearch().getQuery() != null && !getSearch().getQuery().equals(search.getQuery())) {
            this.adapter.setItems(search.getConnectedServices().getElements());
        } else {
            this.adapter.addItems(search.getConnectedServices().getElements());
        }
        super.onSearchChanged(search);
        // Pending and the page id are read from the new search so that the next loadMore asks for
        // the following page.
        setPending(search.getConnectedServices().getHasMore());
        this.adapter.setPageId(search.getConnectedPageToken());
    }
}
