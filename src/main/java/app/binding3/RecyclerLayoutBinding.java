package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.SmallButton;

/**
 * Binding for recycler_layout, whose ConstraintLayout root is also exposed as layout.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallButton button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatTextView caption;

  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SmallButton button,
      @NonNull RecyclerView list, @NonNull ConstraintLayout layout,
      @NonNull ShapeableImageView image, @NonNull AppCompatTextView caption) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.layout = layout;
    this.image = image;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned; attaching afterwards keeps
    // that root.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerLayoutBinding.bind(root);
  }

  /**
   * Lookups run in the order small_button, recycler_view, avatar, text; the first one absent is
   * the one named in the error.
   */
  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      id = R.id.small_button;
      SmallButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // layout is the root itself, not looked up, so it leaves id unchanged and cannot cause the
      // missing-view error. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // image comes from avatar and caption from text.
      id = R.id.avatar;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((ConstraintLayout) rootView, button, list, layout, image,
          caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
