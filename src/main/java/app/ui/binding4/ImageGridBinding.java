/*
 * Binds a card of six image views laid out by a ConstraintLayout Flow helper. Unlike the bindings
 * that inflate a separate root, inflate merges the layout straight into the given parent and binds
 * the parent. That parent becomes the root returned by getRoot(). bind looks up the card, the six
 * images and the Flow in that order and throws naming the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;

import com.google.android.material.card.MaterialCardView;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ImageGridBinding implements BindingRoot {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatImageView fourthImage;

  /**
   * A plain View because the root is whatever parent the layout was inflated into, not a type
   * fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  private ImageGridBinding(@NonNull View rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull AppCompatImageView fifthImage, @NonNull AppCompatImageView sixthImage,
      @NonNull Flow flow) {
    this.rootView = rootView;
    this.card = card;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.flow = flow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, images one to six, then flow. The first null breaks to the throw below,
    // with id still set to the missing view's id.
    missingId: {
      id = ResourceIds.gridCard;
      MaterialCardView card = (MaterialCardView) ViewLookup.findChild(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.gridImage1;
      AppCompatImageView firstImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.gridImage2;
      AppCompatImageView secondImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.gridImage3;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIds.gridImage4;
      AppCompatImageView fourthImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIds.gridImage5;
      AppCompatImageView fifthImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ResourceIds.gridImage6;
      AppCompatImageView sixthImage = (AppCompatImageView) ViewLookup.findChild(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // A missing Flow fails the bind just as a missing image does; every field is required.
      id = ResourceIds.gridFlow;
      Flow flow = (Flow) ViewLookup.findChild(rootView, id);
      if (flow == null) {
        break missingId;
      }

      return new ImageGridBinding(rootView, card, firstImage, secondImage, thirdImage, fourthImage,
          fifthImage, sixthImage, flow);
    }
    // getResourceName turns the numeric id left by the failed step into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked because the layout is inflated into parent and parent is then bound; without it
    // there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the children are then
    // found by searching parent.
    inflater.inflate(ResourceIds2.imageGrid, parent);
    // The parent becomes rootView of the binding.
    return bind(parent);
  }
}
