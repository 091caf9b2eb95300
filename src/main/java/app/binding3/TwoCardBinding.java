/*
 * Gives typed access to the two_card layout, whose root is a ConstraintLayout holding two cards,
 * each with its own text. inflate builds the layout detached, adds it to parent on request and
 * binds the new root. bind looks up the first text, first card, second text and second card in
 * that order. It throws naming the first id with no view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView subtitleCard;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final MaterialCardView titleCard;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments alternate text and card. Swapping the two texts or the two cards compiles, since
   * their types match, but exposes the wrong views.
   */
  private TwoCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull MaterialCardView titleCard, @NonNull AppCompatTextView subtitleText,
      @NonNull MaterialCardView subtitleCard) {
    this.rootView = rootView;
    this.subtitleCard = subtitleCard;
    this.subtitleText = subtitleText;
    this.titleCard = titleCard;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title fields map to the first ids and the subtitle fields to the second ids.
      id = R.id.firstText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstCard;
      MaterialCardView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.secondText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondCard;
      MaterialCardView subtitleCard = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeed.
      return new TwoCardBinding((ConstraintLayout) rootView, titleText, titleCard, subtitleText,
          subtitleCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The new root is added by hand only when attachToParent is true. With false, the caller must
    // add getRoot itself.
    View root = inflater.inflate(R.layout.two_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TwoCardBinding.bind(root);
  }
}
