/*
 * Wraps the avatar_header layout, which is inflated straight into a given parent instead of under
 * a root of its own. The parent therefore serves as the binding's root. bind finds an avatar, a
 * title, a subtitle and their container below it. Callers fill in the header through the public
 * fields and get the parent back from getRoot.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.core.ui.image.AvatarView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class AvatarHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The type is a plain View because the root is whatever parent the layout was inflated into.
   */
  private final View root;

  public final AvatarView toolbarAvatar;

  public final MaterialTextView toolbarTitle;

  public final MaterialTextView toolbarSubtitle;

  public final LinearLayoutCompat toolbarTitles;

  private AvatarHeaderBinding(View rootView, AvatarView avatar,
      MaterialTextView titleText, MaterialTextView subtitleText,
      LinearLayoutCompat container) {
    this.root = rootView;
    this.toolbarAvatar = avatar;
    this.toolbarTitle = titleText;
    this.toolbarSubtitle = subtitleText;
    this.toolbarTitles = container;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static AvatarHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // This two-argument inflate always attaches to parent, so a null parent is rejected first,
    // with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root argument is non-null, the inflated views are added to parent. The returned
    // view is ignored and parent is bound instead, so lookups search all of parent's children,
    // including views it held before.
    inflater.inflate(ResourceIds2.avatar_header, parent);
    return bind(parent);
  }

  public static AvatarHeaderBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.avatar;
      AvatarView avatar = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      MaterialTextView titleText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayoutCompat container = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AvatarHeaderBinding(rootView, avatar, titleText, subtitleText, container);
    }
    // The id of the failed lookup becomes its resource name in the message. For example, a missing
    // subtitle is reported as subtitle_text only after avatar and title_text were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
