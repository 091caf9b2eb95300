/*
 * Binds a poll layout with a title, a radio group of seven option buttons and a submit button.
 * inflate loads the poll layout and passes the root to bind, which checks every child in a fixed
 * order and throws a NullPointerException naming the first missing id. Otherwise all ten children
 * land in final fields, and the root must be a LinearLayout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class PollOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton submitButton;

  public final AppCompatRadioButton option1;

  public final AppCompatRadioButton option2;

  /**
   * Stored as a plain reference; bind does not check which of the option buttons sit inside it.
   */
  public final RadioGroup optionGroup;

  public final AppCompatRadioButton option3;

  public final TextView titleText;

  public final AppCompatRadioButton option4;

  public final AppCompatRadioButton option5;

  public final AppCompatRadioButton option6;

  public final AppCompatRadioButton option7;

  /**
   * Arguments must follow the lookup order, which interleaves the group and title between options;
   * swapping two radio-button arguments of the same type would still compile but mislabel the
   * fields.
   */
  private PollOptionsBinding(LinearLayout rootView, AppCompatButton submitButton,
      AppCompatRadioButton option1, AppCompatRadioButton option2, RadioGroup optionGroup,
      AppCompatRadioButton option3, TextView titleText, AppCompatRadioButton option4,
      AppCompatRadioButton option5, AppCompatRadioButton option6, AppCompatRadioButton option7) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.option1 = option1;
    this.option2 = option2;
    this.optionGroup = optionGroup;
    this.option3 = option3;
    this.titleText = titleText;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PollOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the layout params derived from the parent
    // while leaving attachment to the caller's flag.
    View root = inflater.inflate(ResourceIds2.pollOptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is submitButton, option1, option2, optionGroup, option3, pollTitle, then option4
   * to option7, and this order decides which id is reported when more than one is missing.
   */
  public static PollOptionsBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.option1;
      AppCompatRadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = ResourceIds.option2;
      AppCompatRadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = ResourceIds.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = ResourceIds.option3;
      AppCompatRadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      // The title comes from the pollTitle id, not the rowTitle id used by the avatar row.
      id = ResourceIds.pollTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.option4;
      AppCompatRadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = ResourceIds.option5;
      AppCompatRadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = ResourceIds.option6;
      AppCompatRadioButton option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = ResourceIds.option7;
      AppCompatRadioButton option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type fails with ClassCastException only
      // after all ten children were found.
      return new PollOptionsBinding((LinearLayout) rootView, submitButton, option1, option2,
          optionGroup, option3, titleText, option4, option5, option6, option7);
    }
    // Example: with option3 and option6 both absent, the break happens at option3, so the message
    // names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
