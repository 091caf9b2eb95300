/*
 * Binds the profile_edit_layout layout into typed references to its app bar, toolbar, scrolling
 * form fields, buttons, chip container and texts. inflate inflates without letting the inflater
 * attach, optionally adds the view to the parent, then calls bind. bind resolves fifteen children
 * by id in a fixed order and casts the root to CoordinatorLayout, which is stored as both root and
 * coordinator. The first missing child stops binding with an exception naming its id, so a
 * returned instance has every field set.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.PrivacyButton;
import com.welleno.android.ui.widget.DividerText;

public final class ProfileEditBinding2 implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final FrameLayout container;

  public final Button actionButton;

  public final EditText nameField;

  public final Button negativeButton;

  public final ConstraintLayout content;

  public final DividerText dividerText;

  public final EditText emailField;

  public final PrivacyButton privacyButton;

  public final FlexboxLayout chipsContainer;

  public final NestedScrollView scrollView;

  public final Button positiveButton;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView subtitleText;

  /**
   * The root and coordinator are separate parameters, but bind passes the same view for both.
   */
  private ProfileEditBinding2(CoordinatorLayout root, AppBarLayout appBar,
      CoordinatorLayout coordinator, FrameLayout container, Button actionButton, EditText nameField,
      Button negativeButton, ConstraintLayout content, DividerText dividerText, EditText emailField,
      PrivacyButton privacyButton, FlexboxLayout chipsContainer, NestedScrollView scrollView,
      Button positiveButton, TextView titleText, Toolbar toolbar, TextView subtitleText) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.container = container;
    this.actionButton = actionButton;
    this.nameField = nameField;
    this.negativeButton = negativeButton;
    this.content = content;
    this.dividerText = dividerText;
    this.emailField = emailField;
    this.privacyButton = privacyButton;
    this.chipsContainer = chipsContainer;
    this.scrollView = scrollView;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ProfileEditBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only with attachToParent false. With attachToParent true, addView below
    // performs the attach, and a null parent throws there.
    View root = inflater.inflate(R.layout.profile_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast comes right after appBar, so a root of another type throws ClassCastException
      // before the other fourteen children are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // actionButton, negativeButton and positiveButton share the Button type, so only their ids
      // tell them apart. Swapping those ids in the layout would still bind, with the references
      // swapped.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.nameField;
      // nameField and emailField share the EditText type, so only the ids nameField and emailField
      // keep them distinct.
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.content;
      // Here content is a looked-up descendant, not the root.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dividerText;
      DividerText dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      PrivacyButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.chipsContainer;
      FlexboxLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Adjacent same-typed parameters,
      // such as the Buttons and EditTexts, would still compile if misordered but would bind the
      // wrong views.
      return new ProfileEditBinding2(coordinator, appBar, coordinator, container, actionButton,
          nameField, negativeButton, content, dividerText, emailField, privacyButton, chipsContainer, scrollView,
          positiveButton, titleText, toolbar, subtitleText);
    }
    // Example: if titleText is missing, twelve earlier lookups passed, id holds R.id.titleText,
    // and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
