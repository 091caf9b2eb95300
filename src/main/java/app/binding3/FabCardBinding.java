/*
 * Gives typed access to the background view, card, floating action button and actions row of the
 * fab_card layout after it is inflated into a given parent. inflate adds the layout's views
 * directly into the parent and binds against the parent, so getRoot returns that parent. bind
 * searches the root's children for each id in turn and returns a binding only when all four are
 * found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fab;

  private FabCardBinding(@NonNull View rootView, @NonNull View divider, @NonNull CardView card,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout actions) {
    this.rootView = rootView;
    this.actions = actions;
    this.card = card;
    this.divider = divider;
    this.fab = fab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // The divider field is taken from the background id. Because it is kept as a plain View, any
      // view type with that id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      return new FabCardBinding(rootView, divider, card, fab, actions);
    }
    // This is reached only through a break, and id then holds the last id tried: for example
    // R.id.fab when background and card were found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FabCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fab_card, parent);
    return FabCardBinding.bind(parent);
  }
}
