/*
 * Binds a LinearLayout root and its single required label view. It offers only bind, so callers
 * supply a view that is already inflated.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextLabelBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout container;

  public final TextView label;

  private TextLabelBinding(LinearLayout root, LinearLayout container, TextView label) {
    this.root = root;
    this.container = container;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TextLabelBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another type throws ClassCastException.
      // container and root both end up as this same object.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new TextLabelBinding(container, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
