/*
 * Exposes an app bar, toolbar, scroll view, recycler list, four flows, four separators, three text
 * views, a toggle, a stepper and a list item view as typed fields. inflate builds the layout
 * unattached, adds it to parent only when asked, and hands the new root to bind. bind sets id
 * before each lookup, so the first failure leaves id on the missing view. It builds the binding
 * only after the last lookup succeeds, and it creates nothing partially.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.StepperView;
import com.welleno.android.core.ui.Toggle;

import app.R;

/**
 * Holds the views of R.layout.feature_post_settings. Eighteen of them are looked up by id and all are
 * required. coordinator is the root itself, cast to CoordinatorLayout, so both fields refer to one
 * object.
 */
public final class SettingsScreenBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout so getRoot can return the narrower type, which Java's covariant
   * return types allow against the View return of the interface.
   */
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final GenericListItemView listItem;

  public final Flow topFlow;

  public final ListSeparator topSeparator;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public final Flow middleFlow;

  /**
   * Filled from R.id.middle_label; searching the layout for an id named label would miss it.
   */
  public final AppCompatTextView label;

  public final ListSeparator middleSeparator;

  public final Toggle toggle;

  public final Flow bottomFlow;

  public final Flow footerFlow;

  public final ListSeparator footerSeparator;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final ListSeparator bottomSeparator;

  public final StepperView stepper;

  public final Toolbar toolbar;

  private SettingsScreenBinding(CoordinatorLayout root, AppBarLayout appBar,
      CoordinatorLayout coordinator, GenericListItemView listItem, Flow topFlow,
      ListSeparator topSeparator, AppCompatTextView primaryText, AppCompatTextView secondaryText,
      Flow middleFlow, AppCompatTextView label, ListSeparator middleSeparator, Toggle toggle,
      Flow bottomFlow, Flow footerFlow, ListSeparator footerSeparator, NestedScrollView scrollView,
      RecyclerView recyclerView, ListSeparator bottomSeparator, StepperView stepper,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.listItem = listItem;
    this.topFlow = topFlow;
    this.topSeparator = topSeparator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.middleFlow = middleFlow;
    this.label = label;
    this.middleSeparator = middleSeparator;
    this.toggle = toggle;
    this.bottomFlow = bottomFlow;
    this.footerFlow = footerFlow;
    this.footerSeparator = footerSeparator;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.bottomSeparator = bottomSeparator;
    this.stepper = stepper;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. addView then attaches the
    // view once when requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.feature_post_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsScreenBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      // app_bar is checked before the root is cast. A root that is not a CoordinatorLayout and
      // also lacks app_bar reports the missing id; one that has app_bar throws ClassCastException
      // on the next line instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = R.id.list_item;
      // findChildViewById looks only at rootView's descendants, so each of these ids must sit
      // below the root rather than on it.
      GenericListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      id = R.id.top_flow;
      Flow topFlow = ViewBindings.findChildViewById(rootView, id);
      if (topFlow == null) {
        break missingId;
      }
      id = R.id.top_separator;
      ListSeparator topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }
      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      id = R.id.middle_flow;
      Flow middleFlow = ViewBindings.findChildViewById(rootView, id);
      if (middleFlow == null) {
        break missingId;
      }
      id = R.id.middle_label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.middle_separator;
      ListSeparator middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }
      id = R.id.toggle;
      Toggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.bottom_flow;
      Flow bottomFlow = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlow == null) {
        break missingId;
      }
      id = R.id.footer_flow;
      Flow footerFlow = ViewBindings.findChildViewById(rootView, id);
      if (footerFlow == null) {
        break missingId;
      }
      id = R.id.footer_separator;
      ListSeparator footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The check order decides which id is reported when several are missing: with both
      // recycler_view and toolbar absent, the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.bottom_separator;
      ListSeparator bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }
      id = R.id.stepper;
      StepperView stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Looked up last. If every other view is present but this one is absent, the whole bind
      // fails rather than leaving toolbar null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Every argument is non-null here, since each lookup above either succeeded or left through
      // the break.
      return new SettingsScreenBinding((CoordinatorLayout) rootView, appBar, coordinator, listItem, topFlow, topSeparator, primaryText, secondaryText, middleFlow, label, middleSeparator, toggle, bottomFlow, footerFlow, footerSeparator, scrollView, recyclerView, bottomSeparator, stepper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:id/entry name of the failing id. With list_item absent,
    // for example, the message names list_item's entry rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
