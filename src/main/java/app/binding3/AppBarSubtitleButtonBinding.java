/*
 * Binds an AppBarLayout root to its title text and close button so callers get typed, non-null
 * references. bind looks up the title, casts the root so it serves as both getRoot and layout,
 * then looks up the close button; the first absent child stops the process with a
 * NullPointerException naming its resource.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.R;

public final class AppBarSubtitleButtonBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout layout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  private AppBarSubtitleButtonBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView titleText, @NonNull AppBarLayout layout,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.layout = layout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSubtitleButtonBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    // Breaking out of this labeled block skips the return, so the code after it runs only when a
    // lookup came back null, with id still holding that lookup's resource.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after the title lookup, so a wrong root type is reported only once the
      // title was found.
      AppBarLayout layout = (AppBarLayout) rootView;

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new AppBarSubtitleButtonBinding((AppBarLayout) rootView, titleText, layout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
