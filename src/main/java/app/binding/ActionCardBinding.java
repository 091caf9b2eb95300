/*
 * Holds typed references to the views of the action card layout: a MaterialCardView root with a
 * content layout and two buttons beneath it. inflate builds the layout, adds it to a parent only
 * when asked, and hands the root to bind. bind looks up each child by id and returns a binding
 * holding all of them, or throws a NullPointerException naming the first id it could not find.
 * Callers then reach the views through the public fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.feed.Ids;
import app.feed.Layouts;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private ActionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull Button primaryButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout parameters without adding it. The add happens explicitly below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(Layouts.action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if primaryButton is absent, id is left at
      // Ids.actionPrimaryButton when the block is broken, and secondaryButton is never searched.
      id = Ids.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.actionPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.actionSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ActionCardBinding((MaterialCardView) rootView, contentLayout, primaryButton,
          secondaryButton);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
