/*
 * Binds the label, card and input views of the edit_text_card layout into an existing parent.
 * inflate requires a parent because the layout's views are added straight into it, and the binding
 * then uses that parent as its root. bind looks up the three views among the root's children in
 * order and throws naming the first absent id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatTextView label;

  private EditTextCardBinding(@NonNull View rootView, @NonNull AppCompatTextView label,
      @NonNull MaterialCardView card, @NonNull EditText input) {
    this.rootView = rootView;
    this.label = label;
    this.card = card;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextCardBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so that the failure message can name the view that left
    // the block; a layout missing only the card reports inputCard.
    int id;
    missingId: {
      id = R.id.inputLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new EditTextCardBinding(rootView, label, card, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the views are inflated into it and bind then
    // uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so there is no separate root to
    // bind; parent itself becomes getRoot.
    inflater.inflate(R.layout.edit_text_card, parent);
    return EditTextCardBinding.bind(parent);
  }
}
