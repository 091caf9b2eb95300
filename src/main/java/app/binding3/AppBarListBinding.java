/*
 * Gives typed access to the views of the app-bar list layout, whose root is a CoordinatorLayout.
 * Callers either go through inflate, which always hands the new view tree to bind, or pass an
 * already inflated tree straight to bind. bind looks up six child views by id in a fixed order and
 * throws on the first one it cannot find, so a binding that is returned has no null fields. The
 * root is held twice: once as the private field returned by getRoot and once as the public
 * container field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;
import com.welleno.android.core.ui.PageNotice;

public final class AppBarListBinding implements ViewBinding {
  /**
   * Always the same object as container, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final GenericListItemView primaryItem;

  @NonNull
  public final PageNotice notice;

  @NonNull
  public final GenericListItemView secondaryItem;

  @NonNull
  public final Toolbar toolbar;

  private AppBarListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatar, @NonNull GenericListItemView primaryItem,
      @NonNull PageNotice notice, @NonNull Toolbar toolbar,
      @NonNull GenericListItemView secondaryItem) {
    this.rootView = rootView;
    this.container = container;
    this.appBar = appBar;
    this.avatar = avatar;
    this.primaryItem = primaryItem;
    this.notice = notice;
    this.toolbar = toolbar;
    this.secondaryItem = secondaryItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so parent only supplies layout parameters. The
    // view is added on the next line when requested, and bind always receives the layout's own
    // root, never parent.
    View root = inflater.inflate(LayoutResourceIds.app_bar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was searched
    // for. Reaching the return means all six lookups succeeded.
    missingId: {
      id = IdResourceIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = IdResourceIds.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup, so it never breaks out of the block. A
      // root of any other type throws ClassCastException here, after the app bar and avatar were
      // already found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = IdResourceIds.primary_item;
      GenericListItemView primaryItem = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (primaryItem == null) {
        break missingId;
      }

      id = IdResourceIds.page_notice;
      PageNotice notice = (PageNotice) ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = IdResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResourceIds.secondary_item;
      GenericListItemView secondaryItem = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryItem == null) {
        break missingId;
      }

      return new AppBarListBinding(container, container, appBar, avatar,
          primaryItem, notice, toolbar, secondaryItem);
    }
    // Reached only through a break. For example, if only the toolbar is absent, id is
    // IdResourceIds.toolbar and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
