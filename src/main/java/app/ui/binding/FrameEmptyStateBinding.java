/*
 * View binding for the frame_empty_state layout; it holds the FrameLayout root and its single
 * EmptyState child, found by id.
 */
package app.ui.binding;

import app.wizard.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.EmptyState;

public final class FrameEmptyStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  private FrameEmptyStateBinding(@NonNull FrameLayout rootView, @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.frame_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameEmptyStateBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block and ends in an exception naming its id.
    int id;
    // Only R.id.emptyState is required. If findChildViewById misses it, the block is left with id
    // still holding that value, and the message uses its resource name.
    missingId: {
      id = R.id.emptyState;
      EmptyState emptyState = (EmptyState) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FrameEmptyStateBinding((FrameLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
