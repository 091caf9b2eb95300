/*
 * Gives typed access to the feed_header_footer layout's divider, avatar and share button. There is
 * no inflate method. FeedHeaderBinding passes the footer view it found to bind, which needs that
 * view to be a LinearLayout containing all three ids.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.AvatarView;

import resources.R;

/** The feed header's footer (feed_header_footer): a divider, the account's avatar and the share button. */
public final class FeedHeaderFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Button shareButton;

  private FeedHeaderFooterBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull AvatarView avatar, @NonNull Button shareButton) {
    this.root = root;
    this.divider = divider;
    this.avatar = avatar;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedHeaderFooterBinding bind(@NonNull View rootView) {
    int id;
    // Checks divider, avatar, shareButton in turn; the id of the first absent one is left in id
    // for the message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new FeedHeaderFooterBinding((LinearLayout) rootView, divider, avatar, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
