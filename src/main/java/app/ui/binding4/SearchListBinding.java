/*
 * Gives typed access to a search screen built on a RelativeLayout root: an app bar, a text field
 * with clear, send and attach buttons, a progress-bar binding for the search bar, a divider and a
 * results RecyclerView. Resource ids come from app.di.R, not from the ResourceIds classes. inflate
 * creates the view detached and passes it to bind. bind checks eight children in order and throws
 * a NullPointerException naming the first one missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.binding3.ProgressBarBinding;
import app.di.R;

public final class SearchListBinding implements ViewBinding {
  /**
   * This is the same object as the root passed to bind, cast to RelativeLayout; no other field
   * aliases it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton sendButton;

  /**
   * This is a nested binding, not a view: bind wraps the searchBar child with
   * ProgressBarBinding.bind.
   */
  @NonNull
  public final ProgressBarBinding searchBar;

  @NonNull
  public final EditText input;

  @NonNull
  public final AppCompatImageButton attachButton;

  /**
   * The divider is typed only as View, so any widget class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  private SearchListBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageButton clearButton,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton sendButton,
      @NonNull ProgressBarBinding searchBar, @NonNull EditText input,
      @NonNull AppCompatImageButton attachButton, @NonNull View divider,
      @NonNull RecyclerView list) {
    this.root = root;
    this.clearButton = clearButton;
    this.appBar = appBar;
    this.sendButton = sendButton;
    this.searchBar = searchBar;
    this.input = input;
    this.attachButton = attachButton;
    this.divider = divider;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchAppBar;
      // appBar is bound from the searchAppBar id. In the same way, input is bound from searchField
      // and list from searchResults.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding is built before searchField is looked up, so a failure inside
      // ProgressBarBinding.bind is thrown ahead of any later missing id.
      ProgressBarBinding binding_searchBar = ProgressBarBinding.bind(searchBar);

      id = R.id.searchField;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.attachButton;
      AppCompatImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.searchResults;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of the wrong type shows up
      // as ClassCastException rather than as a missing-view error.
      return new SearchListBinding((RelativeLayout) rootView, clearButton, appBar, sendButton,
          binding_searchBar, input, attachButton, divider, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
