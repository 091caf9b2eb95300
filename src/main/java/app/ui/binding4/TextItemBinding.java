/*
 * Binds a single text view merged into a caller-supplied parent. inflate adds the layout's views
 * straight into parent and then binds parent, so parent becomes the root. bind looks up the one
 * text view by id and throws naming that id if it is absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class TextItemBinding implements BindingRoot {
  @NonNull
  public final AppCompatTextView text;

  /**
   * Holds whatever view was bound; after inflate, that is the parent passed in.
   */
  @NonNull
  private final View rootView;

  private TextItemBinding(@NonNull View rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.itemText;
      AppCompatTextView text = (AppCompatTextView) ViewLookup.findChild(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new TextItemBinding(rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is inflated into parent and then bound from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no addView step is needed.
    inflater.inflate(ResourceIds2.textItem, parent);
    return bind(parent);
  }
}
