/*
 * Binds the message_preview_item layout, a ConstraintLayout row made of an avatar, a name, a time,
 * a message preview, a header text, a divider and a constraint barrier. inflate produces the row,
 * and bind looks up all seven children in a fixed order before storing them in final fields. bind
 * fails on the first child that is absent. Because bind accepts any existing row view, references
 * can be rebuilt without inflating again.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class MessagePreviewItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout root;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing and only positions the views that
   * reference it.
   */
  public final Barrier barrier;

  /**
   * The divider is typed only as View because bind takes it without a cast.
   */
  public final View divider;

  /**
   * This field is bound from header_text, not from an id named after the field.
   */
  public final AppCompatTextView textView;

  public final AvatarView avatar;

  public final MessagePreviewTextView messagePreview;

  public final TextView nameText;

  public final TimePositionTextView timeText;

  private MessagePreviewItemBinding(ConstraintLayout rootView, Barrier barrier,
      View divider, AppCompatTextView textView, AvatarView avatar,
      MessagePreviewTextView messagePreview, TextView nameText,
      TimePositionTextView timeText) {
    this.root = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.textView = textView;
    this.avatar = avatar;
    this.messagePreview = messagePreview;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MessagePreviewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is created detached so it takes parent's layout params, and it is attached only when
    // asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(ResourceIds2.message_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessagePreviewItemBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the reported id is the earliest missing one. A row
      // lacking both item_divider and name_text reports item_divider.
      id = ResourceIds.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.item_divider;
      // There is no cast, so a view of any type with this id is accepted.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.header_text;
      AppCompatTextView textView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.item_avatar;
      AvatarView avatar = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.message_preview;
      MessagePreviewTextView messagePreview = (MessagePreviewTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messagePreview == null) {
        break missingId;
      }

      id = ResourceIds.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.time_text;
      TimePositionTextView timeText = (TimePositionTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has passed, so a root of the wrong type
      // throws ClassCastException only on an otherwise complete row.
      return new MessagePreviewItemBinding((ConstraintLayout) rootView, barrier, divider, textView,
          avatar, messagePreview, nameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
