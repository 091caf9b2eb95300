/*
 * Binds the icon text layout into a parent. inflate attaches its views to parent and binds against
 * parent. bind finds a ConstraintLayout container, an icon and a text label by id, returning them
 * all or throwing for the first id not found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

public final class IconTextLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  private IconTextLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent, so parent becomes the root the binding returns, and bind searches
    // under it.
    inflater.inflate(R.layout.icon_text_layout, parent);
    return IconTextLayoutBinding.bind(parent);
  }

  @NonNull
  public static IconTextLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      // The layout field is the container view found among the children, not the root; getRoot
      // still returns the parent.
      id = R.id.container;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      // label is bound from the text id.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextLayoutBinding(rootView, layout, icon, label);
    }
    // For example, with the container present but the icon missing, id is R.id.icon here and the
    // text lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
