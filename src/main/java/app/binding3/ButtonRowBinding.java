/*
 * Gives typed access to the views of the button_row layout, whose root is a FrameLayout. inflate
 * creates the row from that layout without attaching it, adds it to the parent only on request,
 * then passes the new root to bind. bind looks up each child by id in a fixed order. It either
 * returns a binding holding all of them or throws naming the first id it could not find. container
 * and getRoot both hold the root view itself.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.core.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are positional, and titleText and subtitleText share a type, so swapping them at a
   * call site still compiles but binds each field to the other view.
   */
  private ButtonRowBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageView icon, @NonNull FrameLayout container,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup fails and the labeled block is
    // left, it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The icon field is filled from the avatar id. If button is found but this lookup returns
      // null, the break leaves id at R.id.avatar and the exception message ends with that entry's
      // name.
      id = R.id.avatar;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container is not looked up; it is the root itself. The cast throws ClassCastException
      // if the root is not a FrameLayout, and it is reached only after button and avatar were
      // found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.primaryText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ButtonRowBinding((FrameLayout) rootView, button, icon, container, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. The row is
    // added by hand afterwards, so the returned root is always the row itself, not the parent.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ButtonRowBinding.bind(root);
  }
}
