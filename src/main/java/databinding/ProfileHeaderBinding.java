/*
 * Wraps the avatar bottom sheet's layout in typed references. inflate creates the layout and hands
 * its root to bind, which looks up six descendant views by id and builds the binding only when all
 * are found. A missing view ends the lookup at once and is reported by its resource name in a
 * NullPointerException. So a layout edit that drops or renames one of these ids fails at bind
 * time, not on first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;

/**
 * Binding for avatar_bottom_sheet: a profile header above the sheet's option list.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout bottomSheetOptionsContainer;

  @NonNull
  public final AvatarView bottomSheetIcon;

  private ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView avatarIcon, @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull LinearLayout bottomSheetOptionsContainer, @NonNull AvatarView bottomSheetIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.bottomSheetOptionsContainer = bottomSheetOptionsContainer;
    this.bottomSheetIcon = bottomSheetIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException, and all six ids
   * must be present below it.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so after a break it names the first view found missing. The
    // lookups run in field order: with both nameText and subtitleText absent, the message names
    // nameText.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottomSheetOptionsContainer;
      LinearLayout bottomSheetOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionsContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheetIcon;
      AvatarView bottomSheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIcon == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((LinearLayout) rootView, avatar, avatarIcon, nameText,
          subtitleText, bottomSheetOptionsContainer, bottomSheetIcon);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it without
    // adding the view; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
