/*
 * Binds a RelativeLayout whose children are a plain background view, a list and a linear footer.
 * bind checks the three child ids and throws at the first one missing, and inflate creates the
 * layout and binds it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ListWithFooterBinding implements ViewBinding {
  private final RelativeLayout root;

  public final View background;

  /**
   * Same object as getRoot's root; it comes from the cast in bind, not a lookup.
   */
  public final RelativeLayout container;

  public final RecyclerView list;

  public final LinearLayout footer;

  /**
   * The constructor's spacer parameter fills the background field, so bind passes the view found
   * under ResourceIds.listSpacer there.
   */
  private ListWithFooterBinding(
      RelativeLayout root,
      View spacer,
      RelativeLayout container,
      RecyclerView list,
      LinearLayout footer
  ) {
    this.root = root;
    this.background = spacer;
    this.container = container;
    this.list = list;
    this.footer = footer;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ListWithFooterBinding bind(View view) {
    View spacer;
    int viewId = ResourceIds.listSpacer;
    // Plain View type, so any widget under this id is accepted; only its absence throws.
    spacer = ViewBindings.findChildViewById(view, viewId);
    if (spacer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    RelativeLayout container;
    // Cast after the first lookup. A root that is not a RelativeLayout fails here with
    // ClassCastException once that lookup has passed.
    container = (RelativeLayout) view;
    viewId = ResourceIds.footerList;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.listFooter;
    LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    return new ListWithFooterBinding(
      (RelativeLayout) view,
      spacer,
      container,
      list,
      footer
    );
  }

  public static ListWithFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.listWithFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
