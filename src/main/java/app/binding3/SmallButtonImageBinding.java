/*
 * Binds a small button, an image and a text view that are inflated directly into a caller-supplied
 * parent. inflate requires a non-null parent, inflates into it and binds the parent, so getRoot
 * returns that parent. bind looks up three ids in order and throws naming the first one missing.
 * The public field names differ from the ids they are found under.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;
import com.welleno.android.core.ui.SmallButton;

public final class SmallButtonImageBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SmallButton buttonEnd;

  @NonNull
  public final ShapeableImageView iconStart;

  @NonNull
  public final AppCompatTextView title;

  private SmallButtonImageBinding(@NonNull View rootView, @NonNull SmallButton buttonEnd,
      @NonNull ShapeableImageView iconStart, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.iconStart = iconStart;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated views are attached to it, which is why bind
    // searches parent.
    inflater.inflate(LayoutResourceIds.small_button_image, parent);
    return bind(parent);
  }

  @NonNull
  public static SmallButtonImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The fields are mapped from ids as follows: buttonEnd from IdResourceIds.small_button,
    // iconStart from IdResourceIds.image, and title from IdResourceIds.subtitle.
    missingId: {
      id = IdResourceIds.small_button;
      SmallButton buttonEnd = (SmallButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = IdResourceIds.image;
      ShapeableImageView iconStart = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = IdResourceIds.subtitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SmallButtonImageBinding(rootView, buttonEnd, iconStart, title);
    }
    // For example, when the button and image are present but nothing carries the subtitle id, the
    // message names IdResourceIds.subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
