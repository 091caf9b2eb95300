package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.ShapeableAvatarView;
import com.welleno.android.ui.feed.altefen.AltefenDropdown;

import app.di.R;

/**
 * Binds activity_altefen_header; rootView and container are the same LinearLayoutCompat.
 */
public final class AltefenHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableAvatarView avatar;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AltefenDropdown dropdown;

  private AltefenHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableAvatarView avatar, @NonNull LinearLayoutCompat container,
      @NonNull AltefenDropdown dropdown) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AltefenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation with parent's layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_altefen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltefenHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast precedes every lookup, so a wrong root type throws ClassCastException before id
      // is assigned.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Layout id is altefenAvatar; the field is avatar.
      id = R.id.altefenAvatar;
      ShapeableAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dropdown;
      AltefenDropdown dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      return new AltefenHeaderBinding((LinearLayoutCompat) rootView, avatar, container, dropdown);
    }
    // Only two lookups can break out; id names whichever of altefenAvatar or dropdown was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
