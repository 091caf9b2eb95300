/*
 * Binds an existing card view to its single code-entry field; it has no inflate method, and
 * VerificationCodeBinding uses it to wrap each of its six code cells.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.ui.widget.CodeInputEditText;

public final class CodeInputCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CodeInputEditText codeInput;

  private CodeInputCardBinding(@NonNull MaterialCardView rootView,
      @NonNull CodeInputEditText codeInput) {
    this.rootView = rootView;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming code_input when the field is absent, and a
   * ClassCastException when the root is not a MaterialCardView; the cast runs only after the field
   * was found.
   */
  @NonNull
  public static CodeInputCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.code_input;
      CodeInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      return new CodeInputCardBinding((MaterialCardView) rootView, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
