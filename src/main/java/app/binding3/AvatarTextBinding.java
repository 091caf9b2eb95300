/*
 * Connects an avatar view and two text views that a layout inflates into a caller-supplied parent.
 * inflate adds the layout's views straight into the parent and then binds the parent itself, so
 * getRoot returns the parent rather than a new view. bind can also be called directly on a view
 * that already contains the three ids.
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
import com.welleno.android.core.ui.image.AvatarView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView label;

  private AvatarTextBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull TextView title, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException naming parent, since the inflated views have
    // nowhere to go without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent and not the value inflate returns.
    inflater.inflate(R.layout.avatar_text, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, its id is reported below.
    int id;
    missingId: {
      id = R.id.item_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // title is found under R.id.name_text and label under R.id.subtitle_text.
      id = R.id.name_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AvatarTextBinding(rootView, avatar, title, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
