/*
 * Binds a settings screen on a coordinator root: header and footer separators, a run of generic
 * list items, a bottom banner, a callout, a privacy button and an included profile header with its
 * own binding. inflate builds the tree from the layout resource and hands the root to bind. bind
 * looks up each child in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException naming it. An instance is built only once every lookup succeeds, so all
 * public fields hold views afterwards.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.PrivacyButton;
import com.welleno.android.feature.bottombanner.BottomBanner;

import app.binding3.ProfileHeaderBlinkBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class SettingsListBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final ListSeparator headerSeparator;

  @NonNull public final GenericListItemView firstItem;

  @NonNull public final GenericListItemView secondItem;

  @NonNull public final BottomBanner banner;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final Callout callout;

  /**
   * Built by ProfileHeaderBlinkBinding.bind from the child found at ResourceIds.profileHeader.
   */
  @NonNull public final ProfileHeaderBlinkBinding itemBinding;

  @NonNull public final GenericListItemView item3;

  @NonNull public final GenericListItemView item4;

  @NonNull public final GenericListItemView item5;

  @NonNull public final GenericListItemView item6;

  @NonNull public final GenericListItemView item7;

  @NonNull public final GenericListItemView item8;

  @NonNull public final GenericListItemView item9;

  @NonNull public final ListSeparator footerSeparator;

  /**
   * item11 comes before item10 here, in the constructor and in the final call alike. Both are
   * GenericListItemView, so swapping one side alone still compiles but stores each view in the
   * other's field.
   */
  @NonNull public final GenericListItemView item11;

  @NonNull public final GenericListItemView item10;

  @NonNull public final GenericListItemView item12;

  @NonNull public final GenericListItemView item13;

  @NonNull public final GenericListItemView item14;

  @NonNull public final PrivacyButton privacyButton;

  @NonNull public final GenericListItemView item15;

  @NonNull public final GenericListItemView item16;

  @NonNull public final GenericListItemView item17;

  @NonNull public final GenericListItemView item18;

  @NonNull public final GenericListItemView item19;

  @NonNull public final GenericListItemView item20;

  @NonNull public final GenericListItemView item21;

  /**
   * Every argument is stored unchanged. The parameter order matches the single call at the end of
   * bind, and because most parameters share one type, a misplaced argument would still compile.
   */
  private SettingsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListSeparator headerSeparator, @NonNull GenericListItemView firstItem,
      @NonNull GenericListItemView secondItem, @NonNull BottomBanner banner,
      @NonNull CoordinatorLayout coordinator, @NonNull Callout callout,
      @NonNull ProfileHeaderBlinkBinding itemBinding, @NonNull GenericListItemView item3,
      @NonNull GenericListItemView item4, @NonNull GenericListItemView item5,
      @NonNull GenericListItemView item6, @NonNull GenericListItemView item7,
      @NonNull GenericListItemView item8, @NonNull GenericListItemView item9,
      @NonNull ListSeparator footerSeparator, @NonNull GenericListItemView item11,
      @NonNull GenericListItemView item10, @NonNull GenericListItemView item12,
      @NonNull GenericListItemView item13, @NonNull GenericListItemView item14,
      @NonNull PrivacyButton privacyButton, @NonNull GenericListItemView item15,
      @NonNull GenericListItemView item16, @NonNull GenericListItemView item17,
      @NonNull GenericListItemView item18, @NonNull GenericListItemView item19,
      @NonNull GenericListItemView item20, @NonNull GenericListItemView item21) {
    this.rootView = rootView;
    this.headerSeparator = headerSeparator;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.banner = banner;
    this.coordinator = coordinator;
    this.callout = callout;
    this.itemBinding = itemBinding;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.footerSeparator = footerSeparator;
    this.item11 = item11;
    this.item10 = item10;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.privacyButton = privacyButton;
    this.item15 = item15;
    this.item16 = item16;
    this.item17 = item17;
    this.item18 = item18;
    this.item19 = item19;
    this.item20 = item20;
    this.item21 = item21;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the settings root itself, not parent, while parent
    // still supplies layout params; the root is then added by hand only when attachToParent is
    // set.
    View root = inflater.inflate(ResourceIds2.settingsList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with the id that was looked up last.
    int id;
    // Every break follows an assignment to id, so Java sees id as assigned when the message is
    // built after the block.
    missingId: {
      id = ResourceIds.headerSeparator;
      // findChildViewById returns a generic view type and the assignment casts it, so a view of
      // another class at this id throws ClassCastException rather than reaching the null check.
      ListSeparator headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = ResourceIds.firstItem;
      GenericListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.secondItem;
      GenericListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ResourceIds.banner;
      BottomBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a missing separator, item or banner is
      // reported before a root of the wrong type throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.callout;
      Callout callout = ViewBindings.findChildViewById(rootView, id);
      if (callout == null) {
        break missingId;
      }

      id = ResourceIds.profileHeader;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // The header is bound right after it is found and before item3 is looked up. Any exception
      // from this nested bind replaces the missing-id message below, and the later children are
      // not checked.
      ProfileHeaderBlinkBinding itemBinding_ = ProfileHeaderBlinkBinding.bind(itemBinding);

      id = ResourceIds.item3;
      GenericListItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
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

      id = ResourceIds.item8;
      GenericListItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = ResourceIds.item9;
      GenericListItemView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = ResourceIds.footerSeparator;
      ListSeparator footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = ResourceIds.item11;
      GenericListItemView item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      // For example, when item10 and item11 are both absent, the item11 lookup fails first and the
      // message names item11's resource, not item10's.
      id = ResourceIds.item10;
      GenericListItemView item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = ResourceIds.item12;
      GenericListItemView item12 = ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      id = ResourceIds.item13;
      GenericListItemView item13 = ViewBindings.findChildViewById(rootView, id);
      if (item13 == null) {
        break missingId;
      }

      id = ResourceIds.item14;
      GenericListItemView item14 = ViewBindings.findChildViewById(rootView, id);
      if (item14 == null) {
        break missingId;
      }

      // The privacy button sits between item14 and item15 in the lookup order, so its absence is
      // reported only when every earlier child was found.
      id = ResourceIds.privacyButton;
      PrivacyButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = ResourceIds.item15;
      GenericListItemView item15 = ViewBindings.findChildViewById(rootView, id);
      if (item15 == null) {
        break missingId;
      }

      id = ResourceIds.item16;
      GenericListItemView item16 = ViewBindings.findChildViewById(rootView, id);
      if (item16 == null) {
        break missingId;
      }

      id = ResourceIds.item17;
      GenericListItemView item17 = ViewBindings.findChildViewById(rootView, id);
      if (item17 == null) {
        break missingId;
      }

      id = ResourceIds.item18;
      GenericListItemView item18 = ViewBindings.findChildViewById(rootView, id);
      if (item18 == null) {
        break missingId;
      }

      id = ResourceIds.item19;
      GenericListItemView item19 = ViewBindings.findChildViewById(rootView, id);
      if (item19 == null) {
        break missingId;
      }

      id = ResourceIds.item20;
      GenericListItemView item20 = ViewBindings.findChildViewById(rootView, id);
      if (item20 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every child and the nested header
      // binding were found.
      id = ResourceIds.item21;
      GenericListItemView item21 = ViewBindings.findChildViewById(rootView, id);
      if (item21 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly, with itemBinding_ being the nested
      // header binding rather than the header view found at profileHeader.
      return new SettingsListBinding((CoordinatorLayout) rootView, headerSeparator, firstItem,
          secondItem, banner, coordinator, callout, itemBinding_, item3, item4, item5, item6, item7,
          item8, item9, footerSeparator, item11, item10, item12, item13, item14, privacyButton,
          item15, item16, item17, item18, item19, item20, item21);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // id still holds the value set by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
