/*
 * Binds a CoordinatorLayout screen holding an app bar, a toolbar, a NestedScrollView, a generic
 * list item, several text views, list separators, a toggle and two date-time selector items.
 * inflate builds it from ResourceIds2.w0 and passes it to bind. bind resolves fifteen children by
 * id in a fixed order and takes the root as container. Either every field is set or bind throws
 * with the id of the first missing child. The binding only holds references; it wires no listeners
 * and keeps no state.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.DateTimeSelectorListItem;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SettingsBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final GenericListItemView list;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ListSeparator separator;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final ListSeparator divider;

  /**
   * This is a descendant found by id, not the root; getRoot() and container return the
   * CoordinatorLayout instead.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * startDate and endDate share the DateTimeSelectorListItem type, and separator, divider and
   * footerDivider share ListSeparator. Only their ids keep them apart, not their types.
   */
  @NonNull
  public final DateTimeSelectorListItem startDate;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ListSeparator footerDivider;

  @NonNull
  public final Toggle toggle;

  @NonNull
  public final DateTimeSelectorListItem endDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This takes seventeen parameters with repeated types. The compiler cannot catch two same-typed
   * arguments swapped in the call from bind, such as the two DateTimeSelectorListItem values.
   */
  private SettingsBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull GenericListItemView list, @NonNull CoordinatorLayout container,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView label,
      @NonNull ListSeparator separator, @NonNull AppCompatTextView value,
      @NonNull AppCompatTextView summary, @NonNull ListSeparator divider,
      @NonNull NestedScrollView scroll, @NonNull DateTimeSelectorListItem startDate,
      @NonNull AppCompatTextView description, @NonNull ListSeparator footerDivider,
      @NonNull Toggle toggle, @NonNull DateTimeSelectorListItem endDate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.list = list;
    this.container = container;
    this.subtitle = subtitle;
    this.label = label;
    this.separator = separator;
    this.value = value;
    this.summary = summary;
    this.divider = divider;
    this.scroll = scroll;
    this.startDate = startDate;
    this.description = description;
    this.footerDivider = footerDivider;
    this.toggle = toggle;
    this.endDate = endDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is non-null here. Inflating with attach set to false still uses it for layout params
    // before the optional addView.
    View root = inflater.inflate(ResourceIds2.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.i0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.p0;
      // A type mismatch at any of these assignments throws ClassCastException from the generic
      // lookup, not the missing-view NullPointerException.
      GenericListItemView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // container is the root itself, cast after the app bar and list lookups. A root that is not
      // a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ResourceIds.w2;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.x2;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.y2;
      ListSeparator separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.H2;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = ResourceIds.I2;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = ResourceIds.J2;
      ListSeparator divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.a8;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ResourceIds.Va;
      DateTimeSelectorListItem startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = ResourceIds.Xa;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.Ya;
      ListSeparator footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ResourceIds.Za;
      Toggle toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.ab;
      DateTimeSelectorListItem endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = ResourceIds.Fc;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsBinding2((CoordinatorLayout) rootView, appBar, list, container, subtitle,
          label, separator, value, summary, divider, scroll, startDate, description, footerDivider,
          toggle, endDate, toolbar);
    }
    // For example, if only the toggle is absent, twelve lookups pass and id is ResourceIds.Za, so
    // the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
