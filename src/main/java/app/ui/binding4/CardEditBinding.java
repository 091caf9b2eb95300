/*
 * Wraps an already-inflated view tree whose root is a MaterialCardView and exposes its title,
 * editable input, BlinkImageViewImpl icon and a nested card as fields. There is no inflate method,
 * so the caller supplies the view to bind. bind finds the four children in order and throws,
 * naming the first one that is absent.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;

public final class CardEditBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is a separate descendant found by id, distinct from the root card that getRoot returns.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final BlinkImageViewImpl icon;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final TextView title;

  private CardEditBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull BlinkImageViewImpl icon, @NonNull AppCompatEditText input,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.g2;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.c3;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.K8;
      BlinkImageViewImpl icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.L8;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a
      // MaterialCardView. That check only happens after all four lookups succeed.
      return new CardEditBinding((MaterialCardView) rootView, card, icon, input, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
