/*
 * Binds the onboarding screen: a CoordinatorLayout root holding an app bar, a toolbar, two
 * MaterialButtons, a separator view, a Flow helper, a text view, two FrameLayouts and a
 * ViewPager2. inflate creates the layout and passes the root to bind. bind looks up ten children
 * one at a time and stops at the first that is absent, throwing a NullPointerException with its
 * resource name. contentLayout is the root itself rather than a looked-up child. Several fields
 * are named differently from the ids used to find them, so the lookups in bind show which view
 * each field holds.
 */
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

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional, and two pairs share a type: next and back, and fragmentContainer
   * and loading. Swapping either pair at the call site still compiles but binds the wrong views.
   */
  private OnboardingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton next, @NonNull View separatorView,
      @NonNull Flow flowLayout, @NonNull CoordinatorLayout contentLayout,
      @NonNull AppCompatTextView counter, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout loading, @NonNull MaterialButton back,
      @NonNull ViewPager2 pager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.next = next;
    this.separatorView = separatorView;
    this.flowLayout = flowLayout;
    this.contentLayout = contentLayout;
    this.counter = counter;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.back = back;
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
    // attachToParent true requires a non-null parent for the addView below. The parent passed to
    // inflate only provides layout parameters.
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
      // Each id is written before its lookup, so a break leaves it naming the absent view. For
      // example, if only pager is missing, every check through Ids.secondaryButton passes, id ends
      // at Ids.pager, and toolbar is never searched.
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // next is found by Ids.primaryButton, and back, further down, by Ids.secondaryButton.
      id = Ids.primaryButton;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = Ids.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // flowLayout is found by Ids.onboardingFlow.
      id = Ids.onboardingFlow;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root doubles as contentLayout. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // counter, fragmentContainer and loading are found by Ids.titleText, Ids.firstFrame and
      // Ids.secondFrame respectively.
      id = Ids.titleText;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = Ids.firstFrame;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = Ids.secondFrame;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = Ids.secondaryButton;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      return new OnboardingBinding((CoordinatorLayout) rootView, appBar, next,
          separatorView, flowLayout, contentLayout, counter, fragmentContainer, loading,
          back, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
