/*
 * Binds picker_app_bar, whose root is itself the AppBarLayout; the class offers only bind, so
 * callers pass a view they obtained elsewhere. bind casts the root first, then looks up the back
 * button, the title, the subheadline, the subtitle and the right button in that order, and the
 * first null lookup ends with an exception naming that id.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.R;

/**
 * Binding for picker_app_bar: the picker's app bar with a back button, a single title, a
 * title-and-subtitle pair and a right button. appbar is the root itself.
 */
public final class PickerAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView, since the layout's app bar is its root.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final TextView appBarTitleSubheadline;

  @NonNull
  public final TextView appBarSubtitle;

  @NonNull
  public final AppCompatButton rightButton;

  private PickerAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageButton backButton, @NonNull TextView appBarTitle,
      @NonNull TextView appBarTitleSubheadline, @NonNull TextView appBarSubtitle,
      @NonNull AppCompatButton rightButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.appBarTitle = appBarTitle;
    this.appBarTitleSubheadline = appBarTitleSubheadline;
    this.appBarSubtitle = appBarSubtitle;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerAppBarBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the message names the missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // before any child is searched.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // Both the single title and this subheadline are required; a layout with only one of them
      // fails here or above.
      id = R.id.app_bar_title_subheadline;
      TextView appBarTitleSubheadline = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitleSubheadline == null) {
        break missingId;
      }

      id = R.id.app_bar_subtitle;
      TextView appBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarSubtitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      // rightButton is an AppCompatButton; a different widget type under this id fails the
      // assignment with ClassCastException rather than returning null.
      AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both rootView and appbar.
      return new PickerAppBarBinding(appbar, appbar, backButton, appBarTitle,
          appBarTitleSubheadline, appBarSubtitle, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
