/*
 * Binds the item_avatar views to typed fields so callers avoid repeated lookups. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so the parent itself
 * becomes the binding's root. bind can also be called on any view that already holds both
 * children.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.AvatarView;

import app.di.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView badge;

  private AvatarItemBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller passing null, so this check fails fast with a
    // named exception before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind searches parent.
    inflater.inflate(R.layout.item_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemAvatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new AvatarItemBinding(rootView, avatar, badge);
    }
    // For example, a missing badge yields a message ending in a name of the form package:id/badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
