package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.ShapeableImageView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

/**
 * Binding for card_progress, whose MaterialCardView root is exposed both as the root and as
 * cardView.
 */
public final class CardProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BlinkImageViewImpl image;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView footer;

  private CardProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull BlinkImageViewImpl image, @NonNull MaterialCardView cardView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView icon,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull ProgressBar spinner,
      @NonNull AppCompatTextView caption, @NonNull View divider, @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.image = image;
    this.cardView = cardView;
    this.avatar = avatar;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.spinner = spinner;
    this.caption = caption;
    this.divider = divider;
    this.footer = footer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card is the returned view; attachToParent only adds it
    // afterwards.
    View root = inflater.inflate(R.layout.card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardProgressBinding.bind(root);
  }

  /**
   * Ten lookups run in field order; the error names only the first ID not found.
   */
  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      id = R.id.image;
      BlinkImageViewImpl image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // cardView is the root cast, not looked up, so it leaves id unchanged and cannot cause the
      // missing-view error. A root that is not a MaterialCardView throws ClassCastException here,
      // after image was already found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The avatar field is bound to secondary_icon, while the icon field is bound to icon.
      id = R.id.secondary_icon;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // spinner and progress are both ProgressBars, found under different IDs.
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // footer is bound to the view with ID text.
      id = R.id.text;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root and cardView receive the same view.
      return new CardProgressBinding((MaterialCardView) rootView, image, cardView, avatar, icon,
          progress, title, subtitle, spinner, caption, divider, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
