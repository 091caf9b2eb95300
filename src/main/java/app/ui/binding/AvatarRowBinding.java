/*
 * Binds a row layout with an icon and a description text. inflate builds the row and hands its
 * root to bind, which finds both children by id and builds the binding. If either child is
 * missing, bind throws a NullPointerException that names the missing id.
 */
package app.ui.binding;

import app.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.core.ui.image.BlinkImageViewImpl;

/**
 * Holds a LinearLayout row with a service icon and its description, and is built only through
 * inflate or bind.
 */
public final class AvatarRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlinkImageViewImpl icon;

  @NonNull
  public final TextView description;

  private AvatarRowBinding(@NonNull LinearLayout rootView, @NonNull BlinkImageViewImpl icon,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so parent only supplies layout params; it is attached
    // on the next line when asked.
    View root = inflater.inflate(R.layout.service_item_row, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block and ends in an exception naming its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the child that was
      // missing.
      id = R.id.icon;
      BlinkImageViewImpl icon = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new AvatarRowBinding((LinearLayout) rootView, icon, description);
    }
    // getResourceName gives a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
