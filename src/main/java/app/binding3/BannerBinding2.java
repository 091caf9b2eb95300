/*
 * Wraps a layout whose root view is itself a Banner. bind performs no child lookups: it casts the
 * root and stores it both as the private root and as the public banner field. inflate inflates the
 * layout unattached, adds it to parent only when asked, and then delegates to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.Banner;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class BannerBinding2 implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private BannerBinding2(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding2 bind(@NonNull View rootView) {
    // The explicit check turns a null argument into an exception that names rootView, despite the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    Banner banner = (Banner) rootView;

    return new BannerBinding2(banner, banner);
  }
}
