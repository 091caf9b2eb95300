/*
 * Binds a form screen inside a CoordinatorLayout: a submit button, an input field, error and hint
 * texts, a scroll view and a footer wrapped in a ToolbarBinding2. inflate loads the layout and
 * passes the root to bind. bind casts the root first, then finds the children by ID, breaking out
 * with a NullPointerException that names the first missing resource. The root is exposed both
 * through getRoot and as coordinator.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final CoordinatorLayout coordinator;

  /**
   * Looked up under the confirmButton ID.
   */
  public final Button submitButton;

  public final ConstraintLayout formLayout;

  /**
   * Typed as the app's own EditText class and looked up under the formInput ID.
   */
  public final EditText emailInput;

  public final TextView errorText;

  public final TextView hintText;

  /**
   * Nested ToolbarBinding2 over the view with the formFooter ID, built during bind.
   */
  public final ToolbarBinding2 footer;

  public final NestedScrollView scrollView;

  private SettingsFormBinding(CoordinatorLayout root, CoordinatorLayout coordinator,
      Button submitButton, ConstraintLayout formLayout, EditText emailInput, TextView errorText,
      TextView hintText, ToolbarBinding2 footer, NestedScrollView scrollView) {
    this.root = root;
    this.coordinator = coordinator;
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.hintText = hintText;
    this.footer = footer;
    this.scrollView = scrollView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.settingsForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsFormBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws a
      // ClassCastException at once. id is still unassigned here, but no break can happen before
      // the next line assigns it.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = ResourceIds.confirmButton;
      Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = ResourceIds.formLayout;
      ConstraintLayout formLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }
      id = ResourceIds.formInput;
      EditText emailInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = ResourceIds.formErrorText;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = ResourceIds.formHintText;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = ResourceIds.formFooter;
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer binding is created before the scroll view lookup, so it exists even when the
      // scroll view later turns out to be missing and the whole bind fails.
      ToolbarBinding2 binding_footer = ToolbarBinding2.bind(footer);
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      return new SettingsFormBinding((CoordinatorLayout) rootView, coordinator, submitButton, formLayout, emailInput, errorText, hintText, binding_footer, scrollView);
    }
    // If every child is missing, the message names the confirmButton resource, since that is the
    // first ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
