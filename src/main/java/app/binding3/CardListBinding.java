/*
 * Inflates card_list directly into the given parent and then binds that parent, so the binding's
 * root is the caller's view rather than a root of its own. bind searches under the given root for
 * the selected item card and the segment list, and throws on the first absent one. Because nothing
 * is cast, any View can serve as the root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.R;

/**
 * Binding of the floating segment's content, inflated straight into the given parent; getRoot() is
 * that parent.
 */
public final class CardListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView selectedItem;

  @NonNull
  public final LinearLayout segmentList;

  private CardListBinding(@NonNull View rootView, @NonNull MaterialCardView selectedItem,
      @NonNull LinearLayout segmentList) {
    this.rootView = rootView;
    this.selectedItem = selectedItem;
    this.segmentList = segmentList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check stops a null parent before it reaches the inflater, since this layout has
    // no root of its own to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent at once; its returned view
    // is ignored because bind works from parent.
    inflater.inflate(R.layout.card_list, parent);
    return bind(parent);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    int id;
    // A missing selectedItem breaks out with id still on selectedItem, so segmentList is never
    // looked up.
    missingId: {
      id = R.id.selectedItem;
      MaterialCardView selectedItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedItem == null) {
        break missingId;
      }

      id = R.id.segmentList;
      LinearLayout segmentList = ViewBindings.findChildViewById(rootView, id);
      if (segmentList == null) {
        break missingId;
      }

      return new CardListBinding(rootView, selectedItem, segmentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
