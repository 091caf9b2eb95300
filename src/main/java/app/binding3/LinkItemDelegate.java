package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.GenericListItemView;

import app.R;

/**
 * Binding of a list row whose root is the generic list item view itself.
 */
public final class LinkItemDelegate implements ViewBinding {
  @NonNull
  private final GenericListItemView rootView;

  @NonNull
  public final GenericListItemView genericItem;

  private LinkItemDelegate(@NonNull GenericListItemView rootView, @NonNull GenericListItemView genericItem) {
    this.rootView = rootView;
    this.genericItem = genericItem;
  }

  @Override
  @NonNull
  public GenericListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemDelegate inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemDelegate bind(@NonNull View rootView) {
    // The root is the item view, so it is both root and genericItem.
    GenericListItemView genericItem = (GenericListItemView) rootView;
    return new LinkItemDelegate(genericItem, genericItem);
  }
}
