/*
 * Binds a constraint layout screen with a header text, a title, a scroll view, an action button
 * and two included sections that get their own bindings. bind looks children up in order and stops
 * at the first one that is absent. Each included section is found as a plain view and handed to
 * its binding's bind, so a failure inside a section throws from that nested bind instead. inflate
 * builds the tree and passes its root straight to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Button;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the cast at the top of bind fills both.
   */
  @NonNull public final ConstraintLayout rootContainer;

  @NonNull public final Button actionButton;

  /**
   * A nested binding over the child at ResourceIds.firstSection, which gives access to that
   * section's progress indicator.
   */
  @NonNull public final ProgressIndicatorBinding firstSection;

  /**
   * Built by ToolbarBinding2.bind from the child at ResourceIds.secondSection.
   */
  @NonNull public final ToolbarBinding2 secondSection;

  @NonNull public final TextView titleText;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final AppCompatTextView headerText;

  private ScrollContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull Button actionButton,
      @NonNull ProgressIndicatorBinding firstSection, @NonNull ToolbarBinding2 secondSection,
      @NonNull TextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.actionButton = actionButton;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind; addView
    // attaches it when asked.
    View root = inflater.inflate(ResourceIds2.scrollContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child can be reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.firstSection;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // This runs before secondSection is looked up, so an error inside the first section surfaces
      // even when later children are also missing, and its exception names the section's own
      // missing id.
      ProgressIndicatorBinding firstSection_ = ProgressIndicatorBinding.bind(firstSection);

      id = ResourceIds.secondSection;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      ToolbarBinding2 secondSection_ = ToolbarBinding2.bind(secondSection);

      // The title is looked up by ResourceIds.contentTitleText, not by ResourceIds.titleText.
      id = ResourceIds.contentTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new ScrollContentBinding((ConstraintLayout) rootView, rootContainer, actionButton,
          firstSection_, secondSection_, titleText, scrollView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
