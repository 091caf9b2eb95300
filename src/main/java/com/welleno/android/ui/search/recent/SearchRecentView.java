/*
 * Declares the callbacks a recent-search screen receives: recent query strings, conversation
 * items, and a throwable to report.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem;

import app.ui.base.MvpView;

import java.util.List;

public interface SearchRecentView extends MvpView{
    void showRecentSearches(List<String> items);
    void showConversations(List<InboxItem.Conversation> items);
    void onError(Throwable err);
}
