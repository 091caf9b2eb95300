/*
 * Exposes the views of a form screen: a header image, title, back button, name and email inputs, a
 * floating action button and a progress bar, all inside a CoordinatorLayout root. inflate produces
 * the tree without attaching it, attaches it only on request and then calls bind. bind looks up
 * each child in declaration order and returns only when all nine lookups succeed; otherwise it
 * throws a NullPointerException naming the first missing id. The root itself is not looked up but
 * cast, and it serves as both getRoot and coordinator.
 */
package app.binding2;

import directory.ui.LayoutIds;
import directory.ui.ViewIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlinkImageViewImpl image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the view found under ViewIds.backButton.
   */
  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Same instance as rootView, filled from the cast root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar progressBar;

  private FormScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlinkImageViewImpl image, @NonNull FrameLayout container,
      @NonNull AppCompatTextView title, @NonNull AppBarLayout appBar,
      @NonNull ImageButton button, @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText emailInput, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fab, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
    this.appBar = appBar;
    this.button = button;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.coordinator = coordinator;
    this.fab = fab;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attaching is false here; parent only lends
    // layout parameters.
    View root = inflater.inflate(LayoutIds.form_screen, parent, false);
    // A null parent is acceptable only when this is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.image;
      BlinkImageViewImpl image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The cast comes after the input lookups, so seven missing-view errors can surface before a
      // wrong root type raises ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The progress bar's id uses an underscore, unlike the other ids in this method.
      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as coordinator.
      return new FormScreenBinding((CoordinatorLayout) rootView, image, container, title, appBar,
          button, nameInput, emailInput, coordinator, fab, progressBar);
    }
    // Runs only after a break; for example, with emailInput absent, id is ViewIds.emailInput and
    // getResourceName turns it into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
