/*
 * Binds a profile header layout under a RelativeLayout root: an avatar image and four text views
 * for name, status, date and count. bind casts the root first, then checks each child id in turn
 * and throws a NullPointerException with the id's resource name at the first one absent. inflate
 * creates the layout and, when asked, adds it to parent before binding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ProfileHeaderBinding implements ViewBinding {
  private final RelativeLayout root;

  /**
   * Same instance as getRoot's root; both come from the cast in bind.
   */
  public final RelativeLayout header;

  public final ImageView avatar;

  public final TextView name;

  public final TextView status;

  public final TextView date;

  public final TextView count;

  /**
   * Four TextView parameters in a row. Swapping name, status, date or count in bind would compile
   * and bind the wrong views.
   */
  private ProfileHeaderBinding(
      RelativeLayout root,
      RelativeLayout header,
      ImageView avatar,
      TextView name,
      TextView status,
      TextView date,
      TextView count
  ) {
    this.root = root;
    this.header = header;
    this.avatar = avatar;
    this.name = name;
    this.status = status;
    this.date = date;
    this.count = count;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ProfileHeaderBinding bind(View view) {
    RelativeLayout header;
    // The cast happens before any lookup. A root of the wrong type throws ClassCastException
    // before a missing child is reported.
    header = (RelativeLayout) view;
    int viewId = ResourceIds.headerAvatar;
    // With explicit casts, a child of the wrong class under an id throws ClassCastException, not a
    // NullPointerException.
    ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, viewId);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.headerName;
    TextView name = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.headerStatus;
    TextView status = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (status == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.headerDate;
    TextView date = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (date == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.headerCount;
    TextView count = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (count == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // The root is cast a second time. Having passed the first cast, it cannot fail here.
    return new ProfileHeaderBinding(
      (RelativeLayout) view,
      header,
      avatar,
      name,
      status,
      date,
      count
    );
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the header joins parent just when attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds2.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
