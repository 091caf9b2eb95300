/*
 * Binds a settings screen: a CoordinatorLayout root with a scroll view, a profile header from an
 * included layout and seven generic list items. inflate loads the screen layout and calls bind,
 * which reuses the root as coordinator and finds each child by id in order. It wraps the header
 * include with ProfileHeaderBinding.bind and throws a NullPointerException naming the first id
 * that is missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.ProfileHeaderBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.core.ui.GenericListItemView;

public final class SettingsScreenBinding2 implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView.
   */
  public final CoordinatorLayout coordinator;

  public final GenericListItemView item1;

  /**
   * A nested binding from another package, built from the profileHeader child rather than holding
   * the view itself.
   */
  public final ProfileHeaderBinding header;

  public final GenericListItemView item2;

  public final GenericListItemView item3;

  public final NestedScrollView scrollView;

  public final GenericListItemView item4;

  public final GenericListItemView item5;

  public final GenericListItemView item6;

  public final GenericListItemView item7;

  private SettingsScreenBinding2(CoordinatorLayout rootView, CoordinatorLayout coordinator,
      GenericListItemView item1, ProfileHeaderBinding header, GenericListItemView item2,
      GenericListItemView item3, NestedScrollView scrollView, GenericListItemView item4,
      GenericListItemView item5, GenericListItemView item6, GenericListItemView item7) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.item1 = item1;
    this.header = header;
    this.item2 = item2;
    this.item3 = item3;
    this.scrollView = scrollView;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the parent may be null; with true it must not be, as addView is
   * called on it.
   */
  public static SettingsScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.settingsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsScreenBinding2 bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException without reaching
      // the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.item1;
      GenericListItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = ResourceIds.profileHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound only after the header view is confirmed non-null, so the nested bind never receives
      // null from this method.
      ProfileHeaderBinding binding_header = ProfileHeaderBinding.bind(header);

      id = ResourceIds.item2;
      GenericListItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = ResourceIds.item3;
      GenericListItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      // The scroll view is looked up between item3 and item4, so its absence is reported only if
      // item1, the header, item2 and item3 all exist.
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.item4;
      GenericListItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = ResourceIds.item5;
      GenericListItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = ResourceIds.item6;
      GenericListItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = ResourceIds.item7;
      GenericListItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      // The header argument is the nested binding object; the raw header view is not kept.
      return new SettingsScreenBinding2((CoordinatorLayout) rootView, coordinator, item1, binding_header,
          item2, item3, scrollView, item4, item5, item6, item7);
    }
    // If item5 and item7 are both absent, id holds the item5 id when control leaves the block, so
    // only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
