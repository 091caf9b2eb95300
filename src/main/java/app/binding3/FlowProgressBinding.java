/*
 * Binds flow_progress, whose views are inflated directly into a caller's ViewGroup: inflate adds
 * them to parent and then bind searches that parent for the progress indicator and its text. The
 * parent itself becomes the root, so getRoot returns a view this binding did not create and that
 * may hold other children.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welleno.android.R;

/**
 * Binds flow_progress, a merge layout: a progress ring with its text, inflated into its parent.
 */
public final class FlowProgressBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView secondText;

  private FlowProgressBinding(@NonNull ViewGroup rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null parent attaches the inflated children to it, which
    // a merge layout needs.
    inflater.inflate(R.layout.flow_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static FlowProgressBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // The labeled block is left at the first null lookup, and id then names that view; for
    // example, a found indicator but a null secondText leaves id at R.id.secondText for the
    // message.
    missingId: {
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FlowProgressBinding(rootView, progressIndicator, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
