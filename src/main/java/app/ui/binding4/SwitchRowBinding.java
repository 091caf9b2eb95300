/*
 * Binds a row under a RelativeLayout root: an icon, title and subtitle texts, an action button, a
 * container, a divider, a value text and a SwitchCompat toggle. bind looks up the eight children
 * in order and throws a NullPointerException naming the first absent id, so a returned binding has
 * every field set. inflate creates the row, adds it to parent only on request, and binds it.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SwitchRowBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final AppCompatImageButton actionButton;

  public final LinearLayout container;

  /**
   * Plain View type, so any kind of view under this id is accepted; only its presence is checked.
   */
  public final View divider;

  public final TextView value;

  public final SwitchCompat toggle;

  /**
   * The three TextView parameters (title, subtitle, value) share a type, so the order in bind's
   * call is the only thing keeping each in its field.
   */
  private SwitchRowBinding(
      RelativeLayout root,
      ImageView icon,
      TextView title,
      TextView subtitle,
      AppCompatImageButton actionButton,
      LinearLayout container,
      View divider,
      TextView value,
      SwitchCompat toggle
  ) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.actionButton = actionButton;
    this.container = container;
    this.divider = divider;
    this.value = value;
    this.toggle = toggle;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static SwitchRowBinding bind(View view) {
    ImageView icon;
    int viewId = ResourceIds.rowIcon;
    // The generic lookup casts to ImageView at the assignment. A view of another class under this
    // id throws ClassCastException instead of returning null.
    icon = ViewBindings.findChildViewById(view, viewId);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TextView title;
    viewId = ResourceIds.rowTitle;
    title = ViewBindings.findChildViewById(view, viewId);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TextView subtitle;
    viewId = ResourceIds.rowSubtitle;
    subtitle = ViewBindings.findChildViewById(view, viewId);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    AppCompatImageButton actionButton;
    viewId = ResourceIds.actionIcon;
    // Shares ResourceIds.actionIcon with MessagePreviewRowBinding. Here the view must be an
    // AppCompatImageButton, so the same id carries different widget types in different layouts.
    actionButton = ViewBindings.findChildViewById(view, viewId);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    LinearLayout container;
    viewId = ResourceIds.rowContainer;
    container = ViewBindings.findChildViewById(view, viewId);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    View divider;
    viewId = ResourceIds.rowDivider;
    divider = ViewBindings.findChildViewById(view, viewId);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TextView value;
    viewId = ResourceIds.rowValue;
    value = ViewBindings.findChildViewById(view, viewId);
    if (value == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    SwitchCompat toggle;
    viewId = ResourceIds.rowToggle;
    // A platform Switch under this id is not a SwitchCompat, so it would throw ClassCastException
    // at this assignment.
    toggle = ViewBindings.findChildViewById(view, viewId);
    if (toggle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // The root is cast last, after all eight lookups. A non-RelativeLayout root fails only when
    // every child has been found.
    return new SwitchRowBinding(
      (RelativeLayout) view,
      icon,
      title,
      subtitle,
      actionButton,
      container,
      divider,
      value,
      toggle
    );
  }

  public static SwitchRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params, then added to parent only when attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds2.switchRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
