/*
 * Maps a row layout of an image and two text views onto typed fields. inflate builds the layout
 * and passes its root to bind, which finds the image, then the title and subtitle, by id. bind
 * stops at the first view absent with a NullPointerException naming it. The root is cast rather
 * than searched for and is stored as both root and container.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ImageRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * The container layout of this item
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = rootView;
    this.icon = icon;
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
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    int resId = LayoutResourceIds.image_row;
    // viewGroup only serves for the root's layout params; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View view = inflater.inflate(resId, viewGroup, false);
    if(attachToParent)
      viewGroup.addView(view);
    return bind(view);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View view) {
    int id = IdResourceIds.image;
    ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(icon != null) {
      // A root that is not a RelativeLayout throws ClassCastException here, after the image was
      // found and before the titles are searched.
      RelativeLayout container = (RelativeLayout)view;
      id = IdResourceIds.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
        id = IdResourceIds.subtitle_text;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if(subtitleText != null) {
          return new ImageRowBinding(container, icon, container, titleText, subtitleText);
        }
      }
    }

    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
