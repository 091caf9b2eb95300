/*
 * Binds the card progress layout: a MaterialCardView root holding an image, two icons, two
 * progress bars, four text views and a plain view. inflate creates the layout detached, optionally
 * adds it to parent, and passes the card root to bind. bind looks the children up by id in a fixed
 * order and throws naming the first id not found. Several fields carry names unlike their ids, so
 * the id each one is bound to is set only in bind. The root appears twice in the binding, as
 * rootView and as carouselCard.
 */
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

public final class CardProgressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BlinkImageViewImpl backgroundImage;

  @NonNull
  public final MaterialCardView carouselCard;

  @NonNull
  public final ShapeableImageView errorIcon;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final AppCompatTextView loadingTitle;

  @NonNull
  public final View scrim;

  @NonNull
  public final AppCompatTextView retryTitle;

  private CardProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull BlinkImageViewImpl backgroundImage, @NonNull MaterialCardView carouselCard,
      @NonNull ShapeableImageView errorIcon, @NonNull ShapeableImageView icon,
      @NonNull ProgressBar previewProgress, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView label, @NonNull ProgressBar indeterminateProgressBar,
      @NonNull AppCompatTextView loadingTitle, @NonNull View scrim,
      @NonNull AppCompatTextView retryTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.carouselCard = carouselCard;
    this.errorIcon = errorIcon;
    this.icon = icon;
    this.previewProgress = previewProgress;
    this.title = title;
    this.label = label;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.loadingTitle = loadingTitle;
    this.scrim = scrim;
    this.retryTitle = retryTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the card root itself, which is what the
    // casts in bind require.
    View root = inflater.inflate(R.layout.card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardProgressBinding.bind(root);
  }

  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      // backgroundImage comes from the image id. If it is missing, the error is raised before the
      // root is ever cast.
      id = R.id.image;
      BlinkImageViewImpl backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // carouselCard is the root cast, not looked up, so it leaves id unchanged and cannot cause
      // the missing-view error. A root that is not a MaterialCardView throws ClassCastException
      // here, after backgroundImage was already found.
      MaterialCardView carouselCard = (MaterialCardView) rootView;

      // The errorIcon field is bound to secondary_icon, while the icon field is bound to icon.
      id = R.id.secondary_icon;
      ShapeableImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // previewProgress is the progress_bar view, and indeterminateProgressBar below is the
      // spinner view. Both are ProgressBar, so only the id tells them apart.
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // label comes from subtitle, loadingTitle from caption, and retryTitle from text, so the
      // field names do not match the ids.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // scrim is bound from the divider id and typed as plain View, so any view type under that id
      // is accepted.
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView retryTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast here is the same one already
      // made for carouselCard.
      return new CardProgressBinding((MaterialCardView) rootView, backgroundImage, carouselCard,
          errorIcon, icon, previewProgress, title, label, indeterminateProgressBar, loadingTitle,
          scrim, retryTitle);
    }
    // For example, if the caption view is missing, id is R.id.caption at the break and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
