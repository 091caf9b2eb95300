/*
 * Gives typed access to the views of the camera_layout layout, so callers do not need repeated id
 * lookups. Either inflate overload inflates that layout and hands the tree to bind. bind looks up
 * eight required children by id, casts the root itself to CoordinatorLayout, and builds the
 * holder. The root and the coordinator field are the same object. If any required child is absent,
 * bind throws before construction, so a returned instance has every field set.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.otaliastudios.cameraview.CameraView;

public final class CameraViewBinding implements ViewBinding {
  /**
   * This is the same object as coordinator, and it is what getRoot returns as the top of the
   * inflated tree.
   */
  private final CoordinatorLayout root;

  public final CameraView cameraView;

  public final AppCompatImageView closeButton;

  public final FrameLayout topContainer;

  public final FrameLayout bottomContainer;

  public final AppCompatImageView flashButton;

  public final AppCompatImageView switchButton;

  public final AppCompatImageView captureButton;

  public final TextureView previewTexture;

  public final CoordinatorLayout coordinator;

  public final AppCompatImageView settingsButton;

  private CameraViewBinding(CoordinatorLayout root, CameraView cameraView,
      AppCompatImageView closeButton, FrameLayout topContainer, FrameLayout bottomContainer,
      AppCompatImageView flashButton, AppCompatImageView switchButton,
      AppCompatImageView captureButton, TextureView previewTexture, CoordinatorLayout coordinator,
      AppCompatImageView settingsButton) {
    this.root = root;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.captureButton = captureButton;
    this.previewTexture = previewTexture;
    this.coordinator = coordinator;
    this.settingsButton = settingsButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static CameraViewBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is left unattached, and the inflater has no parent
    // from which to generate layout params for the XML root.
    return inflate(inflater, null, false);
  }

  public static CameraViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching,
    // if requested, happens through addView below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Success returns from inside this labelled block. Any break skips the constructor and falls
    // through to the error code, with id still holding the id that failed.
    missingId: {
      id = R.id.camera_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.flash_button;
      AppCompatImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      AppCompatImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      AppCompatImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.previewTexture;
      TextureView previewTexture = ViewBindings.findChildViewById(rootView, id);
      if (previewTexture == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, after the first eight children were found and before settings_button is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.settings_button;
      AppCompatImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new CameraViewBinding(coordinator, cameraView, closeButton, topContainer,
          bottomContainer, flashButton, switchButton, captureButton, previewTexture, coordinator,
          settingsButton);
    }
    // Example: if flash_button is absent, id still holds R.id.flash_button. getResourceName then
    // yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
