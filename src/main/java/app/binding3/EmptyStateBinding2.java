/*
 * Binds a layout whose root RelativeLayout holds one EmptyState view. inflate builds the layout
 * and passes its root to bind, which finds the child by id and throws a NullPointerException
 * naming that id when it is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class EmptyStateBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EmptyState emptyState;

  private EmptyStateBinding2(@NonNull RelativeLayout rootView, @NonNull EmptyState emptyState) {
    this.root = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    int resId = LayoutResourceIds.empty_state_view;
    // viewGroup only supplies the root's layout params here; it must be non-null when
    // attachToParent is true, as addView is called on it.
    View view = inflater.inflate(resId, viewGroup, false);
    if(attachToParent)
      viewGroup.addView(view);
    return bind(view);
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View view) {
    int id = IdResourceIds.empty_state;
    EmptyState emptyState = (EmptyState) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(emptyState == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } else {
      // The root is cast, so a root that is not a RelativeLayout throws ClassCastException.
      return new EmptyStateBinding2((RelativeLayout)view, emptyState);
    }
  }
}
