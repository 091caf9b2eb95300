/*
 * Defines the MVP view contract for a conversation list. The presenter pushes the new list
 * together with its DiffUtil result, a count string in HTML and the unread total. It also drives
 * the refresh, loading, empty and error states and asks the view to open a conversation.
 */
package com.welleno.android.ui.conversation;

import app.download.DownloadView;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import groups.GroupListView;

import java.util.List;

public interface ConversationListView extends GroupListView, DownloadView, MvpView {
    void showConversations(List<ConversationItem> conversations, DiffUtil.DiffResult result, String conversationCountHtml, Integer unreadCount);

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void showEmptyState();

    void showErrorState();

    void openConversation(InboxItem.Conversation conversation);

    final class ConversationListDefaults {
        /**
         * Forwards the view and id to DownloadView.DownloadProgressLogger.logProgress unchanged.
         */
        public static void applyDefault(ConversationListView obj, int id) {
            DownloadView.DownloadProgressLogger.logProgress(obj, id);
        }
    }
}
