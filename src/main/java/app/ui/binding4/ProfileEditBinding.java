/*
 * Binds activity_profile_edit, whose root must be a CoordinatorLayout, to fields for its title,
 * app bar, avatar, back and save buttons, name field, subtitle and list item. inflate creates the
 * root detached, adds it to parent when attachToParent is set, and passes it to bind. bind looks
 * up eight children in a fixed order. The first absent one ends the search and its resource name
 * goes into a NullPointerException; otherwise all are passed to the private constructor. rootView
 * and container are the same object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.image.AvatarView;

import app.di.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final GenericListItemView listItem;

  @NonNull
  public final TextView titleView;

  private ProfileEditBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AvatarView avatar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout container, @NonNull EditText nameField,
      @NonNull MaterialButton saveButton, @NonNull MaterialTextView subtitleView,
      @NonNull GenericListItemView listItem, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.backButton = backButton;
    this.container = container;
    this.nameField = nameField;
    this.saveButton = saveButton;
    this.subtitleView = subtitleView;
    this.listItem = listItem;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout params. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // titleView is checked first, so if the layout lacks every child the message names
      // titleView.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root of another type only throws
      // ClassCastException here if those four children were found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.nameField;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      // subtitleView is looked up before saveButton, although the constructor takes saveButton
      // first. Arguments go by position, so keep the call matched to the parameter list.
      id = R.id.subtitleView;
      MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.listItem;
      GenericListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // titleView is looked up first but passed last, matching the constructor's final parameter.
      return new ProfileEditBinding((CoordinatorLayout) rootView, appBar, avatar, backButton,
          container, nameField, saveButton, subtitleView, listItem, titleView);
    }
    // For example, with only saveButton absent, id is saveButton and the message ends in a name of
    // the form package:id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
