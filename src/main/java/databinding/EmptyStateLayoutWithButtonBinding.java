/*
 * Binds the empty state with button layout, whose views are merged straight into a given parent: a
 * title, description, button, link, illustration, icon and their Flow. bind checks the seven ids
 * in that order below the root it is given. It builds the binding only when every id is found, and
 * otherwise throws an exception naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.R;

/**
 * Binding for empty_state_layout_with_button, a merge layout: its views are added to the parent,
 * which is also the root.
 */
public final class EmptyStateLayoutWithButtonBinding implements ViewBinding {
  /**
   * A plain View that is never cast: it is whatever bind received, which after inflate is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final Flow contentFlow;

  private EmptyStateLayoutWithButtonBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextView description, @NonNull MaterialButton button, @NonNull TextView link,
      @NonNull ImageView illustration, @NonNull ShapeableImageView icon, @NonNull Flow contentFlow) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.button = button;
    this.link = link;
    this.illustration = illustration;
    this.icon = icon;
    this.contentFlow = contentFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateLayoutWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without an attach flag, this overload attaches the views to parent, which a merge layout
    // needs. The parent therefore cannot be null, and inflating twice into one parent adds a
    // second set of the same views.
    inflater.inflate(R.layout.empty_state_layout_with_button, parent);
    // bind gets the parent because the merged views have no root of their own.
    return bind(parent);
  }

  @NonNull
  public static EmptyStateLayoutWithButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed check leaves this block with id naming the view it looked for, and the lines after
    // the block build the error from it.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }
      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.content_flow;
      Flow contentFlow = ViewBindings.findChildViewById(rootView, id);
      if (contentFlow == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed.
      return new EmptyStateLayoutWithButtonBinding(rootView, title, description, button, link,
          illustration, icon, contentFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
