/*
 * Binds a loading-state layout with a ConstraintLayout root. Its children are a badge, a frame,
 * three image views, two progress bars, a LinearLayout and two text views. inflate creates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind reads each
 * child by id in a fixed order and throws with the resource name of the first one missing. The
 * root is cast once and used as both rootView and constraintLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class LoadingContentBinding implements BindingRoot {
  @NonNull
  public final View badge;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView container;

  @NonNull
  public final FrameLayout frame;

  /**
   * Same instance as constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * placeholder and thumbnail are the two ProgressBar fields, filled from loadingPlaceholder and
   * loadingThumbnail.
   */
  @NonNull
  public final ProgressBar placeholder;

  /**
   * Typed as an image view, not a progress bar: bind fills it from the loadingStatusIcon id.
   */
  @NonNull
  public final AppCompatImageView progressBar;

  @NonNull
  public final LinearLayout subtitle;

  @NonNull
  public final ProgressBar thumbnail;

  @NonNull
  public final AppCompatTextView title;

  private LoadingContentBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView container,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar placeholder, @NonNull AppCompatImageView progressBar,
      @NonNull LinearLayout subtitle, @NonNull ProgressBar thumbnail,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.badge = badge;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.frame = frame;
    this.icon = icon;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past this block to the throw, with id still holding the id just
    // tried. So if the badge and title are both absent, the badge id is reported because it is
    // checked first.
    missingId: {
      id = ResourceIds.loadingBadge;
      View badge = ViewLookup.findChild(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast here, after the badge lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once the badge has been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.loadingContainer;
      AppCompatImageView container = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.loadingFrame;
      FrameLayout frame = (FrameLayout) ViewLookup.findChild(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.loadingIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.loadingPlaceholder;
      ProgressBar placeholder = (ProgressBar) ViewLookup.findChild(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ResourceIds.loadingStatusIcon;
      AppCompatImageView progressBar = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.loadingSubtitle;
      LinearLayout subtitle = (LinearLayout) ViewLookup.findChild(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.loadingThumbnail;
      ProgressBar thumbnail = (ProgressBar) ViewLookup.findChild(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.loadingTitle;
      AppCompatTextView title = (AppCompatTextView) ViewLookup.findChild(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.loadingCaption;
      AppCompatTextView caption = (AppCompatTextView) ViewLookup.findChild(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // constraintLayout appears twice because it is both the root and the public field.
      return new LoadingContentBinding(constraintLayout, badge, constraintLayout, container, frame,
          icon, placeholder, progressBar, subtitle, thumbnail, title, caption);
    }
    // Reached only through a break; resolves the failed id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below.
    View root = inflater.inflate(ResourceIds2.loadingContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
