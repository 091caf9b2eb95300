/*
 * Collects the nine required children of a scrolling form screen, whose root is a
 * CoordinatorLayout, into a holder of final fields. inflate builds the tree from
 * ResourceIds2.form_screen_layout and passes it to bind. bind casts the root first, then finds
 * each child in turn and builds the holder only when all are present, throwing with the first
 * missing id otherwise. The root is exposed both through getRoot and as contentCoordinator.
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

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.PrivacyButton;

public final class FormScreenBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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
   * Arguments follow lookup order, so primaryButton precedes inputField and scrollViewChild
   * precedes scrollView. Both buttons share the Button type and both texts share TextView, so a
   * swapped call compiles silently.
   */
  private FormScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull FrameLayout contentFrame,
      @NonNull Button primaryButton, @NonNull EditText inputField,
      @NonNull Button secondaryButton, @NonNull ConstraintLayout scrollViewChild,
      @NonNull PrivacyButton privacyButton, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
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
  public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent used only for LayoutParams. The manual
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.form_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails at once with
      // ClassCastException, even if children are also missing; ProfileFormBinding instead looks up
      // its avatar first. The cast sits inside the labelled block but cannot trigger the break.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.content_frame;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.primary_button;
      Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // This screen reads ResourceIds.input_field and secondary_button, whereas ProfileFormBinding
      // uses profile_ prefixed ids for the same two roles. A layout must carry the ids of the
      // binding that binds it.
      id = ResourceIds.input_field;
      EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.secondary_button;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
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

      // contentCoordinator fills both the rootView and contentCoordinator parameters, so getRoot()
      // and the field are the same object.
      return new FormScreenBinding2(contentCoordinator, contentCoordinator, contentFrame,
          primaryButton, inputField, secondaryButton, scrollViewChild, privacyButton, scrollView,
          titleText, bodyText);
    }
    // id holds the last value assigned before the break, which is the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
