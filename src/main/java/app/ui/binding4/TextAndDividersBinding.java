/*
 * Binds R.layout.text_and_dividers into a caller-supplied parent. inflate adds the layout's views
 * to parent and then binds parent itself, so the root is the parent rather than a view from the
 * layout. bind requires a title and two dividers and reports the first one missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextAndDividersBinding implements ViewBinding {
  private final View root;

  public final TextView title;

  public final View topDivider;

  public final View bottomDivider;

  private TextAndDividersBinding(View root, TextView title, View topDivider, View bottomDivider) {
    this.root = root;
    this.title = title;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TextAndDividersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // parent cannot be null because it is both the attach target and the view being bound.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.text_and_dividers, parent);
    return bind(parent);
  }

  public static TextAndDividersBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      // The title field comes from R.id.section_title.
      id = R.id.section_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      return new TextAndDividersBinding(rootView, title, topDivider, bottomDivider);
    }
    // id holds the failing lookup. With section_title present but top_divider absent, the message
    // names top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
