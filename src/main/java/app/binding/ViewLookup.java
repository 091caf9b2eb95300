package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a binding's child views by id, as the generated bindings do.
 */
public final class ViewLookup {
  private ViewLookup() {
  }

  public static View findChild(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
