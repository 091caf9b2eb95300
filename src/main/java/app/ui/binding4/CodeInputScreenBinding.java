/*
 * Binds the code-entry screen layout. Both inflate overloads load the layout and hand its root to
 * bind, which resolves each required child by ID in a fixed order and returns a binding holding
 * them all. The root must be a CoordinatorLayout, and it is stored both as the root and as the
 * coordinator field. The child found under the progress indicator ID is not kept as a plain view
 * but wrapped in a ProgressIndicatorBinding through that class's bind. A missing child ends
 * binding with a NullPointerException naming its resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.widget.CodeInputView;

public final class CodeInputScreenBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CodeInputView codeInput;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout formLayout;

  public final Button submitButton;

  public final NestedScrollView scrollView;

  public final AppCompatTextView hintText;

  public final TextView messageText;

  public final Toolbar toolbar;

  /**
   * Nested binding for the included progress indicator layout, exposed under the name footer.
   */
  public final ProgressIndicatorBinding footer;

  private CodeInputScreenBinding(CoordinatorLayout root, AppBarLayout appBar, CodeInputView codeInput,
      CoordinatorLayout coordinator, ConstraintLayout formLayout, Button submitButton,
      NestedScrollView scrollView, AppCompatTextView hintText, TextView messageText, Toolbar toolbar,
      ProgressIndicatorBinding footer) {
    this.root = root;
    this.appBar = appBar;
    this.codeInput = codeInput;
    this.coordinator = coordinator;
    this.formLayout = formLayout;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.hintText = hintText;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static CodeInputScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CodeInputScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.codeInputScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CodeInputScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = ResourceIds.codeInput;
      CodeInputView codeInput = (CodeInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      // The root itself serves as the coordinator, so no lookup is made and id is not updated. A
      // root of another type fails here with a ClassCastException rather than the missing-view
      // error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.formLayout;
      ConstraintLayout formLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }
      id = ResourceIds.submitButton;
      Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // hintText is the child with the titleText ID, and messageText below is the one with the
      // subtitleText ID, so the field names differ from the IDs they are bound to.
      id = ResourceIds.titleText;
      AppCompatTextView hintText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = ResourceIds.progressIndicator;
      // Kept as a plain View because it only serves as the root of the included layout handed to
      // ProgressIndicatorBinding.bind on the next step.
      View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_footer = ProgressIndicatorBinding.bind(footer);
      return new CodeInputScreenBinding((CoordinatorLayout) rootView, appBar, codeInput, coordinator, formLayout, submitButton, scrollView, hintText, messageText, toolbar, binding_footer);
    }
    // This is reached only through a break, so id holds the ID of the first lookup that returned
    // null. For example, if the app bar is present but codeInput is not, the message names the
    // codeInput resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
