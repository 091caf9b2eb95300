/*
 * Inflates the generic list row and wraps it in a binding. Its root and genericItem are one
 * object, so callers use the row's own setters. There is no bind step, since the root is the only
 * view exposed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.R;
import com.welleno.android.core.ui.GenericListItemView;

/**
 * Binding for generic_list_row as a group's row in search results: the row is the generic list
 * item itself.
 */
public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final GenericListItemView rootView;

  @NonNull
  public final GenericListItemView genericItem;

  private ItemGroupBinding(@NonNull GenericListItemView rootView) {
    this.rootView = rootView;
    this.genericItem = rootView;
  }

  @Override
  @NonNull
  public GenericListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.generic_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemGroupBinding((GenericListItemView) root);
  }
}
