package sync;

import app.ui.base.MvpView;

/**
 * A view that shows when a sync with the server fails.
 */
public interface SyncView extends MvpView {
  void showSyncError(Throwable error);
}
