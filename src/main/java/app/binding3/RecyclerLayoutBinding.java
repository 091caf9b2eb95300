/*
 * Binds the recycler layout, whose root is a ConstraintLayout holding a small button, a
 * RecyclerView, an avatar image and a title text. inflate creates it detached, optionally adds it
 * to parent, and hands the root to bind. bind looks up the four children by id in order, casts the
 * root, and throws naming the first id not found. The root ends up in three fields: rootView,
 * layout and container.
 */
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

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallButton buttonEnd;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final ConstraintLayout layout;

  /** The root again, under the name the carousel holders use. */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This is Material's ShapeableImageView, a different class from the ShapeableImageView in the
   * core ui package used by the other bindings.
   */
  @NonNull
  public final ShapeableImageView iconStart;

  @NonNull
  public final AppCompatTextView title;

  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SmallButton buttonEnd,
      @NonNull RecyclerView carouselRecycler, @NonNull ConstraintLayout layout,
      @NonNull ShapeableImageView iconStart, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.carouselRecycler = carouselRecycler;
    this.layout = layout;
    // container is assigned the same object as layout, so the two fields always refer to the same
    // view.
    this.container = layout;
    this.iconStart = iconStart;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecyclerLayoutBinding.bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      id = R.id.small_button;
      SmallButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      // The root is cast only after the button and recycler are found, so a missing child is
      // reported before a wrong root type. A root that is not a ConstraintLayout throws
      // ClassCastException here, and avatar and text are then never looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // iconStart comes from avatar and title from text.
      id = R.id.avatar;
      ShapeableImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((ConstraintLayout) rootView, buttonEnd, carouselRecycler,
          layout, iconStart, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
