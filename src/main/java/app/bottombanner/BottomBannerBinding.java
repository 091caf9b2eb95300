/*
 * Holds typed references to seven views found by id under one root view, for the layout named by
 * BottomBannerLayoutId.layoutId. inflate adds that layout's views straight into the given parent
 * and then binds the parent, so getRoot returns the parent itself rather than a newly created
 * view. bind looks the views up in a fixed order. It builds the binding only when all seven are
 * found, and otherwise throws with the first id it could not find.
 */
package app.bottombanner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welleno.android.core.ui.ShapeableImageView;
import com.welleno.android.feature.bottombanner.BottomBannerLayoutId;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;

import java.util.Objects;

public final class BottomBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final LinearLayout footer;

  /**
   * Private, so only bind creates an instance, and only after every lookup has returned a view;
   * that is what keeps each public field non-null.
   */
  private BottomBannerBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull ShapeableImageView image, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull FrameLayout container,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.actionLayout = actionLayout;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first so a null parent fails with the message "parent" before anything is inflated.
    // The two-argument inflate with a non-null root attaches the inflated views to that root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(BottomBannerLayoutId.layoutId, parent);
    // Binds the parent, not a new view, because the inflated views now sit inside it as children.
    return bind(parent);
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the id that failed. For example, if icon and image are found but title is not, id
    // holds dismissButtonId when the block exits.
    missingId: {
      id = BottomBannerViewIds.primaryActionId;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = BottomBannerViewIds.secondaryActionId;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = BottomBannerViewIds.dismissButtonId;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = BottomBannerViewIds.titleViewId;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = BottomBannerViewIds.messageViewId;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = BottomBannerViewIds.iconViewId;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = BottomBannerViewIds.containerViewId;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new BottomBannerBinding(rootView, icon, image, title, subtitle, container, actionLayout, footer);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
