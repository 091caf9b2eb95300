/*
 * Binds the notification_status_action layout, whose FrameLayout root stacks three image views.
 * Each inflate overload ends in bind, which finds badge, icon and iconBackground by id and stores
 * them. The one-argument overload inflates detached, with no parent layout params.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welleno.android.R;

/**
 * Wraps notification_status_action: the notification centre's toolbar action, a status icon over
 * its background, with a badge.
 */
public final class ThreeImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconBackground;

  private ThreeImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView badge,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconBackground) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.iconBackground = iconBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent it is added to parent
    // afterwards, keeping the layout params the parent produced.
    View root = inflater.inflate(R.layout.notification_status_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when any view is missing the block is left with
    // that id and the exception names it; findViewById here also matches the root itself.
    missingId: {
      id = R.id.badge;
      AppCompatImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      AppCompatImageView iconBackground = rootView.findViewById(id);
      if (iconBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ThreeImageBinding((FrameLayout) rootView, badge, icon, iconBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
