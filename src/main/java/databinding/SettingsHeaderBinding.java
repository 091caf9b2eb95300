/*
 * Binds an already inflated collapsing app bar layout to typed fields. bind looks up ten
 * descendant views by id in a fixed order and passes them, with the root, to the private
 * constructor. bind is the only way to create an instance, as there is no inflate, so the header
 * is bound from a view inflated elsewhere, such as the header view SettingsScreenBinding passes
 * in. The root AppBarLayout is exposed twice, through getRoot and as collapsingAppBarLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;

/**
 * Binds the collapsing header of a settings screen (included from conversation_settings): the
 * avatar with its camera button, the title and subtitle under it, and the collapsed bar.
 */
public final class SettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatTextView appBarTitle;

  @NonNull
  public final FloatingActionButton cameraFab;

  /**
   * The same object as rootView; the constructor has no separate parameter for it.
   */
  @NonNull
  public final AppBarLayout collapsingAppBarLayout;

  @NonNull
  public final TextView collapsingAppBarSubtitle;

  @NonNull
  public final TextView collapsingAppBarTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout collapsingTitleContainer;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final AvatarView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field order: collapsingAppBarLayout has no parameter and is
   * filled from rootView.
   */
  private SettingsHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppCompatTextView appBarTitle,
      @NonNull FloatingActionButton cameraFab, @NonNull TextView collapsingAppBarSubtitle,
      @NonNull TextView collapsingAppBarTitle, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RelativeLayout collapsingTitleContainer, @NonNull Toolbar detailToolbar,
      @NonNull ImageButton editButton, @NonNull AvatarView profileImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.cameraFab = cameraFab;
    this.collapsingAppBarLayout = rootView;
    this.collapsingAppBarSubtitle = collapsingAppBarSubtitle;
    this.collapsingAppBarTitle = collapsingAppBarTitle;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.collapsingTitleContainer = collapsingTitleContainer;
    this.detailToolbar = detailToolbar;
    this.editButton = editButton;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be an AppBarLayout, or the final cast throws ClassCastException. Each of the ten
   * children is required, and the first one absent, in the order below, is named in the
   * NullPointerException.
   */
  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id currently sought, and a break leaves it on the missing view. If cameraFab is
    // found but collapsingAppBarSubtitle is not, the message names collapsingAppBarSubtitle and no
    // later lookup runs.
    int id;
    // The labelled block stands in for nested ifs: every failed lookup breaks to the shared throw
    // after it, and only a full set of views reaches the return.
    missingId: {
      id = R.id.appBarTitle;
      AppCompatTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }
      id = R.id.cameraFab;
      FloatingActionButton cameraFab = ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }
      id = R.id.collapsingAppBarSubtitle;
      TextView collapsingAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarSubtitle == null) {
        break missingId;
      }
      id = R.id.collapsingAppBarTitle;
      TextView collapsingAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBarTitle == null) {
        break missingId;
      }
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }
      id = R.id.collapsingTitleContainer;
      RelativeLayout collapsingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTitleContainer == null) {
        break missingId;
      }
      id = R.id.detailToolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.profileImage;
      AvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new SettingsHeaderBinding((AppBarLayout) rootView, appBarTitle, cameraFab, collapsingAppBarSubtitle,
          collapsingAppBarTitle, collapsingToolbarLayout, collapsingTitleContainer, detailToolbar, editButton,
          profileImage, progressBar);
    }
    // The numeric id is turned into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
