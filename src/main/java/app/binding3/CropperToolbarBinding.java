/*
 * Builds the cropper screen's binding from an inflated cropper_toolbar or from an existing root.
 * bind looks up eight required views: the app bar and its toolbar, the header's label, icon, title
 * and subtitle, then the crop view and rotate button. It stops at the first absent one with a
 * NullPointerException carrying its resource name. Each view is searched for under the root's
 * children, so nesting inside the app bar does not change the lookup. Only after all are found is
 * the root cast to LinearLayout and the binding built.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.R;

/**
 * Binding for cropper_toolbar: the cropper's app bar with its done label, the header of icon,
 * title and subtitle, the crop view and the rotate button.
 */
public final class CropperToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout cropAppBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView cropTitle;

  @NonNull
  public final TextView cropSubtitle;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final ImageButton rotateButton;

  private CropperToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout cropAppBar,
      @NonNull Toolbar toolbar, @NonNull TextView thirdLabel, @NonNull ImageView icon,
      @NonNull TextView cropTitle, @NonNull TextView cropSubtitle,
      @NonNull CropImageView cropImage, @NonNull ImageButton rotateButton) {
    this.rootView = rootView;
    this.cropAppBar = cropAppBar;
    this.toolbar = toolbar;
    this.thirdLabel = thirdLabel;
    this.icon = icon;
    this.cropTitle = cropTitle;
    this.cropSubtitle = cropSubtitle;
    this.cropImage = cropImage;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropperToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; when attachToParent is true the root is added to it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.cropper_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropperToolbarBinding bind(@NonNull View rootView) {
    // The first required view that is missing is named in the error.
    int id;
    // break missingId skips straight to the throw below with id left on the failed lookup; a
    // missing crop_title, say, leaves id at R.id.crop_title and skips the subtitle, image and
    // button lookups.
    missingId: {
      id = R.id.crop_app_bar;
      AppBarLayout cropAppBar = ViewBindings.findChildViewById(rootView, id);
      if (cropAppBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.crop_title;
      TextView cropTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropTitle == null) {
        break missingId;
      }
      id = R.id.crop_subtitle;
      TextView cropSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cropSubtitle == null) {
        break missingId;
      }
      id = R.id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }
      // This is the last lookup; once it passes, every field of the binding is non-null.
      id = R.id.rotate_button;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }
      return new CropperToolbarBinding((LinearLayout) rootView, cropAppBar, toolbar, thirdLabel,
          icon, cropTitle, cropSubtitle, cropImage, rotateButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
