/*
 * Binds the content layout, icon, circular progress indicator, overlay frame and message text of
 * the loading_overlay layout after inflating it into a required parent. inflate adds the layout's
 * views to the parent and binds against that parent, which becomes the root. bind looks up the
 * five views in a fixed order and returns only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welleno.android.core.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Parameters are positional: container, icon, progressIndicator, overlay, messageText. This
   * order differs from the field declarations, but the assignments below match each one by name.
   */
  private LoadingOverlayBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull FrameLayout overlay, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
    this.overlay = overlay;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field comes from the contentLayout id. A view of another type under that id
      // fails with ClassCastException at this assignment rather than with the missing-view
      // message.
      id = R.id.contentLayout;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // messageText is read from the titleText id. If every earlier view is present but this one
      // is not, the message names titleText.
      id = R.id.titleText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LoadingOverlayBinding(rootView, container, icon, progressIndicator, overlay,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.loading_overlay, parent);
    return LoadingOverlayBinding.bind(parent);
  }
}
