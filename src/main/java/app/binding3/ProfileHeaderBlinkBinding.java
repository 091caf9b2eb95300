/*
 * Resolves the views of a collapsing profile header variant that adds a blink image and an info
 * layout, keeping them as non-null fields on an AppBarLayout root. bind is the only factory and
 * expects an inflated view; it runs eleven lookups in a fixed order, casts the root for layout,
 * and builds the binding only when all of them succeed. Otherwise it throws a NullPointerException
 * naming the first resource it could not find.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public final class ProfileHeaderBlinkBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final BlinkImageViewImpl blinkImage;

  @NonNull
  public final AppBarLayout layout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind is the only caller; nameText, subtitleText and titleText are adjacent text views, so
   * their positions must match those in the return statement.
   */
  private ProfileHeaderBlinkBinding(@NonNull AppBarLayout rootView, @NonNull AvatarView avatar,
      @NonNull BlinkImageViewImpl blinkImage, @NonNull AppBarLayout layout,
      @NonNull RelativeLayout contentLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout infoLayout, @NonNull View divider, @NonNull AppCompatTextView nameText,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blinkImage = blinkImage;
    this.layout = layout;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBlinkBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    // Lookup order decides which id the exception names when more than one child is absent, and
    // info_layout is checked first.
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // As in the other headers, nameText takes the view with R.id.title_text, while titleText and
      // subtitleText below come from the header_ ids.
      id = R.id.title_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast follows the first two lookups, so a root that is not an AppBarLayout still
      // passes them before failing here with ClassCastException.
      AppBarLayout layout = (AppBarLayout) rootView;

      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // blinkImage must be a BlinkImageViewImpl; the generic lookup is assigned to that type, so a
      // view of another type carrying this id fails with ClassCastException.
      id = R.id.blink_image;
      BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      // The divider here uses R.id.header_divider, and it is typed only as View, so any view with
      // that id satisfies it.
      id = R.id.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order above.
      return new ProfileHeaderBlinkBinding((AppBarLayout) rootView, avatar, blinkImage, layout,
          contentLayout, collapsingToolbar, infoLayout, divider, nameText, progressBar, subtitleText,
          titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
