/*
 * Binds the toggle layout, whose views are inflated straight into a caller's ViewGroup: inflate
 * adds them to parent and bind looks up the thumb, the off area and text, and the on area and
 * text, in that order. The parent becomes the root, and the first null lookup ends binding with an
 * exception naming that id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

/**
 * Binding for the merge layout toggle: the root is the parent the layout was inflated into, which
 * holds the thumb and the off and on areas with their texts.
 */
public final class ToggleBinding implements ViewBinding {
  /**
   * Is the parent given to bind, not a view this class created, so it may hold other children
   * besides the five bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View thumb;

  @NonNull
  public final View toggleOffArea;

  @NonNull
  public final TextView toggleOffText;

  @NonNull
  public final View toggleOnArea;

  @NonNull
  public final TextView toggleOnText;

  private ToggleBinding(@NonNull View rootView, @NonNull View thumb, @NonNull View toggleOffArea,
      @NonNull TextView toggleOffText, @NonNull View toggleOnArea,
      @NonNull TextView toggleOnText) {
    this.rootView = rootView;
    this.thumb = thumb;
    this.toggleOffArea = toggleOffArea;
    this.toggleOffText = toggleOffText;
    this.toggleOnArea = toggleOnArea;
    this.toggleOnText = toggleOnText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected with the message parent before inflating, whatever the annotation says.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged views to parent, and bind then reads them back
    // from it.
    inflater.inflate(R.layout.toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ToggleBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, so the message names the missing view.
    int id;
    missingId: {
      id = R.id.thumb;
      // thumb and both areas are plain Views, so any widget type with these ids passes; only the
      // two texts must be TextViews.
      View thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.toggle_off_area;
      View toggleOffArea = ViewBindings.findChildViewById(rootView, id);
      if (toggleOffArea == null) {
        break missingId;
      }

      id = R.id.toggle_off_text;
      TextView toggleOffText = ViewBindings.findChildViewById(rootView, id);
      if (toggleOffText == null) {
        break missingId;
      }

      id = R.id.toggle_on_area;
      View toggleOnArea = ViewBindings.findChildViewById(rootView, id);
      if (toggleOnArea == null) {
        break missingId;
      }

      id = R.id.toggle_on_text;
      TextView toggleOnText = ViewBindings.findChildViewById(rootView, id);
      if (toggleOnText == null) {
        break missingId;
      }

      return new ToggleBinding(rootView, thumb, toggleOffArea, toggleOffText, toggleOnArea,
          toggleOnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
