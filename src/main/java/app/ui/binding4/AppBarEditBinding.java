/*
 * Binds the app_bar_edit layout. inflate inflates it without attaching, adds it to the parent if
 * asked and passes the root to bind. bind looks up seven child views by id in order and builds the
 * binding only if all of them are found. A missing view breaks out of the labeled block, and the
 * last recorded id becomes the NullPointerException message. The CoordinatorLayout root is exposed
 * both through getRoot and through the coordinatorLayout field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class AppBarEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to R.id.edit_title, not to an id named after the field.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  /**
   * The root itself, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final MaterialButton saveButton;

  private AppBarEditBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText,
      @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatEditText searchInput,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatEditText nameInput,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.searchInput = searchInput;
    this.labelText = labelText;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and the returned view is the
    // layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.app_bar_edit, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failed lookup throws with the view already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root that isn't a CoordinatorLayout throws ClassCastException here, after the three
      // lookups above, rather than the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.name_input;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new AppBarEditBinding((CoordinatorLayout) rootView, titleText, appBar, backButton,
          coordinatorLayout, searchInput, labelText, nameInput, saveButton);
    }
    // Reached only through a break. For example, with search_input absent, id is R.id.search_input
    // and the message names that entry, while later ids such as name_input are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
