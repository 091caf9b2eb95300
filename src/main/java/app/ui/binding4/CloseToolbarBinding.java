/*
 * Gives typed access to an app bar holding a title and a close button, found by the ids
 * gallery_title and gallery_close_button. No inflate method is offered, so bind has to be given an
 * existing AppBarLayout that contains both views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

/**
 * Holds the views of an app bar with a title and a close button. appbar is the root itself.
 */
public final class CloseToolbarBinding implements ViewBinding {
  private final AppBarLayout root;

  public final AppBarLayout appbar;

  public final TextView title;

  public final ImageButton closeButton;

  private CloseToolbarBinding(AppBarLayout root, TextView title, ImageButton closeButton) {
    this.root = root;
    this.appbar = root;
    this.title = title;
    this.closeButton = closeButton;
  }

  @Override
  public AppBarLayout getRoot() {
    return root;
  }

  public static CloseToolbarBinding bind(View rootView) {
    int id;
    // A break leaves id set to the first absent of the two for the message below; the title is
    // checked before the close button.
    missingId: {
      id = R.id.gallery_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.gallery_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Throws ClassCastException when rootView is not an AppBarLayout.
      return new CloseToolbarBinding((AppBarLayout) rootView, title, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
