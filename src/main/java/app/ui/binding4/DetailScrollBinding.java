/*
 * Binds the activity_detail_scroll layout, whose root must be a CoordinatorLayout, to typed fields
 * for its two buttons, content and scroll containers, three text views and a nested binding for
 * the panel. inflate creates the root without attaching it, optionally adds it to parent, and
 * hands it to bind. bind checks children in a fixed order and either builds the binding or throws,
 * naming the first absent id. rootView and container hold the same object.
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

import app.di.R;

public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarBinding panel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView titleView;

  private DetailScrollBinding(@NonNull CoordinatorLayout rootView, @NonNull Button primaryButton,
      @NonNull CoordinatorLayout container, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarBinding panel,
      @NonNull NestedScrollView scrollView, @NonNull TextView bodyView, @NonNull TextView footerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.panel = panel;
    this.scrollView = scrollView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // leaving the add to the next step. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_detail_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The cast runs after the primaryButton lookup, so a wrong root type with that button
      // missing reports the missing id rather than a ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The panel view is handed to ToolbarBinding.bind, so any exception that call raises
      // propagates out of this bind unchanged, before the remaining lookups run.
      ToolbarBinding panelBinding = ToolbarBinding.bind(panel);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The titleView field is filled from the detailTitle id, not from an id named titleView.
      id = R.id.detailTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The nested panelBinding, not the raw panel view, is stored in the panel field.
      return new DetailScrollBinding((CoordinatorLayout) rootView, primaryButton, container,
          secondaryButton, contentLayout, panelBinding, scrollView, bodyView, footerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
