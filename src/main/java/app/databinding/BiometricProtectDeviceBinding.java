/*
 * Finds each view of the biometric_protect_device layout once by id and keeps typed references to
 * them. inflate builds the layout, adds it to the parent only when asked, and passes the root to
 * bind. bind checks the views in a fixed order, app bar first and snackbar anchor last, and
 * returns a binding only when every one of them is present. The first id it can't find is named in
 * a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.PickerAppBarBinding;
import com.welleno.android.R;

/**
 * Binding of biometric_protect_device: the app lock's app bar, icons, texts, buttons and the
 * snackbar anchor.
 */
public final class BiometricProtectDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding of the included app bar rather than a view; the app bar's own children are reached
   * through it.
   */
  @NonNull
  public final PickerAppBarBinding appBar;

  @NonNull
  public final View iconBg1;

  @NonNull
  public final View iconBg2;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final TextView contactManager;

  @NonNull
  public final FrameLayout snackbarAnchor;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private BiometricProtectDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull PickerAppBarBinding appBar, @NonNull View iconBg1, @NonNull View iconBg2,
      @NonNull ImageView mainIcon, @NonNull ImageView errorIcon, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView helpLink, @NonNull TextView contactManager,
      @NonNull FrameLayout snackbarAnchor) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.iconBg1 = iconBg1;
    this.iconBg2 = iconBg2;
    this.mainIcon = mainIcon;
    this.errorIcon = errorIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.helpLink = helpLink;
    this.contactManager = contactManager;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricProtectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent can still supply the root's layout params; the
    // root is added below only when asked. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.biometric_protect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricProtectDeviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and breaks out, the message below names
    // that view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block ends in a
    // return, so a full set of views never reaches the throw.
    missingId: {
      id = R.id.appBar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar's own children are looked up by its binding's bind, on the view found under
      // the appBar id.
      PickerAppBarBinding appBar = PickerAppBarBinding.bind(appBarView);

      id = R.id.iconBg1;
      View iconBg1 = ViewBindings.findChildViewById(rootView, id);
      if (iconBg1 == null) {
        break missingId;
      }

      id = R.id.iconBg2;
      View iconBg2 = ViewBindings.findChildViewById(rootView, id);
      if (iconBg2 == null) {
        break missingId;
      }

      id = R.id.mainIcon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.helpLink;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.contactManager;
      TextView contactManager = ViewBindings.findChildViewById(rootView, id);
      if (contactManager == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      FrameLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top view is another type fails here
      // with a ClassCastException.
      return new BiometricProtectDeviceBinding((FrameLayout) rootView, appBar, iconBg1, iconBg2,
          mainIcon, errorIcon, title, subtitle, primaryButton, secondaryButton, helpLink,
          contactManager, snackbarAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
