/*
 * Binds a list screen under a CoordinatorLayout root: an app bar with a nested header binding,
 * eight generic list items, a section title, two separators, an empty state, a wrapper view and a
 * delete-account item. inflate builds the layout unattached, adds it to the parent if asked, and
 * calls bind. bind fetches each view by id in a fixed order, hands the header view to
 * AppBarTitleButtonBinding.bind, and throws naming the first id it cannot find. The root is cast
 * to CoordinatorLayout and stored as both getRoot() and coordinator.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.ListSeparator;

import app.binding.BindingRoot;
import app.binding.ViewLookup;
import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ListScreenBinding implements BindingRoot {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GenericListItemView eighthItem;

  @NonNull
  public final EmptyState emptyState;

  @NonNull
  public final GenericListItemView fifthItem;

  @NonNull
  public final GenericListItemView firstItem;

  @NonNull
  public final GenericListItemView fourthItem;

  /**
   * A nested binding rather than a view; it wraps the view found under listHeader.
   */
  @NonNull
  public final AppBarTitleButtonBinding header;

  /**
   * Same object as coordinator; bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final GenericListItemView secondItem;

  @NonNull
  public final ListSeparator separator;

  @NonNull
  public final GenericListItemView seventhItem;

  @NonNull
  public final GenericListItemView sixthItem;

  @NonNull
  public final AppCompatTextView sectionTitle;

  @NonNull
  public final GenericListItemView thirdItem;

  @NonNull
  public final View wrapper;

  @NonNull
  public final ListSeparator accountSupportSeparator;

  @NonNull
  public final GenericListItemView deleteAccount;

  /**
   * Parameter order differs from field order, so bind must pass arguments in exactly this order.
   * Many neighbouring parameters share the GenericListItemView type, so a swap would compile
   * without error.
   */
  private ListScreenBinding(@NonNull CoordinatorLayout root, @NonNull ListSeparator separator,
      @NonNull AppBarTitleButtonBinding header, @NonNull AppBarLayout appBar,
      @NonNull GenericListItemView firstItem, @NonNull GenericListItemView secondItem,
      @NonNull EmptyState emptyState, @NonNull GenericListItemView thirdItem,
      @NonNull GenericListItemView fourthItem, @NonNull GenericListItemView fifthItem,
      @NonNull GenericListItemView sixthItem, @NonNull AppCompatTextView sectionTitle,
      @NonNull GenericListItemView seventhItem, @NonNull GenericListItemView eighthItem,
      @NonNull CoordinatorLayout coordinator, @NonNull View wrapper,
      @NonNull ListSeparator accountSupportSeparator, @NonNull GenericListItemView deleteAccount) {
    this.root = root;
    this.wrapper = wrapper;
    this.accountSupportSeparator = accountSupportSeparator;
    this.deleteAccount = deleteAccount;
    this.separator = separator;
    this.header = header;
    this.appBar = appBar;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.emptyState = emptyState;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.sectionTitle = sectionTitle;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View root) {
    int id;
    // Every null lookup breaks to the throw after this block, and id keeps the value of the
    // failing step. For example, if the separator exists but the header does not, the message
    // names the listHeader resource.
    missingId: {
      id = ResourceIds.listSeparator;
      ListSeparator separator = (ListSeparator) ViewLookup.findChild(root, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.listHeader;
      // Kept as a plain View because only its own binding, built next, needs its children.
      View header = ViewLookup.findChild(root, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header is found; the remaining lookups wait until this nested bind
      // returns.
      AppBarTitleButtonBinding headerBindings = AppBarTitleButtonBinding.bind(header);

      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewLookup.findChild(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.listFirstItem;
      GenericListItemView firstItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.listSecondItem;
      GenericListItemView secondItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ResourceIds.listEmptyState;
      EmptyState emptyState = (EmptyState) ViewLookup.findChild(root, id);
      if (emptyState == null) {
        break missingId;
      }

      id = ResourceIds.listThirdItem;
      GenericListItemView thirdItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = ResourceIds.listFourthItem;
      GenericListItemView fourthItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = ResourceIds.listFifthItem;
      GenericListItemView fifthItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = ResourceIds.listSixthItem;
      GenericListItemView sixthItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = ResourceIds.listSectionTitle;
      AppCompatTextView sectionTitle = (AppCompatTextView) ViewLookup.findChild(root, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = ResourceIds.listSeventhItem;
      GenericListItemView seventhItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (seventhItem == null) {
        break missingId;
      }

      id = ResourceIds.listEighthItem;
      GenericListItemView eighthItem = (GenericListItemView) ViewLookup.findChild(root, id);
      if (eighthItem == null) {
        break missingId;
      }

      id = ResourceIds.listWrapper;
      View wrapper = ViewLookup.findChild(root, id);
      if (wrapper == null) {
        break missingId;
      }

      id = ResourceIds.listAccountSupportSeparator;
      ListSeparator accountSupportSeparator = (ListSeparator) ViewLookup.findChild(root, id);
      if (accountSupportSeparator == null) {
        break missingId;
      }

      id = ResourceIds.listDeleteAccount;
      GenericListItemView deleteAccount = (GenericListItemView) ViewLookup.findChild(root, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The cast comes last, after every child is found, so a missing view is reported before a
      // wrong root type can raise ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) root;
      return new ListScreenBinding(coordinator, separator, headerBindings, appBar, firstItem,
          secondItem, emptyState, thirdItem, fourthItem, fifthItem, sixthItem, sectionTitle,
          seventhItem, eighthItem, coordinator, wrapper, accountSupportSeparator, deleteAccount);
    }
    // Reached only through a break; translates the id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives the root layout params from parent without adding it; the addView
    // below attaches it when asked.
    View root = inflater.inflate(ResourceIds2.helpScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
