/*
 * Binds the coordinator screen layout: a title, a link text and an action button inside a
 * CoordinatorLayout root. bind checks the three ids in order and builds the binding only when all
 * are found. inflate creates the layout unattached, adds it to parent when asked, and then binds
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

/**
 * Binding for coordinator_screen. The root CoordinatorLayout is also the container field.
 */
public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same CoordinatorLayout as rootView, so container and getRoot() return one object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tlsUpgradeLink;

  @NonNull
  public final AppCompatButton actionButton;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull TextView titleView,
      @NonNull TextView tlsUpgradeLink, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.tlsUpgradeLink = tlsUpgradeLink;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout's own root as bind's argument; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the message names the missing view.
    int id;
    // Each failed check breaks out of this block and skips the return, so the code after the block
    // runs only when a view is missing.
    missingId: {
      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tls_upgrade_link;
      TextView tlsUpgradeLink = ViewBindings.findChildViewById(rootView, id);
      if (tlsUpgradeLink == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Cast last, after all three lookups; a root of another type throws a ClassCastException
      // here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;
      return new CoordinatorScreenBinding(container, container, titleView, tlsUpgradeLink,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
