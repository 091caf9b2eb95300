/*
 * Binds the avatar card layout's card, avatar and title views into final fields. inflate adds the
 * layout to a required parent and binds against that parent, so getRoot returns the parent. bind
 * looks up each view by id and fails with the resource name of the first one not found.
 */
package app.ui.binding2;

import app.carousel.model.LayoutIds;
import app.carousel.model.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarCardBinding implements ViewBinding {
  private final View rootView;

  public final MaterialCardView cardView;

  public final AvatarView avatarView;

  public final AppCompatTextView titleView;

  private AvatarCardBinding(View rootView, MaterialCardView cardView,
      AvatarView avatarView, AppCompatTextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AvatarCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind receives parent
    // rather than an inflated child.
    inflater.inflate(LayoutIds.avatarCard, parent);
    return bind(parent);
  }

  public static AvatarCardBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // For example, a found card and a missing avatar leave id as ViewIds.avatarView, and the title
    // is never looked up.
    missingId: {
      id = ViewIds.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AvatarCardBinding(rootView, cardView, avatarView, titleView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
