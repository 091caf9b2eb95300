/*
 * Wraps the home branding banner's frame without any child lookup, so bind only casts the root and
 * fails only with a ClassCastException when the root is not a FrameLayout; inflate goes through
 * bind like the other bindings.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.R;

/**
 * Binding for home_branding_banner: a FrameLayout with no child the code looks up.
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    return new BannerBinding((FrameLayout) rootView);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the attachToParent flag alone decides whether the root joins
    // parent.
    View root = inflater.inflate(R.layout.home_branding_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
