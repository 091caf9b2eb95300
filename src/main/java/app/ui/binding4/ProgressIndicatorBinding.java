/*
 * Binds a relative layout root that holds a circular progress indicator. Only bind exists here, so
 * callers pass in a view that is already inflated; ScrollContentBinding binds its first section
 * this way.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.di.ResourceIds;

public final class ProgressIndicatorBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CircularProgressIndicator progressIndicator;

  /**
   * Same object as rootView.
   */
  @NonNull public final RelativeLayout container;

  private ProgressIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    missingId: {
      id = ResourceIds.progressIndicator;
      // The lookup skips the root itself, so the indicator must be a descendant; if nothing is
      // found, id stays set for the message below.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, but only after the
      // indicator has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ProgressIndicatorBinding((RelativeLayout) rootView, progressIndicator, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
