/*
 * Gives typed access to item_create_row. inflate builds the layout, and bind looks up the day
 * text, month text and plus image by id. The root is stored as a plain View with no cast, so any
 * root type is accepted as long as the three children are found.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.ShapeableImageView;

import app.R;

/** Holds the views of R.layout.item_create_row, a day's row to create a post: its date and plus icon. */
public final class CreateRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dateDay;

  @NonNull
  public final AppCompatTextView dateMonth;

  @NonNull
  public final ShapeableImageView plus;

  private CreateRowBinding(@NonNull View rootView, @NonNull AppCompatTextView dateDay,
      @NonNull AppCompatTextView dateMonth, @NonNull ShapeableImageView plus) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.plus = plus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching is done on
    // the next line when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run dateDay, dateMonth, plus; with dateMonth and plus both absent, the message names
    // dateMonth.
    missingId: {
      id = R.id.dateDay;
      AppCompatTextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }
      id = R.id.dateMonth;
      AppCompatTextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }
      id = R.id.plus;
      ShapeableImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }
      // Reached only when all three views were found, so none of the fields can be null.
      return new CreateRowBinding(rootView, dateDay, dateMonth, plus);
    }
    // Converts the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
