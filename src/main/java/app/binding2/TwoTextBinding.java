/*
 * Wraps a RelativeLayout-rooted layout that holds a title and a subtitle text view. inflate
 * creates the tree detached and passes it to bind, which finds titleText then subtitleText and
 * throws NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import directory.ui.LayoutIds;
import directory.ui.ViewIds;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private TwoTextBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // parent is non-null here and lends layout parameters; the inflated RelativeLayout is returned
    // because attach is false, and it is added to parent only on request.
    View root = inflater.inflate(LayoutIds.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout; it runs only after
      // both text views were found.
      return new TwoTextBinding((RelativeLayout) rootView, titleText, subtitleText);
    }
    // With titleText present and subtitleText missing, id is ViewIds.subtitleText when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
