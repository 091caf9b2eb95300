/*
 * Binds the side_explainer_form layout, a CoordinatorLayout form with an edit text, a button,
 * heading and subtitle texts, a constraint layout, a scroll view, a side explainer and an included
 * layout. bind walks the ids in a fixed order. For the included layout, it builds a nested
 * ToolbarBinding2 from the found view, so the form binding holds a child binding instead of a bare
 * view. inflate creates the tree and delegates to bind, and callers reach every part through the
 * public fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.SideExplainer;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SideExplainerFormBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  /**
   * EditText and Button here are the imported classes, not the android.widget ones, so the casts
   * in bind need those exact types.
   */
  public final EditText editText;

  public final CoordinatorLayout coordinator;

  public final Button button;

  /**
   * This field is bound from the heading_text id.
   */
  public final TextView titleView;

  public final ConstraintLayout constraintLayout;

  public final TextView subtitleView;

  /**
   * This is a binding object rather than a view, built by ToolbarBinding2.bind from the view found
   * under included_layout.
   */
  public final ToolbarBinding2 includedLayout;

  public final NestedScrollView scrollView;

  public final SideExplainer sideExplainer;

  private SideExplainerFormBinding(CoordinatorLayout rootView,
      EditText editText, CoordinatorLayout coordinator,
      Button button, TextView titleView,
      ConstraintLayout constraintLayout, TextView subtitleView,
      ToolbarBinding2 includedLayout, NestedScrollView scrollView,
      SideExplainer sideExplainer) {
    this.root = rootView;
    this.editText = editText;
    this.coordinator = coordinator;
    this.button = button;
    this.titleView = titleView;
    this.constraintLayout = constraintLayout;
    this.subtitleView = subtitleView;
    this.includedLayout = includedLayout;
    this.scrollView = scrollView;
    this.sideExplainer = sideExplainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static SideExplainerFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The form is inflated detached so its root takes parent's layout params. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(ResourceIds2.side_explainer_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SideExplainerFormBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.editText;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root serves as the coordinator and is cast before the remaining lookups, so a wrong
      // root type throws before button is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.button;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.heading_text;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitleView;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.included_layout;
      View includedView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Only the presence of the included view is checked before this call. Any exception thrown
      // by ToolbarBinding2.bind propagates out of this method, and scrollView and sideExplainer
      // are then never looked up.
      ToolbarBinding2 includedLayout = ToolbarBinding2.bind(includedView);

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.sideExplainer;
      SideExplainer sideExplainer = (SideExplainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sideExplainer == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. titleView and subtitleView
      // share a type, so swapping them would compile and exchange the two fields.
      return new SideExplainerFormBinding((CoordinatorLayout) rootView, editText, coordinator,
          button, titleView, constraintLayout, subtitleView, includedLayout, scrollView,
          sideExplainer);
    }
    // id names the first failed lookup; a missing included layout, for example, is reported as
    // included_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
