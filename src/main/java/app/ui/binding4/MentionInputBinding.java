/*
 * Binds a mention input made of a separator, an icon, an edit field and a suggestion list. Its
 * inflate works differently from the others here: the layout goes straight into a required parent,
 * and bind accepts any View as root without a cast.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class MentionInputBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it receives; after inflate, that view is
   * the parent.
   */
  private final View root;

  public final View separator;

  public final AppCompatImageView icon;

  public final AppCompatEditText input;

  public final RecyclerView list;

  private MentionInputBinding(
      View root,
      View separator,
      AppCompatImageView icon,
      AppCompatEditText input,
      RecyclerView list
  ) {
    this.root = root;
    this.separator = separator;
    this.icon = icon;
    this.input = input;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MentionInputBinding bind(View view) {
    View separator;
    int viewId = ResourceIds.mentionSeparator;
    separator = ViewBindings.findChildViewById(view, viewId);
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    AppCompatImageView icon;
    viewId = ResourceIds.mentionIcon;
    icon = ViewBindings.findChildViewById(view, viewId);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    AppCompatEditText input;
    viewId = ResourceIds.mentionInput;
    input = ViewBindings.findChildViewById(view, viewId);
    if (input == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    RecyclerView list;
    viewId = ResourceIds.mentionList;
    list = ViewBindings.findChildViewById(view, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // No cast is made on the root, so bind works on any view that holds these children.
    return new MentionInputBinding(
      view,
      separator,
      icon,
      input,
      list
    );
  }

  // The layout is inflated straight into the parent, which then serves as the binding's root.
  public static MentionInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked explicitly because this layout can only be inflated into a parent. A null parent
    // fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so no addView follows.
    inflater.inflate(ResourceIds2.mentionInput, parent);
    // Lookups walk parent's children in order and return the first match. If parent already holds
    // a view with one of these ids, that earlier view is bound instead of the new one.
    return bind(parent);
  }
}
