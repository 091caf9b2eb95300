/*
 * Inflates or wraps a form layout whose root is a CoordinatorLayout and exposes its views as final
 * fields, including two nested layouts wrapped in their own bindings. Both inflate overloads
 * funnel into bind, which looks up each required view by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The views found under ResourceIds.inner and
 * ResourceIds.detailsBinding are not stored directly. They are passed to
 * ProgressIndicatorBinding.bind and AppBarToolbarBinding.bind, and the resulting bindings are
 * stored instead.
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

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

import app.binding3.AppBarToolbarBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText textInput;

  /**
   * Same object as rootView, because bind assigns the cast root rather than looking up a child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A binding built over the view with id ResourceIds.inner, not that view itself.
   */
  @NonNull
  public final ProgressIndicatorBinding innerBinding;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarToolbarBinding detailsBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FormBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText textInput,
      @NonNull CoordinatorLayout coordinator, @NonNull ProgressIndicatorBinding innerBinding,
      @NonNull ConstraintLayout formLayout, @NonNull EditText emailInput,
      @NonNull Button submitButton, @NonNull NestedScrollView scrollView,
      @NonNull AppBarToolbarBinding detailsBinding, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.coordinator = coordinator;
    this.innerBinding = innerBinding;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.detailsBinding = detailsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the view. Adding is done separately below, so attachToParent true
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds2.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here once textInput has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.inner;
      View inner = ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method. Only a null from the
      // lookup above goes through the missing-id path.
      ProgressIndicatorBinding innerBinding = ProgressIndicatorBinding.bind(inner);

      id = ResourceIds.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.detailsBinding;
      View detailsBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailsBinding == null) {
        break missingId;
      }
      // detailsBinding holds the raw child view; the field of the same name receives the nested
      // binding built from it.
      AppBarToolbarBinding detailsBinding_ = AppBarToolbarBinding.bind(detailsBinding);

      // The title is read from ResourceIds.formTitleText.
      id = ResourceIds.formTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FormBinding((CoordinatorLayout) rootView, textInput, coordinator, innerBinding,
          formLayout, emailInput, submitButton, scrollView, detailsBinding_, titleText,
          subtitleText);
    }
    // Only reached through a break. The message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
