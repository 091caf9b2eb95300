/*
 * Binds a progress bar that is inflated directly into a caller-supplied parent. inflate requires a
 * non-null parent and binds against it, so getRoot returns the parent. bind makes one lookup and
 * throws naming the progress bar id if it is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ProgressBarBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarBinding2(@NonNull View rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check names the parent argument when a null parent is passed, despite the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the inflated view to parent. The lookup then
    // searches parent.
    inflater.inflate(LayoutResourceIds.progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressBarBinding2 bind(@NonNull View rootView) {
    // With only one lookup, the failure is thrown inline instead of through a labeled block; the
    // message has the same form as in the other bindings.
    int id = IdResourceIds.progress_bar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProgressBarBinding2(rootView, progressBar);
  }
}
