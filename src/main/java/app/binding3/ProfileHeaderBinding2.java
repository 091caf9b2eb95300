/*
 * Gives typed access to the profile_header layout, whose root is a RelativeLayout, exposing the
 * avatar views, details column, name and subtitle texts, action row and divider. inflate builds
 * the layout without attaching it, adds it to parent only when asked, then binds the new root.
 * bind checks each child id in a fixed order, uses the root itself as container, and throws naming
 * the first id it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionRow;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * There are nine positional parameters with repeated types, including two TextViews and the
   * RelativeLayouts container and actionRow. Reordering arguments therefore compiles silently; the
   * assignments below go by name.
   */
  private ProfileHeaderBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull AvatarView avatar, @NonNull RelativeLayout container,
      @NonNull LinearLayout details, @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull RelativeLayout actionRow, @NonNull View divider) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.container = container;
    this.details = details;
    this.divider = divider;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root doubles as container and is cast, not looked up. This runs after avatarIcon and
      // avatar are found, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // nameText and subtitleText come from the primaryText and secondaryText ids, in that order.
      id = R.id.primaryText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionRow;
      RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ProfileHeaderBinding2((RelativeLayout) rootView, avatarIcon, avatar, container,
          details, nameText, subtitleText, actionRow, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the header itself, which bind needs as a
    // RelativeLayout. Adding it to parent happens separately.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileHeaderBinding2.bind(root);
  }
}
