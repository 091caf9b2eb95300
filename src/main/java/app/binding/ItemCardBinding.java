/*
 * Binds the item card layout: a MaterialCardView root holding one LinearLayoutCompat found by
 * Ids.contentLayout. inflate inflates without attaching, adds the root to the parent only when
 * asked, and calls bind, which returns the binding or throws a NullPointerException with the
 * missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.feed.Ids;
import app.feed.Layouts;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  private ItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing in the parent with attach set to false gives the root the parent's layout
    // parameters. With attachToParent true, a null parent makes the addView below fail.
    View root = inflater.inflate(Layouts.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the missing view.
    int id;
    missingId: {
      id = Ids.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemCardBinding((MaterialCardView) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
