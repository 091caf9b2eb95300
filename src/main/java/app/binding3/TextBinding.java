/*
 * Binds one text view that is inflated directly into a caller-supplied parent. inflate requires a
 * non-null parent, inflates into it and binds the parent, so getRoot returns the parent. bind
 * makes a single lookup and throws naming the text id if nothing under the root carries it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private TextBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming the argument, despite the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it. bind(parent) then
    // finds the text view by id.
    inflater.inflate(LayoutResourceIds.text_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // With a single lookup, no labeled block is needed; the missing-view exception is thrown
    // inline.
    int id = IdResourceIds.text;
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TextBinding(rootView, text);
  }
}
