/*
 * View contract for a conversation screen: loading state, the conversation and its title, the
 * comment list with an optional paging token, and empty, general and load-error states.
 */
package app.feed9;

import app.ui.base.MvpView;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;

import java.util.List;

public interface ConversationView extends MvpView {
    void setLoading(boolean loading);

    void showConversation(BasicConversationItem conversation);

    void showEmpty();

    void showError(Throwable error);

    void onItems(List<? extends FeedCommentListItem> items, String token);

    void showLoadError(Throwable error);

    void showTitle(String title);

    public final class ConversationViewDefaults {
        /**
         * Calls onItems with token forced to null when bit 2 of mask is set; for example, mask 2
         * passes null whatever token was given. A non-null handler is refused with
         * UnsupportedOperationException.
         */
        public static void onItems$default(ConversationView conversationView, List list, String token, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    token = null;
                }
                conversationView.onItems(list, token);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onItems");
        }
    }
}
