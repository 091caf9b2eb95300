/*
 * Binds the edit_container layout, a FrameLayout holding two layered images, a segment control and
 * a ViewPager2. inflate creates the tree, optionally attaches it, and hands it to bind. bind finds
 * four children by id and casts the root to FrameLayout, which fills both root and frame. A
 * missing child makes bind throw with that child's resource name instead of returning.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.FloatingSegment;

public final class PagerBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * This ShapeableImageView is the Material components class, not the same-named class the contact
   * and list bindings import.
   */
  public final ShapeableImageView imageBackground;

  public final ShapeableImageView imageForeground;

  public final FrameLayout frame;

  public final FloatingSegment tabs;

  public final ViewPager2 pager;

  private PagerBinding(FrameLayout root, ShapeableImageView imageBackground,
      ShapeableImageView imageForeground, FrameLayout frame, FloatingSegment tabs,
      ViewPager2 pager) {
    this.root = root;
    this.imageBackground = imageBackground;
    this.imageForeground = imageForeground;
    this.frame = frame;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.edit_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageBackground;
      // The lookup searches descendants only, returning null when no child carries the id.
      ShapeableImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageForeground;
      ShapeableImageView imageForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageForeground == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-FrameLayout root throws ClassCastException before
      // tabs and pager are checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.tabs;
      FloatingSegment tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // frame is passed twice, as the private root behind getRoot and as the public frame field.
      return new PagerBinding(frame, imageBackground, imageForeground, frame, tabs, pager);
    }
    // Example: if pager is missing, id holds R.id.pager after three successful lookups and the
    // cast, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
