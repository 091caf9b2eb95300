/*
 * Wraps a layout that consists of a single MaterialCardView, with no child lookups. inflate
 * creates the card, optionally adds it to parent and binds it, while bind only checks for null and
 * casts.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.R;

/**
 * Binding for a layout whose root view is itself the card, so card and getRoot() return the
 * same object.
 */
public final class CardRootBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  private CardRootBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRootBinding bind(@NonNull View rootView) {
    // Because no children are searched, this null check is the only missing-view error the binding
    // can raise; a root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView card = (MaterialCardView) rootView;

    return new CardRootBinding((MaterialCardView) rootView, card);
  }
}
