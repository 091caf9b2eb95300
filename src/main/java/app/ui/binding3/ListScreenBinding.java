/*
 * Binds a list-screen layout made of four GenericListItemViews, two Buttons, a PageNotice and a
 * NestedScrollView under a ConstraintLayout root. inflate builds the view tree and always passes
 * it to bind. bind looks up every child by id and either returns a binding holding all nine views
 * or throws, naming the first id it could not find.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.folder2.ListScreenIds;
import app.folder2.ListScreenLayouts;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.PageNotice;

public final class ListScreenBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to ConstraintLayout, so any other root type throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final GenericListItemView firstItem;

    public final GenericListItemView secondItem;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final GenericListItemView thirdItem;

    public final GenericListItemView fourthItem;

    public final PageNotice notice;

    public final NestedScrollView scrollView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ListScreenBinding(
        ConstraintLayout rootView,
        GenericListItemView firstItem,
        GenericListItemView secondItem,
        Button primaryButton,
        Button secondaryButton,
        GenericListItemView thirdItem,
        GenericListItemView fourthItem,
        PageNotice notice,
        NestedScrollView scrollView) {
      this.rootView = rootView;
      this.firstItem = firstItem;
      this.secondItem = secondItem;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.thirdItem = thirdItem;
      this.fourthItem = fourthItem;
      this.notice = notice;
      this.scrollView = scrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // Inflating with the parent but attachToRoot false lets the parent supply layout params. The
      // view is added by hand only when attachToParent is true, which then needs a non-null
      // parent.
      View root = inflater.inflate(ListScreenLayouts.LIST_SCREEN, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
      // Declared outside the labelled block so that, after a break, it still holds the id that
      // failed.
      int id;
      missingId: {
        id = ListScreenIds.FIRST_ITEM;
        // The result type is inferred from the variable, so a view of another class under this id
        // throws ClassCastException. A null result breaks out of the block.
        GenericListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
        if (firstItem == null) {
          break missingId;
        }

        id = ListScreenIds.SECOND_ITEM;
        GenericListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
        if (secondItem == null) {
          break missingId;
        }

        id = ListScreenIds.PRIMARY_BUTTON;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        id = ListScreenIds.SECONDARY_BUTTON;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        id = ListScreenIds.THIRD_ITEM;
        GenericListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
        if (thirdItem == null) {
          break missingId;
        }

        id = ListScreenIds.FOURTH_ITEM;
        GenericListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
        if (fourthItem == null) {
          break missingId;
        }

        id = ListScreenIds.NOTICE;
        PageNotice notice = ViewBindings.findChildViewById(rootView, id);
        if (notice == null) {
          break missingId;
        }

        id = ListScreenIds.SCROLL_VIEW;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        return new ListScreenBinding((ConstraintLayout) rootView, firstItem, secondItem,
            primaryButton, secondaryButton, thirdItem, fourthItem, notice, scrollView);
      }
      // Reached only by a break. For example, if the first six lookups succeed and the notice is
      // absent, id is ListScreenIds.NOTICE, and the message is the prefix followed by that id's
      // full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
