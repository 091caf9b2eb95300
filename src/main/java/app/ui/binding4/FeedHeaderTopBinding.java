/*
 * Gives typed access to the feed_header_top layout's icon, title and subtitle, with the
 * RelativeLayout root kept as headerLayout and returned by getRoot. There is no inflate method;
 * FeedHeaderBinding calls bind with the header view it found. bind throws a NullPointerException
 * naming the first of icon, title or subtitle that is absent.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/** The feed header's title part (feed_header_top): its icon, title and subtitle. */
public final class FeedHeaderTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private FeedHeaderTopBinding(@NonNull RelativeLayout headerLayout, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return headerLayout;
  }

  /** rootView is the included layout's root, the header layout itself. */
  @NonNull
  public static FeedHeaderTopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the break below carries it to the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new FeedHeaderTopBinding((RelativeLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
