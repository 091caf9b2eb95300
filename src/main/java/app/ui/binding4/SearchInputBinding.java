/*
 * Wraps a layout made of a single EditText, so the root view and the input field are one object.
 * inflate creates it detached and adds it to parent when asked, and bind casts the root.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.EditText;

import app.di.ResourceIds2;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText input;

  private SearchInputBinding(@NonNull EditText rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.searchInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // The explicit check is needed because bind has no child lookup that would reject a null root,
    // and the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditText input = (EditText) rootView;

    return new SearchInputBinding((EditText) rootView, input);
  }
}
