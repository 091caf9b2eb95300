/*
 * Binds the icon label layout into a parent. inflate attaches its views to parent, and bind then
 * finds the leading icon and leading label among that parent's children, so the parent is the
 * binding's root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

public final class IconLabelBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  private IconLabelBinding2(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent, which is why bind is passed parent rather
    // than this call's result.
    inflater.inflate(R.layout.icon_label, parent);
    return IconLabelBinding2.bind(parent);
  }

  @NonNull
  public static IconLabelBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      // icon is looked up before label, so when both are missing the message names leading_icon.
      id = R.id.leading_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leading_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconLabelBinding2(rootView, icon, label);
    }
    // getResourceName gives the package-qualified name of whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
