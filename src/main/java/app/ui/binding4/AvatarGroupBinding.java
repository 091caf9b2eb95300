/*
 * Gives typed access to the item_feed_event_loading layout. inflate builds it, and bind looks up
 * feedCard, primaryAvatar and secondaryAvatar by id below the root. The root itself is not looked
 * up: it is cast to LinearLayout and stored as contentLayout, which getRoot returns.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/** A feed's loading placeholder card (item_feed_event_loading): the card and its two avatar shapes. */
public final class AvatarGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout feedCard;

  @NonNull
  public final View primaryAvatar;

  @NonNull
  public final View secondaryAvatar;

  private AvatarGroupBinding(@NonNull LinearLayout contentLayout, @NonNull LinearLayout feedCard,
      @NonNull View primaryAvatar, @NonNull View secondaryAvatar) {
    this.contentLayout = contentLayout;
    this.feedCard = feedCard;
    this.primaryAvatar = primaryAvatar;
    this.secondaryAvatar = secondaryAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return contentLayout;
  }

  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; attaching happens on
    // the next line when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_feed_event_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarGroupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so a break leaves the missing id for the message. The
    // checks run feedCard, primaryAvatar, secondaryAvatar, and the first absent one is the one
    // named.
    missingId: {
      id = R.id.feedCard;
      LinearLayout feedCard = ViewBindings.findChildViewById(rootView, id);
      if (feedCard == null) {
        break missingId;
      }
      id = R.id.primaryAvatar;
      View primaryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (primaryAvatar == null) {
        break missingId;
      }
      id = R.id.secondaryAvatar;
      View secondaryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAvatar == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new AvatarGroupBinding((LinearLayout) rootView, feedCard, primaryAvatar, secondaryAvatar);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
