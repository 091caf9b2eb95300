/*
 * MVP view contract notified when data changes and when an EditorResult.Success item is clicked.
 */
package app.ui.callbacks;

import app.ui.base.MvpView;

public interface ListCallbacks extends MvpView {
    void onDataChanged();
    void onItemClick(EditorResult.Success item);
}
