/*
 * Holds typed references to the views of an app bar layout whose root is an AppBarLayout, found
 * once by bind so callers need not look them up again. bind searches the root for five required
 * children in a fixed order, casts the root itself for the layout field, and hands everything to
 * the private constructor, so getRoot and layout return the same AppBarLayout. If any child is
 * absent, bind throws instead of returning a partly filled binding.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.core.ui.R;

public final class AppBarActionsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppBarLayout layout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, so every field is set from views already checked to be non-null.
   */
  private AppBarActionsBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageButton closeButton,
      @NonNull AppBarLayout layout, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.layout = layout;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarActionsBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the child that was
    // not found, and control skips past the return straight to the error path.
    missingId: {
      id = R.id.actions_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitleText field is filled from the view whose id is R.id.title_text, while
      // titleText comes from R.id.actions_title_text above.
      id = R.id.title_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast runs only after the three text lookups succeed, so a root that is not an
      // AppBarLayout fails with ClassCastException only once those texts were found.
      AppBarLayout layout = (AppBarLayout) rootView;

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new AppBarActionsBinding((AppBarLayout) rootView, actionButton, closeButton, layout,
          subtitleText, detailText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
