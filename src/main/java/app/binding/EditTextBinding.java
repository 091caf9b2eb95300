/*
 * Wraps a layout whose root is itself the EditText, so no child lookups are needed. bind checks
 * for null, casts the root, and the same view is then returned by getRoot and stored in editText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.EditText;

import androidx.viewbinding.ViewBinding;
import app.feed.Layouts;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editText;

  private EditTextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message. A root of any other type
    // fails instead at the cast, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText editText = (EditText) rootView;

    return new EditTextBinding((EditText) rootView, editText);
  }
}
