/*
 * Binds form_card, a form field inflated straight into the caller's ViewGroup, which then serves
 * as the root. inflate adds the layout's views to parent and passes parent to bind, which looks up
 * ten child views in a fixed order: card, inner layout, hint, input, trailing button, click area,
 * progress, error icon, error text and counter. Each lookup is required, so the first one that
 * returns null ends binding with an exception naming that id, and a returned binding never holds a
 * null field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welleno.android.core.ui.R;

/**
 * Binding of the form field's card, input, label, trailing button, error and counter, inflated
 * straight into the given parent; getRoot() is that parent.
 */
public final class FormCardBinding implements ViewBinding {
  /**
   * Holds the parent passed to bind, not a view inflated by this class, so it may contain views
   * beyond the ten bound here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout editTextInnerCardLayout;

  @NonNull
  public final AppCompatTextView editTextHint;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final View clickArea;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView counterText;

  private FormCardBinding(@NonNull View rootView, @NonNull MaterialCardView card, @NonNull ConstraintLayout editTextInnerCardLayout, @NonNull AppCompatTextView editTextHint, @NonNull AppCompatEditText editText, @NonNull AppCompatImageButton imageButton, @NonNull View clickArea, @NonNull CircularProgressIndicator progress, @NonNull AppCompatImageView errorIcon, @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView counterText) {
    this.rootView = rootView;
    this.card = card;
    this.editTextInnerCardLayout = editTextInnerCardLayout;
    this.editTextHint = editTextHint;
    this.editText = editText;
    this.imageButton = imageButton;
    this.clickArea = clickArea;
    this.progress = progress;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checks parent explicitly despite its annotation, so a null from a caller fails with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's children to parent; bind
    // then searches parent, so an id shared with another child of parent may resolve to whichever
    // the search meets first.
    inflater.inflate(R.layout.form_card, parent);
    return bind(parent);
  }

  @NonNull
  public static FormCardBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, and break leaves the block with id set to
    // the view just tried. For example, if card and the inner layout are found but editTextHint is
    // null, id equals R.id.editTextHint and the views found so far are dropped.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.editTextInnerCardLayout;
      ConstraintLayout editTextInnerCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextInnerCardLayout == null) {
        break missingId;
      }

      id = R.id.editTextHint;
      AppCompatTextView editTextHint = ViewBindings.findChildViewById(rootView, id);
      if (editTextHint == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.clickArea;
      // clickArea is bound as a plain View, so any view type carrying this id satisfies the
      // lookup.
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.counterText;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new FormCardBinding(rootView, card, editTextInnerCardLayout, editTextHint, editText, imageButton, clickArea, progress, errorIcon, errorText, counterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
