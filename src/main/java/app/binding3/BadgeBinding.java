/*
 * Holds typed references to the views of the badge layout. inflate creates that layout detached,
 * optionally adds it to the parent, then hands it to bind, which finds the Badge child and wraps
 * the FrameLayout root with it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Badge;
import com.welleno.android.core.ui.R;

public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Badge badge;

  private BadgeBinding(@NonNull FrameLayout rootView, @NonNull Badge badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root rather than the
    // parent, so bind receives the FrameLayout it casts.
    View root = inflater.inflate(R.layout.badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BadgeBinding.bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id = R.id.badge;
    Badge badge = ViewBindings.findChildViewById(rootView, id);
    if (badge == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new BadgeBinding((FrameLayout) rootView, badge);
  }
}
