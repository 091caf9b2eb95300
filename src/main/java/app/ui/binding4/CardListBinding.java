/*
 * Holds typed references to the card list item layout. inflate loads the layout resource,
 * optionally attaches it to a parent, and passes the new view to bind. bind looks up the list,
 * title, footer and subtitle children by ID and stops with an exception at the first one that is
 * absent. The root is cast to MaterialCardView, so the layout's top-level view must be of that
 * type.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding implements androidx.viewbinding.ViewBinding {
  private final MaterialCardView root;

  public final RecyclerView list;

  public final TextView titleText;

  public final LinearLayout footer;

  public final TextView subtitleText;

  private CardListBinding(MaterialCardView root, RecyclerView list, TextView titleText,
      LinearLayout footer, TextView subtitleText) {
    this.root = root;
    this.list = list;
    this.titleText = titleText;
    this.footer = footer;
    this.subtitleText = subtitleText;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * The inflater is given parent only so it can build layout params for the new root, because
   * attachToParent is always passed to it as false. Attaching happens separately through addView,
   * so parent must be non-null whenever attachToParent is true.
   */
  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.cardListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup returns null and breaks out of the
    // labelled block, id still holds the ID that failed, so the error names the first missing
    // view.
    missingId: {
      id = ResourceIds.cardList;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = ResourceIds.cardTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.footer;
      LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new CardListBinding((MaterialCardView) rootView, list, titleText, footer, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
