/*
 * Wraps a group card layout whose root is itself a GroupCardView, so getRoot and cardView return
 * the same object. inflate always inflates unattached and adds the view itself when asked.
 */
package app.ui.binding2;

import app.carousel.model.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.feature.directory.groups.widget.GroupCardView;

import androidx.viewbinding.ViewBinding;

public final class GroupCardViewBinding implements ViewBinding {
  private final GroupCardView rootView;

  public final GroupCardView cardView;

  private GroupCardViewBinding(GroupCardView rootView,
      GroupCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  public GroupCardView getRoot() {
    return rootView;
  }

  public static GroupCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true, addView on a null parent
    // throws.
    View root = inflater.inflate(LayoutIds.groupCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupCardViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the card.
    GroupCardView id = (GroupCardView) rootView;

    return new GroupCardViewBinding(id, id);
  }
}
