/*
 * Inflates or wraps a list row whose root is a RelativeLayout holding a title, a radio button and
 * a subtitle. inflate hands the new root to bind. bind looks up the three children by id and
 * throws a NullPointerException naming the first one missing; otherwise it casts the root and
 * builds the binding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  private RadioItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.radioButton = radioButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attachment is done with parent.addView
    // after inflating with attach set to false.
    View root = inflater.inflate(ResourceIds2.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The title and subtitle are read from radioTitleText and radioSubtitleText, not from ids
      // named like the fields.
      id = ResourceIds.radioTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ResourceIds.radioSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new RadioItemBinding((RelativeLayout) rootView, titleText, radioButton, subtitleText);
    }
    // Reached only by a break. For example, with radioButton missing, the subtitle is never
    // checked and the message names the radioButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
