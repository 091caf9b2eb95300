/*
 * Binds activity_settings_toolbar, a CoordinatorLayout root, to fields for its app bar, two chip
 * and label pairs, a list item, a toggle and a toolbar. inflate creates the root detached,
 * attaches it to parent on request and calls bind. bind searches the children in a fixed order,
 * throws a NullPointerException naming the first absent id, and builds the binding only when all
 * eight are found. Unlike the other CoordinatorLayout bindings here, it has no container field, so
 * the root is reachable only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.Chip;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.Toggle;

import app.di.R;

public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final GenericListItemView listItem;

  @NonNull
  public final Toggle toggle;

  @NonNull
  public final Toolbar toolbar;

  private SettingsToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Chip firstChip, @NonNull AppCompatTextView firstLabel, @NonNull Chip secondChip,
      @NonNull AppCompatTextView secondLabel, @NonNull GenericListItemView listItem,
      @NonNull Toggle toggle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstChip = firstChip;
    this.firstLabel = firstLabel;
    this.secondChip = secondChip;
    this.secondLabel = secondLabel;
    this.listItem = listItem;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException. With
    // false, the caller must add getRoot itself.
    View root = inflater.inflate(R.layout.activity_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // appBar is checked first, so a layout missing every child reports appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Chips and labels are checked in pairs, first then second, so with both labels absent and
      // both chips present firstLabel is reported.
      id = R.id.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The listItem field is filled from the settingsItem id, so its absence is reported under
      // that name.
      id = R.id.settingsItem;
      GenericListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.toggle;
      Toggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type throws
      // ClassCastException rather than a missing-id error.
      return new SettingsToolbarBinding((CoordinatorLayout) rootView, appBar, firstChip, firstLabel,
          secondChip, secondLabel, listItem, toggle, toolbar);
    }
    // For example, with only toggle absent the message ends in a name of the form
    // package:id/toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
