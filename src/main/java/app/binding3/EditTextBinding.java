/*
 * Wraps an edit text layout whose root view is itself the custom EditText. inflate builds it
 * detached and optionally adds it to parent, and bind casts the root, so the binding exposes one
 * view under two references.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.R;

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
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditTextBinding.bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No child lookup happens, so there
    // is no missing-view error path.
    EditText editText = (EditText) rootView;

    return new EditTextBinding((EditText) rootView, editText);
  }
}
