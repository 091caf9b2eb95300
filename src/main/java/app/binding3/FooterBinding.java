/*
 * Binds footer_item: inflate creates the layout without attaching it unless asked, and bind checks
 * for the Footer child with id footer_item before wrapping it with the FrameLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.Footer;
import com.welleno.android.core.ui.R;

/**
 * Binding for footer_item: a FrameLayout root that holds one Footer.
 */
public final class FooterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Footer footerItem;

  private FooterBinding(@NonNull FrameLayout rootView, @NonNull Footer footerItem) {
    this.root = rootView;
    this.footerItem = footerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params and may be null; when
    // attachToParent is true, parent is required for addView.
    View view = inflater.inflate(R.layout.footer_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View view) {
    int id = R.id.footer_item;
    Footer footerItem = (Footer) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    // A null result means the layout has no view with this id; the exception names it so the
    // mismatch is clear.
    if (footerItem == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FooterBinding((FrameLayout) view, footerItem);
  }
}
