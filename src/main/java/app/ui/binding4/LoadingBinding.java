/*
 * Binds the loading layout's four required children to typed fields. inflate inflates without
 * attaching, adds the result to parent only when asked, and delegates to bind. bind searches for
 * icon, progressBar, titleText and actionButton in that order. It either returns a binding holding
 * all four or throws naming the first one absent. The root is cast to LinearLayout only after
 * every child is found.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.PlainButton;

import app.di.R;

/**
 * Binds loading, a LinearLayout with an icon, a progress bar, a title and an action button.
 */
public final class LoadingBinding implements ViewBinding {
  /**
   * The LinearLayout root. getRoot returns it, and it is the view every lookup in bind searches
   * under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Its type is PlainButton, so a view with this id of another button type fails the assignment in
   * bind with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final PlainButton actionButton;

  /**
   * Private, so instances exist only through bind, after every child has been found.
   */
  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull PlainButton actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent does not receive the view here. It only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      // Calling this with a null parent and attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // If both progressBar and actionButton are absent, progressBar is reported because it is
    // checked first.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      PlainButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a wrong root type surfaces as
      // ClassCastException.
      return new LoadingBinding((LinearLayout) rootView, icon, progressBar, titleText,
          actionButton);
    }
    // id holds the last assigned value, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
