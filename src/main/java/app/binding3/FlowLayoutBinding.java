/*
 * Binds a ConstraintLayout root that contains a ConstraintLayout Flow helper. The root is taken by
 * casting, with no lookup, and only the flow id is checked, so a missing flow is the one case that
 * produces the missing-view exception. inflate inflates the layout unattached, adds it to parent
 * only on request, and then delegates to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Flow flow;

  private FlowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull Flow flow) {
    this.rootView = rootView;
    this.layout = layout;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // id is still unassigned when the block starts. The read after the block compiles because the
    // only way out without returning is the break that follows the flow assignment.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException before any lookup takes
      // place.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = IdResourceIds.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      return new FlowLayoutBinding(layout, layout, flow);
    }
    // Only IdResourceIds.flow can reach this point, so the message always names the flow view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
