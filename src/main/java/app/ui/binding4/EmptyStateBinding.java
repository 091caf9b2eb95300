/*
 * Binds an empty-state layout with a RelativeLayout root, an image and a label. bind throws if
 * either child id is missing, and inflate creates the layout before binding it.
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

public final class EmptyStateBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView image;

  /**
   * Refers to the root itself, so content and getRoot return the same RelativeLayout.
   */
  public final RelativeLayout content;

  public final TextView label;

  private EmptyStateBinding(
      RelativeLayout root,
      ImageView image,
      RelativeLayout content,
      TextView label
  ) {
    this.root = root;
    this.image = image;
    this.content = content;
    this.label = label;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static EmptyStateBinding bind(View view) {
    ImageView image;
    int viewId = ResourceIds.emptyStateImage;
    // findChildViewById is generic, so the assignment casts its result to ImageView. A view of
    // another type under this id throws ClassCastException instead of reaching the null check.
    image = ViewBindings.findChildViewById(view, viewId);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    RelativeLayout content;
    // This cast runs after the image lookup, so a missing image is reported before a wrong root
    // type.
    content = (RelativeLayout) view;
    viewId = ResourceIds.emptyStateLabel;
    TextView label = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    return new EmptyStateBinding(
      (RelativeLayout) view,
      image,
      content,
      label
    );
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout params. It is attached only when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.emptyState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
