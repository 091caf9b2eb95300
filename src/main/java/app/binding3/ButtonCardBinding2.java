/*
 * Maps a card layout of a button, an image and two text views onto typed fields. inflate builds
 * the layout and passes its root to bind. bind finds each child by id in a fixed order and stops
 * at the first one absent, ending in a NullPointerException that names it. The root is not
 * searched for but cast, and is stored both as root and as container.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;
import com.welleno.android.core.ui.ShapeableImageView;

public final class ButtonCardBinding2 implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Same RelativeLayout object as root, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ButtonCardBinding2(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ShapeableImageView imageView,
      @NonNull RelativeLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    int resId = LayoutResourceIds.button_card;
    // With attachToParent false the inflater only uses viewGroup to build the root's layout
    // params. When attachToParent is true, viewGroup must be non-null because addView is then
    // called on it.
    View view = inflater.inflate(resId, viewGroup, false);
    if(attachToParent)
      viewGroup.addView(view);
    return bind(view);
  }

  @NonNull
  public static ButtonCardBinding2 bind(@NonNull View view) {
    // id is set before each lookup, so after a failed check it still names the missing view; e.g.
    // if button and image are found but title_text is absent, the message names title_text.
    int id = IdResourceIds.button;
    MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(actionButton != null) {
      id = IdResourceIds.image;
      ShapeableImageView imageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if(imageView != null) {
        RelativeLayout container = (RelativeLayout)view;
        id = IdResourceIds.title_text;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if(titleText != null) {
          id = IdResourceIds.subtitle_text;
          TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if(subtitleText != null) {
            return new ButtonCardBinding2(container, actionButton, imageView,
                container, titleText, subtitleText);
          }
        }
      }
    }

    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
