/*
 * Binds a composer row made of image buttons, an avatar, a mention-capable text field and a send
 * button. Callers pass an already inflated view to bind, which looks up each child in a fixed
 * order and stops at the first one missing, throwing with its resource name. Otherwise it stores
 * every view in a final field.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.welleno.android.core.ui.image.AvatarView;

public final class ComposerBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageButton addMediaButton;

  public final AppCompatImageButton cameraButton;

  public final AppCompatImageButton galleryButton;

  public final AppCompatImageButton confirmButton;

  public final AvatarView avatarView;

  /**
   * Holds the root view itself, not a separately looked-up child.
   */
  public final LinearLayout replyAreaContainer;

  public final MentionsEditText replyAreaText;

  public final AppCompatImageButton sendButton;

  /**
   * Parameters are assigned by position, not by name: attachButton goes to addMediaButton,
   * mentionButton to cameraButton, formatButton to galleryButton and voiceButton to confirmButton,
   * so each field holds whichever view the matching lookup id found.
   */
  private ComposerBarBinding(LinearLayout rootView, AppCompatImageButton attachButton,
      AppCompatImageButton mentionButton, AppCompatImageButton formatButton,
      AppCompatImageButton voiceButton, AvatarView avatar, LinearLayout composerRow,
      MentionsEditText messageInput, AppCompatImageButton sendButton) {
    this.rootView = rootView;
    this.addMediaButton = attachButton;
    this.cameraButton = mentionButton;
    this.galleryButton = formatButton;
    this.confirmButton = voiceButton;
    this.avatarView = avatar;
    this.replyAreaContainer = composerRow;
    this.replyAreaText = messageInput;
    this.sendButton = sendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ComposerBarBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.attachButton;
      AppCompatImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = ResourceIds.mentionButton;
      AppCompatImageButton mentionButton = ViewBindings.findChildViewById(rootView, id);
      if (mentionButton == null) {
        break missingId;
      }

      id = ResourceIds.formatButton;
      AppCompatImageButton formatButton = ViewBindings.findChildViewById(rootView, id);
      if (formatButton == null) {
        break missingId;
      }

      id = ResourceIds.voiceButton;
      AppCompatImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root doubles as the container row; if it is not a LinearLayout this cast throws
      // ClassCastException before the input lookup runs.
      LinearLayout composerRow = (LinearLayout) rootView;

      id = ResourceIds.messageInput;
      MentionsEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ResourceIds.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ComposerBarBinding((LinearLayout) rootView, attachButton, mentionButton, formatButton,
          voiceButton, avatar, composerRow, messageInput, sendButton);
    }
    // If, say, the avatar and send button are both absent, id still holds the avatar id here, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
