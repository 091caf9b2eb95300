/*
 * Gives typed access to a large detail screen rooted at a CoordinatorLayout: an app bar with title
 * and back button, a floating action button, many text fields, an avatar, a progress bar and a
 * save button inside a scroll view. inflate creates the tree detached, optionally adds it to the
 * parent, and passes it to bind. bind resolves every child by id in one pass and either returns a
 * complete binding or throws on the first missing view, so a returned binding never holds a null
 * field. The EditText type used by the fields comes from the core ui package, not android.widget.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.image.AvatarView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final EditText nameField;

  /**
   * Not a child view: bind passes the root itself here, so container and getRoot return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText displayNameField;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText jobTitleField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final EditText departmentField;

  @NonNull
  public final EditText locationField;

  @NonNull
  public final EditText stateField;

  @NonNull
  public final ListSeparator separator;

  @NonNull
  public final GenericListItemView listItem;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText notesField;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final EditText cityField;

  @NonNull
  public final EditText countryField;

  /**
   * Parameters are positional and many share a type, EditText in particular, so swapping two
   * arguments in the call inside bind still compiles but binds the wrong views to those fields.
   */
  private DetailScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView titleText, @NonNull ImageButton backButton,
      @NonNull FloatingActionButton fab, @NonNull EditText nameField,
      @NonNull CoordinatorLayout container, @NonNull EditText displayNameField,
      @NonNull EditText phoneField, @NonNull EditText emailField,
      @NonNull EditText jobTitleField, @NonNull EditText passwordField,
      @NonNull EditText departmentField, @NonNull EditText locationField,
      @NonNull EditText stateField, @NonNull ListSeparator separator,
      @NonNull GenericListItemView listItem, @NonNull AvatarView avatarView,
      @NonNull ProgressBar progressBar, @NonNull EditText notesField,
      @NonNull MaterialButton saveButton, @NonNull NestedScrollView scrollView,
      @NonNull EditText searchField, @NonNull EditText cityField,
      @NonNull EditText countryField) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.backButton = backButton;
    this.fab = fab;
    this.nameField = nameField;
    this.container = container;
    this.displayNameField = displayNameField;
    this.phoneField = phoneField;
    this.emailField = emailField;
    this.jobTitleField = jobTitleField;
    this.passwordField = passwordField;
    this.departmentField = departmentField;
    this.locationField = locationField;
    this.stateField = stateField;
    this.separator = separator;
    this.listItem = listItem;
    this.avatarView = avatarView;
    this.progressBar = progressBar;
    this.notesField = notesField;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.searchField = searchField;
    this.cityField = cityField;
    this.countryField = countryField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup reassigns id before searching, so the error names the first missing view in this
   * order. If both phone_input and email_input are absent, only phone_input is reported, since its
   * check comes first.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The labeled block lets every failed check jump straight to the shared error path after it;
    // the block cannot end normally because its last statement returns.
    missingId: {
      id = ResourceIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ResourceIds.name_input;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      // With a root of another type, a missing app_bar through name_input is still reported by id,
      // but once those five are found this cast throws a ClassCastException.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = ResourceIds.display_name_input;
      EditText displayNameField = ViewBindings.findChildViewById(rootView, id);
      if (displayNameField == null) {
        break missingId;
      }

      id = ResourceIds.phone_input;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = ResourceIds.email_input;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ResourceIds.job_title_input;
      EditText jobTitleField = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleField == null) {
        break missingId;
      }

      id = ResourceIds.password_input;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = ResourceIds.department_input;
      EditText departmentField = ViewBindings.findChildViewById(rootView, id);
      if (departmentField == null) {
        break missingId;
      }

      id = ResourceIds.location_input;
      EditText locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = ResourceIds.state_input;
      EditText stateField = ViewBindings.findChildViewById(rootView, id);
      if (stateField == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      ListSeparator separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.list_item;
      GenericListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.notes_input;
      EditText notesField = ViewBindings.findChildViewById(rootView, id);
      if (notesField == null) {
        break missingId;
      }

      id = ResourceIds.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // search_input, city_input and country_input are checked last, so one of them is reported
      // only when every earlier view exists.
      id = ResourceIds.search_input;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = ResourceIds.city_input;
      EditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = ResourceIds.country_input;
      EditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      // rootView2 appears twice because the root fills both the private rootView and the public
      // container field; the argument order must match the constructor signature, not the field
      // declaration order.
      return new DetailScreenBinding(rootView2, appBar, titleText, backButton, fab, nameField, rootView2, displayNameField, phoneField, emailField, jobTitleField, passwordField, departmentField, locationField, stateField, separator, listItem, avatarView, progressBar, notesField, saveButton, scrollView, searchField, cityField, countryField);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName resolves it
    // to a name, such as the one for country_input, so the message identifies the layout entry; it
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detail_screen and returns its binding; the root is never attached during inflation,
   * only by the addView below when attachToParent is true.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root instead of the parent, which is what
    // bind needs to find the children and cast the root.
    View root = inflater.inflate(ResourceIds2.detail_screen, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing no parent must
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
