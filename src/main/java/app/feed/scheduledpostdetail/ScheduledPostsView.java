/*
 * MvpView contract for showing scheduled post items, an empty state, and separate errors for
 * loading and for saving.
 */
package app.feed.scheduledpostdetail;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;

import java.util.List;

public interface ScheduledPostsView extends MvpView {
    void showPosts(List<? extends ScheduledPostDetailListItem> posts);

    void showLoadError(Throwable throwable);

    void showSaveError(Throwable throwable);

    void showEmpty();
}
