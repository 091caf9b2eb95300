/*
 * Binds a list item rooted at a ConstraintLayout that holds a label, a divider, an image and a
 * ReadMoreTextView. inflate produces the detached item, and bind resolves each child by id,
 * throwing on the first one absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;
import com.welleno.android.ui.widget.ReadMoreTextView;

public final class ReadMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlinkImageViewImpl blinkImage;

  /**
   * Same object as the root; bind passes the root ConstraintLayout for both rootView and
   * contentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed only as View, so a view of any class under read_more_divider satisfies the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ReadMoreTextView readMoreText;

  private ReadMoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull BlinkImageViewImpl blinkImage,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull AppCompatTextView label,
      @NonNull ReadMoreTextView readMoreText) {
    this.rootView = rootView;
    this.blinkImage = blinkImage;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.label = label;
    this.readMoreText = readMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws a ClassCastException
      // before a missing child could be reported.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      // Lookups run label, divider, image, text; with several children absent, the error names the
      // earliest in this order.
      id = ResourceIds.read_more_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.read_more_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.read_more_image;
      BlinkImageViewImpl blinkImage = ViewBindings.findChildViewById(rootView, id);
      if (blinkImage == null) {
        break missingId;
      }

      id = ResourceIds.read_more_text;
      ReadMoreTextView readMoreText = ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      return new ReadMoreItemBinding(rootView2, blinkImage, rootView2, divider, label, readMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root rather than the parent; addView attaches it
    // only when asked, and then the parent must be non-null.
    View root = inflater.inflate(ResourceIds2.read_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
