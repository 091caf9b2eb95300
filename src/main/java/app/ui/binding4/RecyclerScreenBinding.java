/*
 * Binds gallery_organiser_screen: a CoordinatorLayout root holding an included close toolbar and a
 * RecyclerView. inflate creates the tree unattached, optionally adds it to parent, and calls bind.
 * bind finds the toolbar by id, wraps it in a CloseToolbarBinding, then finds the list. It throws
 * with the first absent id's resource name. The root is stored as both root and container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds the views of R.layout.gallery_organiser_screen: a list under an app bar with a title and a
 * close button. container is the root itself.
 */
public final class RecyclerScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Alias of root, with no lookup of its own.
   */
  public final CoordinatorLayout container;

  /**
   * Nested binding built from the view with id gallery_toolbar. The field name and the id differ.
   */
  public final CloseToolbarBinding toolbar;

  /**
   * Found by id gallery_recycler_view. The lookup is by that id, not by the field name.
   */
  public final RecyclerView recyclerView;

  private RecyclerScreenBinding(CoordinatorLayout root, CloseToolbarBinding toolbar,
      RecyclerView recyclerView) {
    this.root = root;
    this.container = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout params. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.gallery_organiser_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the list lookup, so the toolbar's nested bind runs even when the list turns
      // out to be missing.
      CloseToolbarBinding toolbarBinding = CloseToolbarBinding.bind(toolbar);
      id = R.id.gallery_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout only after both lookups succeed.
      return new RecyclerScreenBinding((CoordinatorLayout) rootView, toolbarBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
