/*
 * Wraps a layout whose root view is itself a Button, so getRoot and the button field return the
 * same view. bind only checks the root for null and casts it; no children are looked up. inflate
 * inflates the layout without attaching it, adds it to parent only on request, and then binds it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  private ButtonBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, because the annotation does
    // not enforce non-null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a Button.
    Button button = (Button) rootView;

    return new ButtonBinding(button, button);
  }
}
