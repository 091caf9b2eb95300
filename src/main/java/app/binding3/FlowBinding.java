/*
 * Binds the flow layout directly into a parent. inflate attaches its views to the given parent and
 * then binds that parent, so getRoot returns the parent. bind finds a Flow helper, a label, an
 * icon and a text view by id in that order and throws naming the first one absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

public final class FlowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  private FlowBinding(@NonNull View rootView, @NonNull Flow flow, @NonNull AppCompatTextView label,
      @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.flow = flow;
    this.label = label;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are added to parent, that same parent is what bind searches and what the
    // binding keeps as its root.
    inflater.inflate(R.layout.flow, parent);
    return FlowBinding.bind(parent);
  }

  @NonNull
  public static FlowBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown after the block.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The icon field comes from the thumbnail id and is typed AppCompatImageView.
      id = R.id.thumbnail;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored as the parent passed in, with no cast.
      return new FlowBinding(rootView, flow, label, icon, text);
    }
    // If, say, the label is absent, id still holds R.id.label and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
