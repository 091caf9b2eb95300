/*
 * Binds a FrameLayout root and its label TextView into one object. bind casts the root and
 * succeeds only if the label child is found; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;

public final class LabelFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  private LabelFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.frame = frame;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelFrameBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of another type fails with ClassCastException
    // before any missing-view check.
    FrameLayout frame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // frame and rootView are the same FrameLayout, passed twice.
      return new LabelFrameBinding(frame, frame, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
