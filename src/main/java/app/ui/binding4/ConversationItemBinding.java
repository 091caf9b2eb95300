/*
 * Binds R.layout.conversation_item, whose root must be a ConstraintLayout, to typed fields for an
 * avatar, message preview, status icon, title, timestamp and badge. It follows the chat item
 * binding step for step, except for the root type and having no footer. The same inflate-then-bind
 * flow and the same first-missing-id failure apply.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;

public final class ConversationItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * The same object as root; bind passes the cast root for both.
   */
  public final ConstraintLayout layout;

  public final AvatarView avatar;

  public final MessagePreviewTextView messagePreview;

  public final AppCompatImageView statusIcon;

  public final TextView title;

  public final TimePositionTextView timestamp;

  public final ImageView badge;

  private ConversationItemBinding(ConstraintLayout root, ConstraintLayout layout, AvatarView avatar,
      MessagePreviewTextView messagePreview, AppCompatImageView statusIcon, TextView title,
      TimePositionTextView timestamp, ImageView badge) {
    this.root = root;
    this.layout = layout;
    this.avatar = avatar;
    this.messagePreview = messagePreview;
    this.statusIcon = statusIcon;
    this.title = title;
    this.timestamp = timestamp;
    this.badge = badge;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view. When attachToParent is true, addView adds it once, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationItemBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.message_preview;
      MessagePreviewTextView messagePreview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }
      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.timestamp;
      // timestamp is checked before badge, so when both are absent the message names timestamp.
      TimePositionTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      return new ConversationItemBinding((ConstraintLayout) rootView, layout, avatar, messagePreview, statusIcon, title, timestamp, badge);
    }
    // getResourceName turns the failing numeric id into its full resource name, in
    // package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
