/*
 * Wraps a layout whose root view is itself an AvatarCard, so there is nothing to look up. bind
 * only casts the root and stores it both as the private root and as the public card field. inflate
 * creates the layout unattached, adds it to parent only when attachToParent is true, and passes it
 * to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.LayoutResourceIds;
import com.welleno.android.core.ui.avatar.AvatarCard;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  private final AvatarCard rootView;

  @NonNull
  public final AvatarCard card;

  private AvatarCardBinding(@NonNull AvatarCard rootView, @NonNull AvatarCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public AvatarCard getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.avatar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // The explicit check fails with a message naming the argument, because the annotation alone
    // does not stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not an AvatarCard.
    AvatarCard card = (AvatarCard) rootView;

    return new AvatarCardBinding(card, card);
  }
}
