/*
 * Binds a layout that is inflated directly into a caller-supplied parent, and then binds against
 * that parent. getRoot therefore returns the parent, while the constraint layout, flow helper,
 * title and subtitle are found by id beneath it. bind checks these four ids in order and throws
 * with the resource name of the first one absent, so a returned binding has no null fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class FlowTextBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind, not a view created by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private FlowTextBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull Flow flow, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.flow = flow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming the argument, before
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent. That is why the
    // next line binds parent rather than an inflated root.
    inflater.inflate(LayoutResourceIds.flow_text, parent);
    return bind(parent);
  }

  @NonNull
  public static FlowTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Order is layout, flow, title, subtitle. The first of these that is missing is the one named
    // in the exception.
    missingId: {
      id = IdResourceIds.constraint_layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = IdResourceIds.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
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

      // The constructor takes subtitle before title, which is the reverse of the lookup order.
      return new FlowTextBinding(rootView, layout, flow, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
