/*
 * Wraps a layout whose root view is itself a RecyclerView, so getRoot and recyclerView return the
 * same view. Callers can use the one-argument inflate, which inflates with no parent, or the
 * three-argument form, which adds the view to parent only when asked. Both forms end in bind,
 * which only checks the root for null and casts it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.LayoutResourceIds;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The returned root therefore has no parent until
    // a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView, since the annotation is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerViewBinding(recyclerView, recyclerView);
  }
}
