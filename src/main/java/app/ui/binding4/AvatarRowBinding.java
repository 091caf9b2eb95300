/*
 * Binds the four required children of a RelativeLayout-rooted avatar row into one holder of final
 * fields. inflate takes its layout from a fully qualified R class rather than ResourceIds2, and
 * bind mixes ResourceIds with that R class for the ids. On either path the holder exists only when
 * every child is found; otherwise the first absent id is reported.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.AvatarView;

public final class AvatarRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * nameText, subtitleText and iconView arrive in lookup order. The field named nameText is looked
   * up with ResourceIds.title_text.
   */
  private AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconView = iconView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welleno.android.R.layout.avatar_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.avatar;
      AvatarView avatar = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The subtitle and icon ids come from the fully qualified R class, so it is that class's
      // layout, not ResourceIds, that must supply these two views.
      id = com.welleno.android.R.id.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.welleno.android.R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new AvatarRowBinding((RelativeLayout) rootView, avatar, nameText, subtitleText,
          iconView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
