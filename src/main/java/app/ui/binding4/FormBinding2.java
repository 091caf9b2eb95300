/*
 * Turns the register_account_form layout into typed fields. inflate builds the view tree without
 * attaching it, adds it to parent only on request, then hands it to bind. bind looks up each
 * required child by id and wraps the two included layouts in their own bindings. If a child is
 * absent, bind throws with that view's resource name. All fields are final and set only by the
 * private constructor, which bind calls only after every lookup has succeeded, so a returned
 * instance never holds a null view.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.binding3.AppBarToolbarBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

/**
 * Binding for the register_account_form layout. header and section are nested bindings of
 * included layouts; container is the root itself.
 */
public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. bind does no lookup for it, so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Nested binding built by AppBarToolbarBinding.bind from the view with id section. It is created
   * before header is looked up.
   */
  @NonNull
  public final AppBarToolbarBinding section;

  /**
   * Nested binding for the included view with id header, built right after that view is found.
   */
  @NonNull
  public final WaitingHeaderBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button createAccount;

  @NonNull
  public final LinearLayout signInWithContainer;

  @NonNull
  public final FlexboxLayout chips;

  /**
   * Private, so bind is the only way in. Arguments are positional, and titleText and subtitleText
   * share the type TextView, so swapping them compiles and binds the wrong view.
   */
  private FormBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarToolbarBinding section,
      @NonNull WaitingHeaderBinding header, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull EditText inputField, @NonNull Button createAccount,
      @NonNull LinearLayout signInWithContainer, @NonNull FlexboxLayout chips) {
    this.rootView = rootView;
    this.container = rootView;
    this.section = section;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.createAccount = createAccount;
    this.signInWithContainer = signInWithContainer;
    this.chips = chips;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching needs a parent.
    View root = inflater.inflate(R.layout.register_account_form, parent, false);
    // Adding the view here, rather than passing true to inflate, keeps root as the inflated
    // layout. An attaching inflate returns the parent instead, which bind could not cast to
    // CoordinatorLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order section, header, titleText, subtitleText, inputField,
    // createAccount, signInWithContainer, chips, and that order decides which view is named. For
    // example, if header and chips are both absent, header is reported.
    missingId: {
      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }
      // Binding the included layout as soon as its view is found means any failure inside the
      // nested bind happens before header is checked.
      AppBarToolbarBinding sectionBinding = AppBarToolbarBinding.bind(section);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      WaitingHeaderBinding headerBinding = WaitingHeaderBinding.bind(header);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.createAccount;
      Button createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.signInWithContainer;
      LinearLayout signInWithContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInWithContainer == null) {
        break missingId;
      }

      id = R.id.chips;
      FlexboxLayout chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a CoordinatorLayout
      // throws ClassCastException here, not the missing-view error.
      return new FormBinding2((CoordinatorLayout) rootView, sectionBinding, headerBinding,
          titleText, subtitleText, inputField, createAccount, signInWithContainer, chips);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName renders it
    // in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
