/*
 * Gives typed access to a form screen rooted at a CoordinatorLayout, with a title, subtitle, email
 * and password fields, a button, a scroll view and an embedded panel that has its own
 * ToolbarBinding2. inflate creates the tree detached and calls bind, which resolves each child by
 * id and throws on the first missing one.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds the root itself, not a child; bind passes the same CoordinatorLayout for rootView and
   * contentLayout.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * A nested binding rather than a view; its root is the view with id input_panel, and
   * ToolbarBinding2.bind resolves its own children.
   */
  @NonNull
  public final ToolbarBinding2 inputPanel;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order does not follow the field declaration order (passwordField comes before
   * formLayout here, for example), so the call in bind must follow this signature.
   */
  private FormScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull CoordinatorLayout contentLayout, @NonNull EditText emailField,
      @NonNull EditText passwordField, @NonNull ConstraintLayout formLayout,
      @NonNull TextView subtitle, @NonNull TextView titleText,
      @NonNull ToolbarBinding2 inputPanel, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.formLayout = formLayout;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.inputPanel = inputPanel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails with a
      // ClassCastException even when all children exist, before any missing id can be reported.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
      id = ResourceIds.form_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.email_input;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ResourceIds.password_input;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = ResourceIds.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.input_panel;
      View inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }
      // The panel is bound as soon as it is found, so anything ToolbarBinding2.bind throws escapes
      // from here, ahead of the form_scroll_view check.
      ToolbarBinding2 binding_inputPanel = ToolbarBinding2.bind(inputPanel);

      id = ResourceIds.form_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FormScreenBinding(rootView2, button, rootView2, emailField, passwordField, formLayout,
          subtitle, titleText, binding_inputPanel, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the form root itself, which bind needs; the parent, if any, only
    // supplies layout params until addView.
    View root = inflater.inflate(ResourceIds2.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
