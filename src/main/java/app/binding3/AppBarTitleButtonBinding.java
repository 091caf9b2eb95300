/*
 * Gives typed access to a title text and a close button inside an AppBarLayout root, resolved by
 * bind in one pass. The root doubles as the layout field and as getRoot's result, and a missing
 * child makes bind throw a NullPointerException carrying that child's resource name instead of
 * returning.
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

public final class AppBarTitleButtonBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout layout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  private AppBarTitleButtonBinding(@NonNull AppBarLayout rootView,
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
  public static AppBarTitleButtonBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    // id is reassigned before each search, so when a search returns null and the break fires, the
    // code below the block turns exactly that id into a name.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      AppBarLayout layout = (AppBarLayout) rootView;

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as layout.
      return new AppBarTitleButtonBinding((AppBarLayout) rootView, titleText, layout, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
