/*
 * Extends the conversation callbacks with separate load, save and refresh errors, a success hook,
 * empty-state toggles and a refreshing flag.
 */
package app.conversation.actions;

public interface InboxViewCallbacks extends ConversationCallbacks {
    void onLoadError(Throwable e);
    void onSaveError(Throwable e);
    void onRefreshError(Throwable e);
    void onSuccess();
    void showEmptyState();
    void hideEmptyState();
    void setRefreshing(boolean isRefreshing);
}
