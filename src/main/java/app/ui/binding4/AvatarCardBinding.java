/*
 * Wraps an already inflated hierarchy whose root is a ConstraintLayout and exposes its required
 * child views as typed final fields. bind is the only way to get an instance. It looks up each
 * child by resource id in a fixed order. The first lookup that returns null becomes a
 * NullPointerException naming that id; otherwise every view goes to the private constructor. No
 * inflate method is offered, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.image.AvatarView;

import app.di.ResourceIds;

public final class AvatarCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and contentLayout holds
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  /**
   * This is not looked up by id: bind assigns the root view itself here, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AvatarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AvatarView avatar, @NonNull Barrier barrier,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull MaterialCardView card, @NonNull View divider, @NonNull Guideline startGuide,
      @NonNull Guideline endGuide, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.avatar = avatar;
    this.barrier = barrier;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.card = card;
    this.divider = divider;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When several views are missing, only the first in lookup order is reported; for example, with
   * both avatar and card absent, the message names the avatar id.
   */
  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed. A
      // lookup added without this assignment would report the previous view's name.
      id = ResourceIds.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = ResourceIds.endGuide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If it is not a ConstraintLayout, this throws
      // ClassCastException here, after the nine lookups above have passed and before innerLayout
      // is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The title is read from ResourceIds.cardTitleText.
      id = ResourceIds.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AvatarCardBinding((ConstraintLayout) rootView, iconView, avatar, barrier, leftIcon,
          rightIcon, card, divider, startGuide, endGuide, contentLayout, innerLayout, titleText);
    }
    // Only reached through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
