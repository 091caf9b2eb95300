/*
 * Gives typed access to a row layout holding a title text and an avatar image. inflate builds the
 * view tree from the row layout resource and passes its root to bind, which finds both children by
 * id and fails with a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public final class AvatarRowBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final BlinkImageViewImpl avatar;

  private AvatarRowBinding2(LinearLayout rootView, TextView titleText, BlinkImageViewImpl avatar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatar = avatar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * by hand when asked; a null parent with attachToParent true throws on addView.
   */
  public static AvatarRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.avatarRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarRowBinding2 bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.rowTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      BlinkImageViewImpl avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException,
      // and only after both children were found.
      return new AvatarRowBinding2((LinearLayout) rootView, titleText, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
