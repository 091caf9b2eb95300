/*
 * Gives typed access to the views of the coordinator screen layout: a content area, an action
 * button, an icon and three text views under a CoordinatorLayout root. inflate inflates the layout
 * unattached, adds it to parent only when asked, and then always calls bind. bind finds the icon
 * first, then casts the root, then looks up the remaining five views, and throws on the first one
 * missing. Because of this order, a missing icon is reported before a root of the wrong type is
 * detected.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class CoordinatorScreenBinding2 implements ViewBinding {
  /**
   * Same object as container, because bind passes the cast root for both fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatTextView badgeView;

  private CoordinatorScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatButton actionButton, @NonNull ImageView icon, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppCompatTextView badgeView) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the caller decide attachment separately; bind always gets the layout's
    // own root.
    View root = inflater.inflate(LayoutResourceIds.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching. A break therefore leaves id naming the view that
    // was not found.
    missingId: {
      id = IdResourceIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast between lookups and not searched for. If it is not a CoordinatorLayout,
      // ClassCastException is thrown here, after the icon lookup has passed but before any later
      // view is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = IdResourceIds.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResourceIds.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResourceIds.title_text;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResourceIds.subtitle_text;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all six lookups returned views, so every
      // field passed to the constructor is non-null.
      id = IdResourceIds.badge_text;
      AppCompatTextView badgeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new CoordinatorScreenBinding2(container, container, contentLayout,
          actionButton, icon, titleView, subtitleView, badgeView);
    }
    // For example, when only the subtitle text is missing, the breaks stop at the subtitle_text
    // check and this resolves IdResourceIds.subtitle_text to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
