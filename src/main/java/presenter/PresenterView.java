package presenter;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem;
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem;

/**
 * A composer view: the post being written and who it is sent as.
 */
public interface PresenterView extends MvpView {
  void showPostItem(AlteFenPostItem postItem);

  /**
   * Shows the sender; loaded is true once the user's aliases are known.
   */
  void showAlias(AliasSenderItem alias, boolean loaded);
}
