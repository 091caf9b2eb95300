/*
 * Binds a RelativeLayout screen holding a header layout and a list. inflate loads the layout and
 * hands its root to bind, which reuses the root as the container and looks up the header and list
 * by id, failing on the first one absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ListContainerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView.
   */
  public final RelativeLayout container;

  public final LinearLayout header;

  public final RecyclerView list;

  private ListContainerBinding(RelativeLayout rootView, RelativeLayout container,
      LinearLayout header, RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.list = list;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.listContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListContainerBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The cast happens before the lookups, so a wrong root type fails with ClassCastException
      // rather than the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      // The header field is filled from the contentLayout id, the same id TwoListPanelBinding uses
      // for its container.
      id = ResourceIds.contentLayout;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListContainerBinding((RelativeLayout) rootView, container, header, list);
    }
    // Reached only by a break; id then holds whichever of contentLayout or list was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
