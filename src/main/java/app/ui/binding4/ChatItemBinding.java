/*
 * Binds R.layout.chat_item, whose root must be a RelativeLayout, to typed fields for its avatar,
 * preview, status icon, title, footer, timestamp and badge. inflate builds the layout without
 * attaching it, optionally adds it to parent, and passes the new root to bind. bind casts the root
 * first, then looks up seven children in order. It stops at the first one absent and turns that id
 * into a NullPointerException message.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;

import app.R;

public final class ChatItemBinding implements ViewBinding {
  private final RelativeLayout root;

  /**
   * The same object as root, exposed a second time under this name.
   */
  public final RelativeLayout layout;

  public final AvatarView avatar;

  public final MessagePreviewTextView messagePreview;

  public final AppCompatImageView statusIcon;

  public final TextView title;

  public final LinearLayout footer;

  public final TimePositionTextView timestamp;

  public final ImageView badge;

  private ChatItemBinding(RelativeLayout root, RelativeLayout layout, AvatarView avatar,
      MessagePreviewTextView messagePreview, AppCompatImageView statusIcon, TextView title,
      LinearLayout footer, TimePositionTextView timestamp, ImageView badge) {
    this.root = root;
    this.layout = layout;
    this.avatar = avatar;
    this.messagePreview = messagePreview;
    this.statusIcon = statusIcon;
    this.title = title;
    this.footer = footer;
    this.timestamp = timestamp;
    this.badge = badge;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means parent only supplies layout parameters, so the view is not attached
    // twice when addView runs below. parent may be null here, but then attachToParent must be
    // false or addView fails.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatItemBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-id message.
      RelativeLayout layout = (RelativeLayout) rootView;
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
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.timestamp;
      TimePositionTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      return new ChatItemBinding((RelativeLayout) rootView, layout, avatar, messagePreview, statusIcon, title, footer, timestamp, badge);
    }
    // id names the failing lookup. With avatar and message_preview found but status_icon absent,
    // the message names status_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
