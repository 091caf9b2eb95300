/*
 * Binds a panel with two titled lists side by side under a LinearLayout root. inflate loads the
 * panel layout and passes the root to bind. bind finds the container, both titles, the inner panel
 * and both lists by id in that order, and throws a NullPointerException naming the first id
 * missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class TwoListPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Unlike the container fields of other bindings here, this is a looked-up child found under
   * contentLayout, not the root itself.
   */
  public final LinearLayout container;

  public final TextView leftTitle;

  public final TextView rightTitle;

  public final LinearLayout panel;

  public final RecyclerView leftList;

  public final RecyclerView rightList;

  private TwoListPanelBinding(LinearLayout rootView, LinearLayout container, TextView leftTitle,
      TextView rightTitle, LinearLayout panel, RecyclerView leftList, RecyclerView rightList) {
    this.rootView = rootView;
    this.container = container;
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.panel = panel;
    this.leftList = leftList;
    this.rightList = rightList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.twoListPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoListPanelBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The contentLayout id is checked first, so a layout without it reports that id even if
      // every other child is also missing.
      id = ResourceIds.contentLayout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = ResourceIds.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = ResourceIds.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.leftList;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = ResourceIds.rightList;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      // The root cast comes after all six lookups; a root that is not a LinearLayout passes every
      // check and then throws ClassCastException.
      return new TwoListPanelBinding((LinearLayout) rootView, container, leftTitle, rightTitle, panel,
          leftList, rightList);
    }
    // id holds the last id assigned before the break, for example rightList when every other child
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
