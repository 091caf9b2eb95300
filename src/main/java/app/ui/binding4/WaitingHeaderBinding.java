/*
 * Binds an already inflated waiting_header view. It has no inflate methods, so the root must come
 * from elsewhere, and bind throws if the waiting indicator is absent.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for the waiting_header layout, included by FormBinding2: a RelativeLayout root holding
 * the waiting indicator.
 */
public final class WaitingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator waiting;

  private WaitingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator waiting) {
    this.rootView = rootView;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingHeaderBinding bind(@NonNull View rootView) {
    // The indicator is looked up among the root's children; if it is missing, the exception names
    // its resource id so the broken layout can be found.
    int id = R.id.waiting;
    CircularProgressIndicator waiting = ViewBindings.findChildViewById(rootView, id);
    if (waiting == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or the cast fails.
    return new WaitingHeaderBinding((RelativeLayout) rootView, waiting);
  }
}
