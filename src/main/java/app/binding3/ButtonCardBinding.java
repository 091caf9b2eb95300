/*
 * Binds the button card layout into a parent. inflate attaches the layout's views directly to the
 * given parent and then binds against that parent, so the binding's root is the parent itself.
 * bind looks up nine views by id in a fixed order, setting id before each lookup, and either
 * returns a binding holding all of them or throws for the first id that was not found. The fields
 * are final and set once in the private constructor, so callers only get instances through inflate
 * or bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.IconSwap;
import com.welleno.android.core.ui.PlainButton;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.ShapeableImageView;
import com.welleno.android.core.ui.TitleWithSubtitle;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlainButton button;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final IconSwap iconSwap;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final BlinkImageViewImpl blinkImage;

  @NonNull
  public final TitleWithSubtitle title;

  private ButtonCardBinding(@NonNull View rootView, @NonNull PlainButton button,
      @NonNull ShapeableImageView avatar, @NonNull IconSwap iconSwap,
      @NonNull ShapeableImageView thumbnail, @NonNull Barrier barrier,
      @NonNull ProgressBar progress, @NonNull MaterialCardView card,
      @NonNull BlinkImageViewImpl blinkImage, @NonNull TitleWithSubtitle title) {
    this.rootView = rootView;
    this.button = button;
    this.avatar = avatar;
    this.iconSwap = iconSwap;
    this.thumbnail = thumbnail;
    this.barrier = barrier;
    this.progress = progress;
    this.card = card;
    this.blinkImage = blinkImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind is handed parent directly, and the lookups then search its children.
    inflater.inflate(R.layout.button_card, parent);
    return ButtonCardBinding.bind(parent);
  }

  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    // id always holds the id of the lookup that just ran, so after a break it names the missing
    // view. For example, if the avatar is absent, id is R.id.icon and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.button;
      PlainButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      // The avatar field is filled from the icon id, not from an avatar id.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_swap;
      IconSwap iconSwap = ViewBindings.findChildViewById(rootView, id);
      if (iconSwap == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.blink_image;
      BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = R.id.title_with_subtitle;
      TitleWithSubtitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is kept as given, with no cast,
      // since the root type here is plain View.
      return new ButtonCardBinding(rootView, button, avatar, iconSwap, thumbnail, barrier, progress,
          card, blinkImage, title);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
