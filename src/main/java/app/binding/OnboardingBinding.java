package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.feed.Ids;
import app.feed.Layouts;

/**
 * Binds onboarding. The root must be a CoordinatorLayout, and ten children are looked up in a
 * fixed order.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  private OnboardingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton primaryButton, @NonNull View separatorView,
      @NonNull Flow flowLayout, @NonNull CoordinatorLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull MaterialButton secondaryButton,
      @NonNull ViewPager2 pager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.separatorView = separatorView;
    this.flowLayout = flowLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.secondaryButton = secondaryButton;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(Layouts.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first missing view.
    int id;
    missingId: {
      id = Ids.appBar;
      // The first null lookup breaks out immediately, so any views after it are never searched
      // for.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // This view is found under Ids.onboardingFlow, not Ids.flowLayout, which FlowLayoutBinding
      // uses.
      id = Ids.onboardingFlow;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root serves as contentLayout without a lookup. A root that is not a CoordinatorLayout
      // throws ClassCastException, not the missing-view error.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = Ids.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = Ids.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = Ids.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OnboardingBinding((CoordinatorLayout) rootView, appBar, primaryButton,
          separatorView, flowLayout, contentLayout, titleText, firstFrame, secondFrame,
          secondaryButton, pager, toolbar);
    }
    // id holds the last id tried. For example, if the first five lookups succeed and secondFrame
    // is absent, the message names secondFrame's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
