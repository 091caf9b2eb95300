/*
 * Binds a two-line item: a LinearLayout root with a title TextView and a subtitle TextView found
 * by ID. bind reports the first absent one by resource name through a NullPointerException.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class TwoLineItemBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  private TwoLineItemBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater still receives parent for layout params either way.
   */
  public static TwoLineItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.twoLineItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoLineItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.itemTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root is cast only after both texts are found, so a root that is not a LinearLayout but
      // has both children throws a ClassCastException here.
      return new TwoLineItemBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
