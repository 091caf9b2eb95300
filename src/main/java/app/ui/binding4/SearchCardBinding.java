/*
 * Binds the search card layout, whose root is a SearchCardView holding an icon container, a
 * divider, two BlinkImageViewImpl images, and title and subtitle texts. inflate loads the layout
 * and passes it to bind, which resolves the children by ID in order and stops at the first missing
 * one with a NullPointerException naming its resource. The root appears twice, through getRoot and
 * as cardView.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.ui.search.connectedservices.SearchCardView;

public final class SearchCardBinding implements androidx.viewbinding.ViewBinding {
  private final SearchCardView root;

  public final LinearLayout iconContainer;

  /**
   * Typed only as View, so callers get no narrower type for it.
   */
  public final View divider;

  public final SearchCardView cardView;

  public final TextView titleText;

  public final BlinkImageViewImpl leftImage;

  public final BlinkImageViewImpl rightImage;

  public final TextView subtitleText;

  private SearchCardBinding(SearchCardView root, LinearLayout iconContainer, View divider,
      SearchCardView cardView, TextView titleText, BlinkImageViewImpl leftImage,
      BlinkImageViewImpl rightImage, TextView subtitleText) {
    this.root = root;
    this.iconContainer = iconContainer;
    this.divider = divider;
    this.cardView = cardView;
    this.titleText = titleText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.subtitleText = subtitleText;
  }

  @Override
  public SearchCardView getRoot() {
    return root;
  }

  /**
   * parent supplies layout params during inflation, and attaching is a separate addView call, so
   * with attachToParent true the parent must be non-null.
   */
  public static SearchCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.searchCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.iconContainer;
      LinearLayout iconContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }
      id = ResourceIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The card is the root itself, so this cast replaces a lookup and leaves id at the divider
      // ID. A root of another type throws a ClassCastException here.
      SearchCardView cardView = (SearchCardView) rootView;

      id = ResourceIds.searchCardTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Both images are required: if only the left one exists, binding fails with the right
      // image's resource name.
      id = ResourceIds.searchCardLeftImage;
      BlinkImageViewImpl leftImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }
      id = ResourceIds.searchCardRightImage;
      BlinkImageViewImpl rightImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }
      id = ResourceIds.searchCardSubtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // cardView and the root argument are the same object.
      return new SearchCardBinding((SearchCardView) rootView, iconContainer, divider, cardView, titleText, leftImage, rightImage, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
