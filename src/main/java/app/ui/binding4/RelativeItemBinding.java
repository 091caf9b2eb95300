/*
 * Binds a list item built on a RelativeLayout with an icon, a title and a subtitle. Unlike most
 * bindings here it has only bind, so the caller inflates the layout itself. bind finds the icon,
 * subtitle and title in that order, throws naming the first missing id, then casts the root.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;

public final class RelativeItemBinding implements BindingRoot {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RelativeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeItemBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks to the throw below, with id left at the failing view's id.
    missingId: {
      id = ResourceIds.relativeIcon;
      ImageView icon = (ImageView) ViewLookup.findChild(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.relativeSubtitle;
      TextView subtitle = (TextView) ViewLookup.findChild(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.relativeTitle;
      TextView title = (TextView) ViewLookup.findChild(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after all children are found; a root of another type raises ClassCastException.
      // The same RelativeLayout fills both rootView and container.
      RelativeLayout container = (RelativeLayout) rootView;
      return new RelativeItemBinding(container, icon, subtitle, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
