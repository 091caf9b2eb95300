/*
 * Resolves the views of a collapsing profile header rooted at an AppBarLayout and keeps them as
 * non-null public fields. The only entry point is bind, which expects an already inflated header;
 * it searches for eleven children in a fixed order, casts the root for the layout field, and hands
 * all of them to the private constructor. The first child that cannot be found stops bind with a
 * NullPointerException naming its resource, and no binding is returned.
 */
package app.binding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppBarLayout layout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every argument has already been checked by bind; several share a type, such as the two
   * TextViews, so the positions in the call must stay in step with these parameters.
   */
  private ProfileHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppBarLayout layout, @NonNull RelativeLayout contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View divider,
      @NonNull FloatingActionButton fab, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView nameText, @NonNull ProgressBar progressBar,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.divider = divider;
    this.fab = fab;
    this.imageView = imageView;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    // If several children are missing, only the first in this search order is reported, because
    // the first null breaks out of the block.
    missingId: {
      // nameText comes from R.id.title_text, while firstText and secondText use the
      // header-specific ids further down.
      id = R.id.title_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Casting here, after three successful lookups, means a root of the wrong type is noticed
      // only once the title, divider and button were found.
      AppBarLayout layout = (AppBarLayout) rootView;

      id = R.id.header_title_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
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

      // The toolbar is looked up under R.id.header_toolbar, not R.id.toolbar.
      id = R.id.header_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // avatar is found by id among the root's descendants; the root itself is never a match,
      // because the search starts at its children.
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

      // The argument order differs from the lookup order, so each local is matched to its
      // parameter by position here.
      return new ProfileHeaderBinding((AppBarLayout) rootView, avatar, layout, contentLayout,
          collapsingToolbar, divider, fab, imageView, nameText, progressBar, firstText, secondText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
