/*
 * Binds R.layout.dialog_action to typed fields: a divider, a title, three panels, an avatar, three
 * buttons and two more text views. inflate creates the layout detached, adds it to parent only on
 * request, and then binds the new root, which must be a LinearLayout. bind checks eleven ids in a
 * fixed order and reports the first one missing. The LinearLayout cast happens only in the final
 * constructor call, after every lookup has passed.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.AvatarView;

import app.R;

public final class DialogActionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast. Unlike the item bindings, there is
   * no second field for the root.
   */
  private final LinearLayout root;

  public final View divider;

  /**
   * Filled from R.id.dialog_title, not R.id.title, so search the layout by that id.
   */
  public final TextView title;

  public final RelativeLayout firstPanel;

  public final AvatarView avatar;

  public final RelativeLayout secondPanel;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final TextView subtitle;

  public final TextView detail;

  public final RelativeLayout thirdPanel;

  public final AppCompatButton tertiaryButton;

  private DialogActionBinding(LinearLayout root, View divider, TextView title,
      RelativeLayout firstPanel, AvatarView avatar, RelativeLayout secondPanel,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, TextView subtitle,
      TextView detail, RelativeLayout thirdPanel, AppCompatButton tertiaryButton) {
    this.root = root;
    this.divider = divider;
    this.title = title;
    this.firstPanel = firstPanel;
    this.avatar = avatar;
    this.secondPanel = secondPanel;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.detail = detail;
    this.thirdPanel = thirdPanel;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DialogActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView attaches the view exactly once. With
    // attachToParent true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogActionBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is held as a plain View, so a view of any type with this id passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.first_panel;
      RelativeLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.second_panel;
      RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }
      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      id = R.id.third_panel;
      RelativeLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }
      id = R.id.tertiary_button;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }
      // Because the cast is here, a root of the wrong type passes all eleven lookups and only then
      // throws ClassCastException.
      return new DialogActionBinding((LinearLayout) rootView, divider, title, firstPanel, avatar, secondPanel, primaryButton, secondaryButton, subtitle, detail, thirdPanel, tertiaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with every view up to secondary_button present but subtitle absent, id still
    // holds R.id.subtitle and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
