/*
 * Binds the progress_bar layout, a LinearLayoutCompat root that wraps one ProgressBar, so callers
 * can inflate it and reach the bar through a typed field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ProgressBarBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayoutCompat root;

  public final ProgressBar progressBar;

  private ProgressBarBinding(LinearLayoutCompat rootView, ProgressBar progressBar) {
    this.root = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static ProgressBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps parent's layout params on the root. A null parent is allowed only
    // without attaching.
    View root = inflater.inflate(ResourceIds2.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBarBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // There is only one required child, so a failure here always reports progress_bar.
      id = ResourceIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, and any other type throws ClassCastException here.
      return new ProgressBarBinding((LinearLayoutCompat) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
