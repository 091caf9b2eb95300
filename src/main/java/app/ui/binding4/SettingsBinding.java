/*
 * Inflates or wraps a settings screen whose root is a CoordinatorLayout. It exposes the toolbar,
 * three toggles, two list items, two separators, footer text and scroll view as final fields.
 * inflate hands the new root to bind, which looks up each required view by id in a fixed order. If
 * a view is absent, bind stops there and throws a NullPointerException naming its id; otherwise it
 * passes all views to the private constructor.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SettingsBinding implements ViewBinding {
  /**
   * The view given to bind; coordinator refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListSeparator topSeparator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toggle firstToggle;

  @NonNull
  public final GenericListItemView firstItem;

  @NonNull
  public final Toggle secondToggle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toggle thirdToggle;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ListSeparator bottomSeparator;

  /**
   * Not a looked-up child: bind assigns the cast root here.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GenericListItemView lastItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListSeparator topSeparator, @NonNull AppBarLayout appBar,
      @NonNull Toggle firstToggle, @NonNull GenericListItemView firstItem,
      @NonNull Toggle secondToggle, @NonNull NestedScrollView scrollView,
      @NonNull Toggle thirdToggle, @NonNull AppCompatTextView footerText,
      @NonNull ListSeparator bottomSeparator, @NonNull CoordinatorLayout coordinator,
      @NonNull GenericListItemView lastItem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.topSeparator = topSeparator;
    this.appBar = appBar;
    this.firstToggle = firstToggle;
    this.firstItem = firstItem;
    this.secondToggle = secondToggle;
    this.scrollView = scrollView;
    this.thirdToggle = thirdToggle;
    this.footerText = footerText;
    this.bottomSeparator = bottomSeparator;
    this.coordinator = coordinator;
    this.lastItem = lastItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because attachment is done by
    // parent.addView after inflating unattached.
    View root = inflater.inflate(ResourceIds2.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.topSeparator;
      ListSeparator topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.firstToggle;
      Toggle firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = ResourceIds.firstItem;
      GenericListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.secondToggle;
      Toggle secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      // scrollView is read from ResourceIds.settingsScrollView.
      id = ResourceIds.settingsScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.thirdToggle;
      Toggle thirdToggle = ViewBindings.findChildViewById(rootView, id);
      if (thirdToggle == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.bottomSeparator;
      ListSeparator bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // Cast only after nine lookups have passed. A root of another type throws ClassCastException
      // here, so lastItem and toolbar are never checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.lastItem;
      GenericListItemView lastItem = ViewBindings.findChildViewById(rootView, id);
      if (lastItem == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new SettingsBinding((CoordinatorLayout) rootView, topSeparator, appBar, firstToggle,
          firstItem, secondToggle, scrollView, thirdToggle, footerText, bottomSeparator, coordinator,
          lastItem, toolbar);
    }
    // Reached only through a break. For example, if firstItem is missing, secondToggle and the
    // views after it are never looked up, and the message gives firstItem's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
