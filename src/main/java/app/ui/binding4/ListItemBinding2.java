/*
 * Binds the group_member_item2 layout into typed references for a row with two text views, an
 * avatar image and a time label. inflate creates the row, optionally attaches it to the parent,
 * and passes it to bind. bind finds four children by id and casts the root to ConstraintLayout,
 * using it for both root and content. The first missing child ends binding with an exception
 * naming its id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.welleno.android.core.ui.ShapeableImageView;

public final class ListItemBinding2 implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatTextView author;

  public final AppCompatTextView text;

  public final ConstraintLayout content;

  public final ShapeableImageView imgAvatar;

  public final AppCompatTextView time;

  private ListItemBinding2(ConstraintLayout root, AppCompatTextView author, AppCompatTextView text,
      ConstraintLayout content, ShapeableImageView imgAvatar, AppCompatTextView time) {
    this.root = root;
    this.author = author;
    this.text = text;
    this.content = content;
    this.imgAvatar = imgAvatar;
    this.time = time;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_member_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nameText;
      // Field names differ from ids here: author holds the view with id nameText, and text the one
      // with id roleText. Layout edits must keep those ids.
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.roleText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException before
      // imgAvatar and time are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.imgAvatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The same root view fills both the private root and the public content field.
      return new ListItemBinding2(content, author, text, content, imgAvatar, time);
    }
    // Example: if time is missing, id holds R.id.time, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
