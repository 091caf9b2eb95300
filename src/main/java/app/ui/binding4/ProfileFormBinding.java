/*
 * Collects the ten required children of a profile form screen, whose root is a CoordinatorLayout,
 * into one holder. It mirrors FormScreenBinding2 but adds a ShapeableImageView and uses profile_
 * prefixed ids for the secondary button and input field. inflate builds the tree from
 * ResourceIds2.profile_form_layout and hands it to bind. bind returns a holder only after every
 * child is found and otherwise throws naming the first absent id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.PrivacyButton;

public final class ProfileFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ConstraintLayout scrollViewChild;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PrivacyButton privacyButton;

  /**
   * Arguments follow lookup order, which here puts secondaryButton before primaryButton, the
   * reverse of FormScreenBinding2. Both are Button, so swapping them compiles and binds each field
   * to the other button.
   */
  private ProfileFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull FrameLayout contentFrame, @NonNull Button secondaryButton,
      @NonNull Button primaryButton, @NonNull EditText inputField,
      @NonNull ConstraintLayout scrollViewChild, @NonNull PrivacyButton privacyButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentCoordinator = contentCoordinator;
    this.contentFrame = contentFrame;
    this.inputField = inputField;
    this.primaryButton = primaryButton;
    this.scrollViewChild = scrollViewChild;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.privacyButton = privacyButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for LayoutParams. Attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.profile_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The avatar is looked up before the root is cast, so a root missing avatar_image reports
      // that id even if the root is not a CoordinatorLayout. With the avatar present, a wrong root
      // type throws ClassCastException at the next step.
      id = ResourceIds.avatar_image;
      ShapeableImageView avatarImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This cast cannot break out of the block; it either succeeds or throws.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.content_frame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This uses profile_secondary_button, not the secondary_button id that FormScreenBinding2
      // uses, so a layout carrying only the latter fails here.
      id = ResourceIds.profile_secondary_button;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.primary_button;
      Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Likewise, this uses profile_input_field rather than input_field.
      id = ResourceIds.profile_input_field;
      EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view_child;
      ConstraintLayout scrollViewChild = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChild == null) {
        break missingId;
      }

      id = ResourceIds.privacy_button;
      PrivacyButton privacyButton = (PrivacyButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.body_text;
      TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // contentCoordinator is passed twice, as rootView and as contentCoordinator, so getRoot()
      // and that field are one view.
      return new ProfileFormBinding(contentCoordinator, avatarImage, contentCoordinator,
          contentFrame, secondaryButton, primaryButton, inputField, scrollViewChild, privacyButton,
          scrollView, titleText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
