/*
 * Binds a layout that is inflated straight into a caller-supplied parent rather than becoming a
 * standalone root. inflate requires a non-null parent, inflates into it and binds against parent,
 * so getRoot returns that parent and not a view created by the layout. bind then requires a
 * ConstraintLayout, a title and a subtitle somewhere under the root, and throws with the resource
 * name of the first one missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ConstraintTextPairBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view the caller gave to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ConstraintTextPairBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to parent.
    // That is why bind can find them by searching parent.
    inflater.inflate(LayoutResourceIds.constraint_text_pair, parent);
    return bind(parent);
  }

  @NonNull
  public static ConstraintTextPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run layout, title, subtitle, but the constructor takes subtitle before title. Keep
    // the argument order matched when editing.
    missingId: {
      id = IdResourceIds.constraint_layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = IdResourceIds.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResourceIds.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ConstraintTextPairBinding(rootView, layout, subtitle, title);
    }
    // For example, when the layout and title are found but the subtitle is not, id is
    // IdResourceIds.subtitle and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
