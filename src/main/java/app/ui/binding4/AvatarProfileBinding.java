/*
 * Gives typed access to the avatar_profile layout. inflate builds it, and bind finds the avatar,
 * two texts, two buttons and a footer view, wrapping the footer with
 * ProgressIndicatorBinding.bind. The root is stored twice, as rootView for getRoot and as the
 * public container field, so both refer to one CoordinatorLayout. Any missing view stops bind with
 * a NullPointerException naming its id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.image.AvatarView;

/**
 * Binding for avatar_profile: the avatar, its welcome and subtitle texts, two buttons and a
 * progress footer, inside a CoordinatorLayout root that is also exposed as container.
 */
public final class AvatarProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ProgressIndicatorBinding footer;

  private AvatarProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ProgressIndicatorBinding footer) {
    this.rootView = rootView;
    // container is not looked up; it is the same object as the root.
    this.container = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent gives layout params only; the next line attaches the
    // view when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarProfileBinding bind(@NonNull View rootView) {
    // The first required view that is missing is named in the error.
    int id;
    // Lookups run avatar, name_text, subtitle_text, primary_button, secondary_button, footer. id
    // is set before each one, so the break leaves the id of the first one absent.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // ProgressIndicatorBinding.bind runs only after every lookup here has succeeded, and any
      // exception it raises passes through unchanged. The root cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new AvatarProfileBinding((CoordinatorLayout) rootView, avatar, nameText, subtitleText,
          primaryButton, secondaryButton, ProgressIndicatorBinding.bind(footer));
    }
    // Builds the message from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
