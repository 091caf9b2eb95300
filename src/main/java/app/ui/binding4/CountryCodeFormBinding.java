/*
 * Binds a form screen on a coordinator root: title and subtitle texts, a country code input in a
 * frame, a constraint content layout, a submit button and a scroll view. inflate creates the
 * layout and passes its root to bind. bind looks up each child in a fixed order, stops at the
 * first one that is absent, and throws with that child's resource name. No instance exists unless
 * all seven lookups succeed, so every public field holds a view afterwards.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.countrycode.CountryCodeEditText;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CountryCodeFormBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * Same object as the root; bind casts rootView once for both.
   */
  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final CountryCodeEditText countryCodeInput;

  /**
   * Found under ResourceIds.countryCodeFrame, not under a general frame id.
   */
  @NonNull public final FrameLayout frame;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final Button submitButton;

  @NonNull public final NestedScrollView scrollView;

  private CountryCodeFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull CoordinatorLayout coordinator, @NonNull CountryCodeEditText countryCodeInput,
      @NonNull FrameLayout frame, @NonNull ConstraintLayout contentLayout,
      @NonNull Button submitButton, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.countryCodeInput = countryCodeInput;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root while parent still supplies
    // its layout params; the view is added by hand only when asked.
    View root = inflater.inflate(ResourceIds2.countryCodeForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    missingId: {
      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast sits after the two text lookups, so a layout without a title reports the missing
      // title id before a wrong root type throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.countryCodeInput;
      // The assignment checks the found view's class, so a view of another type at this id throws
      // ClassCastException rather than reaching the null check.
      CountryCodeEditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = ResourceIds.countryCodeFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CountryCodeFormBinding((CoordinatorLayout) rootView, titleText, subtitleText,
          coordinator, countryCodeInput, frame, contentLayout, submitButton, scrollView);
    }
    // For example, with title and subtitle present but no input view, id holds
    // ResourceIds.countryCodeInput and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
