/*
 * Gives typed access to the feed_header layout. bind first finds four children below the root. It
 * then passes the header view to FeedHeaderTopBinding.bind and the footer view to
 * FeedHeaderFooterBinding.bind, so the nested bindings are built only after all four lookups
 * succeed. The root must be a FrameLayout. A missing child raises a NullPointerException naming
 * the first absent id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/** The feed header's views (feed_header): its title part, the container below it and its footer. */
public final class FeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FeedHeaderTopBinding header;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FeedHeaderFooterBinding footer;

  private FeedHeaderBinding(@NonNull FrameLayout root, @NonNull FeedHeaderTopBinding header,
      @NonNull LinearLayout container, @NonNull TextView emptyText, @NonNull FeedHeaderFooterBinding footer) {
    this.root = root;
    this.header = header;
    this.container = container;
    this.emptyText = emptyText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent only provides layout params; the next line attaches when
    // asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // header and footer are looked up as plain Views because they are only handed to their own
    // bind methods. The order header, container, emptyText, footer decides which id is named.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Java evaluates arguments left to right, so FeedHeaderTopBinding.bind runs before
      // FeedHeaderFooterBinding.bind. If both nested layouts lack a child, the message names the
      // top one's.
      return new FeedHeaderBinding((FrameLayout) rootView, FeedHeaderTopBinding.bind(header), container,
          emptyText, FeedHeaderFooterBinding.bind(footer));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
