/*
 * View contract for screens that receive either a list of diff items to display or an error to
 * show.
 */
package app.conversations;

import app.ui.base.MvpView;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

public interface DiffItemsView extends MvpView {

    void showItems(List<? extends DiffItem> entities);

    void showError(Throwable throwable);
}
