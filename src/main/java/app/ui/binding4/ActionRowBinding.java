/*
 * Holds typed references to the five required children of an action-row layout whose root is a
 * LinearLayout. inflate builds the tree from ResourceIds2.action_row_layout and passes it to bind.
 * bind finds each child by id and constructs the holder only when all are present; a missing child
 * ends with an exception naming its id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.AvatarView;

public final class ActionRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow lookup order, not field order, so titleText comes second. The two buttons
   * share a type and so do the two text views, so a reordered call would compile and swap them.
   */
  private ActionRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView titleText,
      @NonNull AvatarView avatar, @NonNull AppCompatButton secondaryButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching happens
    // in the explicit addView, so the returned root is always the row itself. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(ResourceIds2.action_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    // Lookups run in a fixed order, so the first absent id is the one reported: if row_avatar and
    // subtitle_text are both missing, the message names row_avatar. A child of the wrong type
    // fails on its cast with ClassCastException instead.
    missingId: {
      id = ResourceIds.action_button;
      AppCompatButton actionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.row_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.row_avatar;
      AvatarView avatar = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.row_secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionRowBinding((LinearLayout) rootView, actionButton, titleText, avatar,
          secondaryButton, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
