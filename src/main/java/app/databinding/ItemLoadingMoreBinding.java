/*
 * Inflates item_loading_more and keeps its one SmallFeedCard. There is no bind method: inflate
 * finds the card itself and throws a NullPointerException naming the card id when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.R;
import com.welleno.android.core.ui.feed.smallcard.SmallFeedCard;

/**
 * Binding for item_loading_more: one small feed card, used by the trending and loading-more rows.
 */
public final class ItemLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmallFeedCard card;

  private ItemLoadingMoreBinding(@NonNull FrameLayout rootView, @NonNull SmallFeedCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SmallFeedCard card = ViewBindings.findChildViewById(root, R.id.card);
    if (card == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.card)));
    }
    // The root must be a FrameLayout or this cast throws.
    return new ItemLoadingMoreBinding((FrameLayout) root, card);
  }
}
